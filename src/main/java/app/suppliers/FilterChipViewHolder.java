/*
 * Row holder for a label filter chip, keeping the inflated check-item binding for
 * LabelFilterAdapter to fill.
 */
package app.suppliers;

import app.recycler.ItemViewHolder;
import app.ui.binding.ItemCheckBinding;

public final class FilterChipViewHolder extends ItemViewHolder {
    public final ItemCheckBinding binding;
    public FilterChipViewHolder(ItemCheckBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
