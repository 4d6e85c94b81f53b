// Stand-in for a text field library's suffix helper that InputWatcher kind 4 drives: the suffix shows while the field is focused and filled.
package textinput;

import android.view.View;

public class SuffixFocusHandler {
    public final TextInputLayout editText;
    public final View suffixView;

    public SuffixFocusHandler(TextInputLayout editText, View suffixView) {
        this.editText = editText;
        this.suffixView = suffixView;
    }

    public void setSuffixVisible(boolean visible) {
        suffixView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
