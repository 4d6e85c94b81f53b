/*
 * Row holder for a supplier that keeps the item binding and the root view's context, which
 * SupplierAdapter uses to format strings.
 */
package app.suppliers;

import android.content.Context;

import app.recycler.ItemViewHolder;
import app.ui.binding.ItemDetailBinding;

public final class SupplierViewHolder extends ItemViewHolder {
    public final ItemDetailBinding binding;
    public final Context context;

    public SupplierViewHolder(ItemDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }
}
