/*
 * Holds the summary row binding that FeedListAdapter keeps in a view tag for reuse.
 */
package feedui;

import app.ui.binding.SummaryBaseBinding;

public final class FeedGroupHolder {

    public final SummaryBaseBinding binding;
    public FeedGroupHolder(SummaryBaseBinding binding) {
        this.binding = binding;
    }
}
