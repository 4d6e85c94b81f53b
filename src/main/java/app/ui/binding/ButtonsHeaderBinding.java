/*
 * Exposes the views of a form screen as final fields set at construction: save and cancel buttons,
 * two text inputs, title and subtitle texts, content and footer layouts, and an included header
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsHeaderBinding extends ViewDataBinding {
    public final Button saveButton;
    public final Button cancelButton;
    public final LinearLayout contentLayout;
    public final ViewHeaderActivityBinding headerBinding;
    public final EditText nameInput;
    public final EditText emailInput;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout footerLayout;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must pass
     * views by position: the fourth is the title, the sixth the subtitle, and the last two the
     * name and email inputs.
     */
    public ButtonsHeaderBinding(Object obj, View view, Button button, Button button2, LinearLayout linearLayout, TextView textView, ViewHeaderActivityBinding viewHeaderActivityBinding, TextView textView2, LinearLayout linearLayout2, EditText editText, EditText editText2) {
        // One observed local field is requested, matching the single nested header binding this
        // type holds.
        super(obj, view, 1);
        this.saveButton = button;
        this.cancelButton = button2;
        this.contentLayout = linearLayout;
        this.titleText = textView;
        this.headerBinding = viewHeaderActivityBinding;
        this.subtitleText = textView2;
        this.footerLayout = linearLayout2;
        this.nameInput = editText;
        this.emailInput = editText2;
    }
}
