/*
 * Wraps a row view for a RecyclerView without binding data or attaching listeners.
 */
package app.ingredients.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }

}
