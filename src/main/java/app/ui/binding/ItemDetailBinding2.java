/*
 * Exposes the views of a detail item: title, subtitle and detail texts, an icon and an action
 * button, with no nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView detailText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The third parameter is the subtitle and the last the detail text, so callers pass views by
     * position rather than by field order.
     */
    public ItemDetailBinding2(Object obj, View view, TextView textView, Button button, TextView textView3, ImageView imageView, TextView textView4) {
        super(obj, view, 0);
        this.titleText = textView;
        this.actionButton = button;

        this.subtitleText = textView3;
        this.iconView = imageView;

        this.detailText = textView4;
    }
}
