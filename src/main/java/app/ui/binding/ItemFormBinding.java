/*
 * Holds the label and two inputs of a form row; its constructor takes the root first and the
 * binding component last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFormBinding extends ViewDataBinding {
    public static final int layoutVersion;
    public final TextView labelText;
    public final EditText nameInput;
    public final EditText valueInput;

    static {
        layoutVersion = 0;
    }

    /**
     * The parameter order (root, name, value, label, component) must be matched by position in the
     * subclass.
     */
    public ItemFormBinding(View root_, EditText nameInput, EditText valueInput, TextView labelText, Object _bindingComponent) {
        super(_bindingComponent, root_, 0);
        this.nameInput = nameInput;
        this.labelText = labelText;
        this.valueInput = valueInput;
    }
}
