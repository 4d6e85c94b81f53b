/*
 * Turns the action key on the animal count field into a tap on the submit button, so the button's
 * own click handling and validation run.
 */
package feedui;

import android.view.KeyEvent;
import android.widget.TextView;

import nl.bribelor.torrerio.feed.SetupFeedActivity;

/**
 * The keyboard's action on the setup screen's number of animals submits the screen.
 */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {

    public final SetupFeedActivity activity;
    /**
     * Stored but never read; every kind behaves the same.
     */
    public final int kind;

    public EditorActionListener2(SetupFeedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.binding.submitButton.performClick();
        return true;
    }
}
