/*
 * Exposes the views of an input item: title and detail texts, an icon, a text field and an action
 * button, with no nested bindings or observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInputBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView detailText;
    public final ImageView iconView;
    public final EditText inputField;
    public final TextView titleText;

    /**
     * Parameters are ordered title, icon, input field, action button, detail text.
     */
    public ItemInputBinding(Object obj, View view, TextView textView, ImageView imageView, EditText editText, Button button, TextView textView2) {
        super(obj, view, 0);
        this.titleText = textView;
        this.iconView = imageView;

        this.inputField = editText;

        this.actionButton = button;

        this.detailText = textView2;
    }
}
