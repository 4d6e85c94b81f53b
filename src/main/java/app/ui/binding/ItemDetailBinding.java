/*
 * Holds the views of a supplier list row: seven text views, an image, a chip group and a
 * constraint Group, all passed in by the subclass and stored unchanged. A static bind turns an
 * already inflated row into its binding, and DEFAULT_STATE is fixed at zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import nl.bribelor.torrerio.R;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    public final TextView amountText;
    public final ChipGroup chipGroup;
    /**
     * A ConstraintLayout Group changes the visibility of its referenced views together rather than
     * holding them.
     */
    public final Group detailGroup;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView quantityText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView totalText;
    public final TextView dateText;

    static {
        // Assigning it in a static block keeps the value from being inlined as a compile-time
        // constant.
        DEFAULT_STATE = 0;
    }

    /**
     * The parameter order starts with titleText and amountText and differs from the field order,
     * so callers must follow this list.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, TextView titleText, TextView amountText, Group detailGroup, TextView quantityText, ImageView imageView, ChipGroup chipGroup, TextView priceText, TextView totalText, TextView subtitleText, TextView dateText) {
        super(_bindingComponent, _root, 0);
        this.amountText = amountText;
        this.chipGroup = chipGroup;
        this.detailGroup = detailGroup;
        this.imageView = imageView;
        this.titleText = titleText;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.totalText = totalText;
        this.dateText = dateText;
    }

    /** Binds a view inflated from list_item_supplier, whose root carries the tag layout/list_item_supplier_0. */
    public static ItemDetailBinding bind(View view) {
        // The cast fails if the view's binding is of a different class.
        return (ItemDetailBinding) bind(null, view, R.layout.list_item_supplier);
    }
}
