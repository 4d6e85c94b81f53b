/*
 * Keeps a row's TripleTextBaseBinding so NutritionAdapter can set its three text views on each
 * bind; the row view is the binding's root.
 */
package app.ui2;

import app.ui.binding.TripleTextBaseBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class NutritionViewHolder extends RecyclerView.ViewHolder {

    public final TripleTextBaseBinding binding;

    // region Constructor

    public NutritionViewHolder(final TripleTextBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    // endregion
}
