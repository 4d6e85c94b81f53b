/*
 * Holds the checkbox and chip of a filter row, and offers a static bind that wraps an existing
 * inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import nl.bribelor.torrerio.R;

public abstract class ItemCheckBinding extends ViewDataBinding {
    /**
     * Assigned in the static block, so it is not a compile-time constant and reading it loads this
     * class.
     */
    public static final int DEFAULT_STATE;
    public final AppCompatCheckBox checkBox;
    public final Chip chipView;

    static {
        DEFAULT_STATE = 0;
    }

    public ItemCheckBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, Chip chipView) {
        // Zero local fields are declared, so this binding observes nothing.
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.chipView = chipView;
    }

    /** Binds a view inflated from list_item_supplier_filter, whose root carries the tag layout/list_item_supplier_filter_0. */
    public static ItemCheckBinding bind(View view) {
        // The cast fails with ClassCastException if the view's binding is of another class.
        return (ItemCheckBinding) bind(null, view, R.layout.list_item_supplier_filter);
    }
}
