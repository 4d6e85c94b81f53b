/*
 * Exposes a title and two text inputs; the binding component comes last in the constructor and is
 * handed to the superclass with zero observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputPairBinding extends ViewDataBinding {
    public final EditText firstInput;
    public final EditText secondInput;
    public final TextView titleText;

    public InputPairBinding(View view, EditText editText, EditText editText2, TextView textView, Object obj) {
        super(obj, view, 0);
        this.titleText = textView;
        this.firstInput = editText;
        this.secondInput = editText2;
    }
}
