/*
 * Exposes a notes form's title, notes input, save and cancel buttons and a view animator, with no
 * nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;

public abstract class NotesFlipperBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final EditText notesInput;
    public final Button saveButton;
    public final TextView titleText;
    public final ViewAnimator viewFlipper;

    /**
     * Order is save button, cancel button, notes input, title, animator.
     */
    public NotesFlipperBinding(Object obj, View view, Button button, Button button2, EditText editText, TextView textView, ViewAnimator viewAnimator) {
        super(obj, view, 0);
        this.saveButton = button;
        this.cancelButton = button2;
        this.notesInput = editText;
        this.titleText = textView;
        this.viewFlipper = viewAnimator;
    }
}
