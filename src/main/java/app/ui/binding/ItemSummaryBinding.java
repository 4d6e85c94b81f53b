/*
 * Holds the icon and five text views of a summary row, stored as passed; layoutVersion is fixed at
 * zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    public static final int layoutVersion;
    public final TextView value;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView label;
    public final TextView status;
    public final TextView title;

    static {
        // Set in a static block, so the value is read at run time and not inlined into callers.
        layoutVersion = 0;
    }

    /**
     * Callers pass the views in this order: icon, title, subtitle, value, label, status.
     */
    public ItemSummaryBinding(Object _bindingComponent, View _root, ImageView icon, TextView title, TextView subtitle, TextView value, TextView label, TextView status) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.status = status;
    }
}
