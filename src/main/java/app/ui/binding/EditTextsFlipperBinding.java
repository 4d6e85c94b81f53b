/*
 * Exposes a form screen's title, three text inputs, save and cancel buttons and a view animator,
 * with no nested bindings and no observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextsFlipperBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final EditText emailInput;
    public final Button saveButton;
    public final TextView titleText;
    public final ViewAnimator viewFlipper;

    /**
     * Argument order differs from field order: the two buttons come first, then the title, then
     * the name, password and email inputs, then the animator.
     */
    public EditTextsFlipperBinding(Object obj, View view, Button button, Button button2, TextView textView, EditText editText, EditText editText2, EditText editText3, ViewAnimator viewAnimator) {
        super(obj, view, 0);
        this.saveButton = button;
        this.cancelButton = button2;

        this.titleText = textView;
        this.nameInput = editText;
        this.passwordInput = editText2;
        this.emailInput = editText3;
        this.viewFlipper = viewAnimator;
    }
}
