/*
 * Abstract base for an entry row that holds ten views in public final fields. They are an icon, a
 * badge and an arrow image, title, subtitle, value and unit text, an EditText, a constraint Group
 * and a divider. Its constructor stores each argument once and passes 0 as the local field count,
 * so the layout observes no fields. Subclasses find the views and supply them in this parameter
 * order, which differs from the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class EntryBaseBinding extends ViewDataBinding {
    public final ImageView arrowIcon;
    public final ImageView badgeIcon;
    public final View divider;
    public final EditText input;
    public final ImageView icon;
    public final Group group;
    public final TextView subtitleText;
    public final TextView titleText;
    public static final int defaultIndex;
    public final TextView unitText;
    public final TextView valueText;
    public EntryBaseBinding(Object _bindingComponent, View _root, ImageView icon
        , TextView titleText
        , TextView subtitleText
        , ImageView badgeIcon
        , TextView valueText
        , TextView unitText
        , EditText input
        , Group group
        , View divider
        , ImageView arrowIcon
        ) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.valueText = valueText;
        this.unitText = unitText;
        this.input = input;
        this.group = group;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
    }
    static {
        defaultIndex = 0x0;
    }
}
