/*
 * Recalculates the milk yield on the dairy selection screen after every edit of a watched field.
 */
package feedui;

import android.text.Editable;
import android.text.TextWatcher;

import nl.bribelor.torrerio.feed.DairyMilkFeedSelectionActivity;

/**
 * Recomputes the average milk yield whenever the number of cows (kind 0) or the total milk (kind
 * 1) changes.
 */
public final class FeedTextWatcher implements TextWatcher {

    public final DairyMilkFeedSelectionActivity activity;
    /**
     * Never read: both kinds trigger the same recalculation.
     */
    public final int kind;

    public FeedTextWatcher(DairyMilkFeedSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Left empty because only the finished text matters; afterTextChanged does all the work.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        DairyMilkFeedSelectionActivity.recalculateYield(activity);
    }
}
