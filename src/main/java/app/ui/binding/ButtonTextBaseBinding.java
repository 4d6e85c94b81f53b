/*
 * Holds the views of a layout with an action button, label, value, unit, min and max text views
 * and an included header as public final fields, which a subclass fills from its mapped view
 * array; it adds no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {

    // fields
    public final Button actionButton;
    public final TextView labelView;
    /**
     * Binding of the included header layout, which the subclass registers as a contained binding
     * when its slot is filled.
     */
    public final ViewHeaderActivityBinding includedBinding;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView minView;
    public final TextView maxView;

    /**
     * Constructor.
     */
    public ButtonTextBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
        final Button actionButton,
        final TextView labelView,
        final ViewHeaderActivityBinding includedBinding,
        final TextView valueView,
        final TextView unitView,
        final TextView minView,
        final TextView maxView) {
        // Passes 1 as the count of observed local fields to the library constructor before the
        // views are stored.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.includedBinding = includedBinding;
        this.valueView = valueView;
        this.unitView = unitView;
        this.minView = minView;
        this.maxView = maxView;
    }

}
