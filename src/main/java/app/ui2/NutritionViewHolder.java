package app.ui2;

import app.ui.binding.TripleTextBaseBinding;
import recycler.RecyclerHolder;

/**
 * Keeps the binding so each bind sets texts without looking views up.
 */
public final class NutritionViewHolder extends RecyclerHolder {

    public final TripleTextBaseBinding binding;

    // region Constructor

    public NutritionViewHolder(final TripleTextBaseBinding binding) {
        super(binding.o);
        this.binding = binding;
    }

    // endregion
}
