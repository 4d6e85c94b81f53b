/*
 * Handles the keyboard action key of input fields on several screens, choosing the reaction by
 * kind and casting target to that screen's type. Returning true consumes the action, so the
 * system's default handling does not run. Kinds without a case return false and leave the action
 * to the system.
 */
package feedui;

import android.view.KeyEvent;
import android.widget.TextView;

import app.account.CountryPicker;
import app.account.CountrySelectionListener;
import app.ingredients.ui.MarketItemDialog;
import nl.bribelor.torrerio.feed.DairyMilkFeedSelectionActivity;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.feed.SetupFeedActivity;
import nl.bribelor.torrerio.user.SignUpActivity;

import util.KeyboardUtils;

/**
 * The keyboard's action key of several input fields. kind picks the screen, and target must be
 * of its type: 0 DairyMilkFeedSelectionActivity (number of cows), 1 FeedQuantityOverviewActivity
 * (number of animals), 2 SetupFeedActivity (age), 3 MarketItemDialog (mix ratio), 5
 * SuppliersActivity (search) and 6 SignUpActivity (name).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    /**
     * Must match the type that kind expects; a mismatched target throws ClassCastException when
     * the action key is pressed.
     */
    public final Object target;

    public EditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                // Recomputes the yield from the current inputs, the same call FeedTextWatcher
                // makes on each edit, and then hides the keyboard.
                DairyMilkFeedSelectionActivity.recalculateYield((DairyMilkFeedSelectionActivity) target);
                KeyboardUtils.hideKeyboard(view);
                return true;
            case 1:
                ((FeedQuantityOverviewActivity) target).updateQuantities();
                KeyboardUtils.hideKeyboard(view);
                return true;
            case 2:
                // From the age on to the number of animals.
                ((SetupFeedActivity) target).amountInput.requestFocus();
                return true;
            case 3:
                KeyboardUtils.hideKeyboard(view);
                ((MarketItemDialog) target).dismiss();
                return true;
            // SuppliersActivity is never cast here, so target is unused for this kind.
            case 5:
                // The list is filtered while typing; the action only closes the keyboard.
                KeyboardUtils.hideKeyboard(view);
                return true;
            case 6:
                // After the name the form goes on with the country picker, which chains into the
                // user type picker and then the phone field.
                KeyboardUtils.hideKeyboard(view);
                SignUpActivity signUp = (SignUpActivity) target;
                new CountryPicker(signUp, signUp.translationService, new CountrySelectionListener(signUp, true)).dialog.show();
                return true;
            // Kind 4 has no case and lands here too.
            default:
                return false;
        }
    }
}
