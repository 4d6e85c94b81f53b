// Stand-in for the text field layout internals that InputWatcher (a library's field watcher, kinds 4 and up) reaches: label, counter, placeholder, suffix.
package textinput;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public boolean restoringSavedState;
    public boolean counterEnabled;
    public boolean placeholderEnabled;
    public int counterMaxLength = -1;
    public CharSequence suffixText;
    public final TextView labelView;
    public final EditText editText;
    public final TextView counterView;
    public final TextView placeholderView;

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        editText = new EditText(context);
        counterView = new TextView(context);
        placeholderView = new TextView(context);
        addView(labelView);
        addView(editText);
        addView(placeholderView);
        addView(counterView);
    }

    public CharSequence getSuffixText() {
        return suffixText;
    }

    /** The label floats above the field while it is focused or filled. */
    public void updateLabelState(boolean animate, boolean force) {
        // Ignores animate and only toggles label visibility; Material's TextInputLayout collapses
        // or expands the hint, animated on request.
        boolean floating = editText.hasFocus() || editText.length() > 0;
        labelView.setVisibility(floating || force ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateCounter(int length) {
        counterView.setText(counterMaxLength > 0 ? length + " / " + counterMaxLength : String.valueOf(length));
    }

    /** The placeholder shows only in an empty field. */
    public void updatePlaceholderText(int length) {
        // Ignores placeholderEnabled, unlike Material's TextInputLayout.
        placeholderView.setVisibility(length == 0 ? View.VISIBLE : View.GONE);
    }
}
