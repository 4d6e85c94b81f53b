/*
 * Applies a choice from the user-type picker. The row index selects a display label from items,
 * shown in commentInput, and a key from values, saved as selectedUserType. Each new choice resets
 * the business size to "other" and writes its translated label into nameInput. That field is
 * enabled only for "farmer" or "feed_miller", the two types SignUpClickListener offers sizes for.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;

import nl.bribelor.torrerio.user.SignUpActivity;

import app.ui.binding.FormBindingBase;

public final class UserTypeSelectionListener implements DialogInterface.OnClickListener {
    public final SignUpActivity activity;
    public final String[] items;
    public final String[] values;
    public final boolean focusNext;
    public UserTypeSelectionListener(SignUpActivity activity, String[] items, String[] values, boolean focusNext) {
        this.activity = activity;
        this.items = items;
        this.values = values;
        this.focusNext = focusNext;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignUpActivity signUpActivity = activity;
        // which indexes both items and values, so the two arrays must line up; an index past the
        // end of either one throws.
        String[] items = this.items;
        ((FormBindingBase) signUpActivity.binding).commentInput.setText(items[which]);
        ((FormBindingBase) signUpActivity.binding).commentInput.setError(null);
        String[] values = this.values;
        signUpActivity.selectedUserType = values[which];
        signUpActivity.unusedText = "other";
        ((FormBindingBase) signUpActivity.binding).nameInput.setText(
            signUpActivity.translationService.getBusinessSize(signUpActivity, "other")
        );
        boolean enabled = false;
        View farmNameView = ((FormBindingBase) signUpActivity.binding).nameInput;
        String selectedUserType = signUpActivity.selectedUserType;
        if (selectedUserType != null && (selectedUserType.equals("farmer") || signUpActivity.selectedUserType.equals("feed_miller"))) {
            enabled = true;
        }
        farmNameView.setEnabled(enabled);
        boolean focusNext = this.focusNext;
        // With focusNext set, focus moves on to countryInput, the field that sign-up reads as the
        // phone number.
        if (focusNext) {
            ((FormBindingBase) signUpActivity.binding).countryInput.requestFocus();
        }
    }
}
