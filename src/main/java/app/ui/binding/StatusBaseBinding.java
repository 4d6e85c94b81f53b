/*
 * Abstract base holding a single title TextView for the list_item_feed_quantity_note layout; it
 * observes no local fields. bind(View) looks up the binding for a view already inflated from that
 * layout and casts it to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.R;

public abstract class StatusBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final TextView titleText;
    public StatusBaseBinding(Object _bindingComponent, View _root, TextView titleText
        ) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }
    static {
        defaultIndex = 0x0;
    }

    /** Binds a view inflated from list_item_feed_quantity_note, whose root carries the tag layout/list_item_feed_quantity_note_0. */
    public static StatusBaseBinding bind(View view) {
        // Throws ClassCastException if the binding found for the view is not a StatusBaseBinding.
        return (StatusBaseBinding) bind(null, view, R.layout.list_item_feed_quantity_note);
    }
}
