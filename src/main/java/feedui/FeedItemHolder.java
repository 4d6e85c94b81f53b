/*
 * Holds the detail row binding that FeedListAdapter keeps in a view tag for reuse.
 */
package feedui;

import app.ui.binding.DetailBaseBinding;

public final class FeedItemHolder {

    public final DetailBaseBinding binding;
    public FeedItemHolder(DetailBaseBinding binding) {
        this.binding = binding;
    }
}
