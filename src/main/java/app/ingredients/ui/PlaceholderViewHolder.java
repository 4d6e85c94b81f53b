package app.ingredients.ui;

import recycler.BaseViewHolder;

import android.view.View;

/**
 * Holds a view with no behaviour beyond BaseViewHolder.
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }

}
