// Stand-in for the search widget internals that InputWatcher kind 3 (a library's query watcher) reaches: query, its listener, go/voice/close buttons.
package textinput;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public CharSequence mUserQuery;
    public final EditText mSearchSrcTextView;
    public final ImageView mGoButton;
    public final ImageView mVoiceButton;
    public final ImageView mCloseButton;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    public boolean mSubmitButtonEnabled = true;
    public OnQueryTextListener mOnQueryChangeListener;
    public CharSequence mOldQueryText;

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) {
        super(context);
        mSearchSrcTextView = new EditText(context);
        mGoButton = new ImageView(context);
        mVoiceButton = new ImageView(context);
        mCloseButton = new ImageView(context);
        addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mGoButton);
        addView(mVoiceButton);
        addView(mCloseButton);
    }

    public void updateSubmitButton(boolean hasText) {
        // Requires text; AppCompat also shows it on empty queries when voice is disabled.
        mGoButton.setVisibility(mSubmitButtonEnabled && hasFocus() && hasText && !mIconified ? View.VISIBLE : View.GONE);
    }

    public void updateCloseButton() {
        boolean hasText = !TextUtils.isEmpty(mSearchSrcTextView.getText());
        mCloseButton.setVisibility(hasText || !mIconified ? View.VISIBLE : View.GONE);
    }

    public void updateSubmitArea() {
        boolean visible = mGoButton.getVisibility() == View.VISIBLE || mVoiceButton.getVisibility() == View.VISIBLE;
        // Activates this view; AppCompat's SearchView instead shows or hides a separate submit
        // area.
        setActivated(visible);
    }
}
