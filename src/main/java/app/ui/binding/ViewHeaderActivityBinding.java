/*
 * Holds the header's two images, two texts and its ConstraintLayout, as passed by the subclass.
 * Other screen bindings include it as a nested binding and forward invalidation, lifecycle and
 * execution to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderActivityBinding extends ViewDataBinding {
    public final TextView messageText;
    public final AppCompatImageView closeImage;
    public final TextView titleText;
    /**
     * The subclass fills this from slot 0, the layout root itself.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    /**
     * The argument order is icon, root, close, title, message, which is not the field order.
     */
    public ViewHeaderActivityBinding(Object _bindingComponent, View _root, AppCompatImageView iconImage, ConstraintLayout rootLayout, AppCompatImageView closeImage, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
