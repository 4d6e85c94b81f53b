/*
 * Validates the change-password form and, when every field passes, submits it through
 * UserService.changePassword, handing the outcome to ChangePasswordCallback. The action code picks
 * the button: 0 is the form's submit, and any other value closes the dialog. The submitted values
 * show the field roles: passwordInput holds the current password, nameInput the new one and
 * emailInput its repeat.
 */
package app.account;

import android.view.View;

import app.ui.binding.EditTextsFlipperBinding;
import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import nl.bribelor.torrerio.model.service.UserService;
import util.KeyboardUtils;
import nl.bribelor.torrerio.R;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int action;
    public final ChangePasswordDialog dialog;

    public ChangePasswordClickListener(ChangePasswordDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChangePasswordDialog changePasswordDialog = dialog;
                // Hides the soft keyboard only when some view holds focus, since hideKeyboard
                // needs a view to work from.
                View currentFocus = changePasswordDialog.getCurrentFocus();
                if (currentFocus != null) {
                    KeyboardUtils.hideKeyboard(currentFocus);
                }
                EditTextsFlipperBinding dialogBinding = (EditTextsFlipperBinding) changePasswordDialog.binding;
                // Every check runs and sets hasErrors instead of returning early, so all invalid
                // fields get their error in one tap.
                boolean hasErrors = false;
                if (dialogBinding.passwordInput.getText().length() == 0) {
                    String string = changePasswordDialog.getContext().getString(R.string.error_field_required);
                    dialogBinding.passwordInput.setError(string);
                    hasErrors = true;
                }
                if (dialogBinding.nameInput.getText().length() == 0) {
                    String string = changePasswordDialog.getContext().getString(R.string.error_field_required);
                    dialogBinding.nameInput.setError(string);
                    hasErrors = true;
                } else if (dialogBinding.nameInput.getText().length() < 6) {
                    String string = changePasswordDialog.getContext().getString(R.string.error_password_too_short);
                    dialogBinding.nameInput.setError(string);
                    hasErrors = true;
                }
                if(dialogBinding.emailInput.getText().length() == 0) {
                    String string = changePasswordDialog.getContext().getString(R.string.error_field_required);
                    dialogBinding.emailInput.setError(string);
                    hasErrors = true;
                } else if(!dialogBinding.nameInput.getText().toString().equals(dialogBinding.emailInput.getText().toString())) {
                    String string = changePasswordDialog.getContext().getString(R.string.error_passwords_differ);
                    dialogBinding.nameInput.setError(string);
                    hasErrors = true;
                }
                if (!hasErrors) {
                    // Child 1 stays visible while the request runs. ChangePasswordCallback later
                    // moves the flipper to child 0 or child 2.
                    dialogBinding.viewFlipper.setDisplayedChild(1);
                    UserService userService = changePasswordDialog.userService;
                    String oldPassword = dialogBinding.passwordInput.getText().toString();
                    String newPassword = dialogBinding.nameInput.getText().toString();
                    Completable completable = userService.changePassword(oldPassword, newPassword);
                    ChangePasswordCallback changePasswordCallback = new ChangePasswordCallback(changePasswordDialog);
                    ChangePasswordCallback changePasswordCallback2 = new ChangePasswordCallback(changePasswordDialog);
                    completable.getClass();
                    // CallbackCompletableObserver takes the error consumer first and the
                    // completion action second. So changePasswordCallback2 handles failures and
                    // changePasswordCallback handles success, and both are bound to the same
                    // dialog.
                    completable.subscribe(new CallbackCompletableObserver(changePasswordCallback2, changePasswordCallback));
                    break;
                }
                break;
            // Any action other than 0 only dismisses the dialog and sends no request.
            default:
                dialog.dismiss();
        }
    }
}
