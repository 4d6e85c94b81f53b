/*
 * Abstract base for a summary row that keeps a divider, a label and a value text in public final
 * fields and observes no local fields. bind(View) looks up the binding of a view already inflated
 * from list_item_feeding_type_group and casts it to this type. The cast throws ClassCastException
 * if the binding is of another type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.R;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    public final View divider;
    public final TextView labelText;
    public static final int defaultIndex;
    public final TextView valueText;
    public SummaryBaseBinding(Object _bindingComponent, View _root, View divider
        , TextView labelText
        , TextView valueText
        ) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
    }
    static {
        defaultIndex = 0x0;
    }

    /** Binds a view inflated from list_item_feeding_type_group, whose root carries the tag layout/list_item_feeding_type_group_0. */
    public static SummaryBaseBinding bind(View view) {
        return (SummaryBaseBinding) bind(null, view, R.layout.list_item_feeding_type_group);
    }
}
