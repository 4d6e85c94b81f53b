/*
 * Diff rules for the two list adapters: kind 0 compares LabelFilter items, and any other kind
 * compares Supplier items.
 */
package app.suppliers;

import app.recycler.ListDiffCallback;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;

public final class DiffItemCallback extends ListDiffCallback {
    public final int kind;

    public DiffItemCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                // LabelFilter.equals includes selected and locked, so flipping a chip keeps the
                // same item but marks its contents changed and rebinds it.
                return ((LabelFilter) oldItem).equals((LabelFilter) newItem);
            default:
                return ((Supplier) oldItem).equals((Supplier) newItem);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                return ((LabelFilter) oldItem).name.equals(((LabelFilter) newItem).name);
            default:
                // Identity is by id, so an edited supplier with the same id is diffed as changed
                // contents rather than as a removal and an insertion.
                return ((Supplier) oldItem).getId() == ((Supplier) newItem).getId();
        }
    }
}
