/*
 * Handles the outcome of sign-up requests, with kind choosing the branch. Kind 0 takes a User and
 * moves on to ThankYouActivity, 1 handles a login failure, and any other value handles a sign-up
 * failure. Both failure branches log the Throwable, show it through the activity and re-enable
 * clearButton so the form can be submitted again. SignUpClickListener passes kind 2 for
 * registration errors.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import functional.ResultCallback;

import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.user.SignUpActivity;
import nl.bribelor.torrerio.user.ThankYouActivity;

import app.logging.AppLogger;
import app.ui.binding.FormBindingBase;

public final class SignUpResultCallback implements ResultCallback {
    public final int kind;
    public final ProgressDialog dialog;
    public final SignUpActivity activity;
    public SignUpResultCallback(SignUpActivity activity, ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onResult(Object obj) {
        Dialog dialog = this.dialog;
        SignUpActivity activity = this.activity;
        switch (kind) {
            case 0: {
                    User user = (User) obj;
                    dialog.dismiss();
                    Intent mainIntent = new Intent(activity, ThankYouActivity.class);
                    // The sign-up activity finishes after starting the next screen, so going back
                    // does not return to the filled-in form.
                    activity.startActivity(mainIntent);
                    activity.finish();
                return;
            }
            case 1: {
                    Throwable th = (Throwable) obj;
                    dialog.dismiss();
                    String message = "Unable to log in.";
                    String message2 = message;
                    Object[] params = new Object[0];
                    {
                        AppLogger.logger.errorWithCause(th, message2, params);
                    }
                    activity.showError(th);
                    ((FormBindingBase) activity.binding).clearButton.setEnabled(true);
                return;
            }
            default: {
                    Throwable th = (Throwable) obj;
                    String message = "Unable to sign up";
                    String message2 = message;
                    Object[] params = new Object[0];
                    {
                        AppLogger.logger.errorWithCause(th, message2, params);
                    }
                    ((FormBindingBase) activity.binding).clearButton.setEnabled(true);
                    // The two failure branches differ only in the log text and in whether the
                    // progress dialog is dismissed before or after the button is re-enabled.
                    dialog.dismiss();
                    activity.showError(th);
                return;
            }
        }
    }
}
