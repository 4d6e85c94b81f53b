/*
 * Reports how a password change ended inside a ChangePasswordDialog: run is the completion path
 * and accept the error path of the same subscription. Both switch the dialog's view flipper
 * between the form page (child 0) and the result page (child 2).
 */
package app.account;

import app.ui.binding.EditTextsFlipperBinding;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.AppLogger;
import retrofit2.HttpException;
import nl.bribelor.torrerio.R;

public final class ChangePasswordCallback implements Action, Consumer {

    public final ChangePasswordDialog dialog;

    public ChangePasswordCallback(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        ChangePasswordDialog changePasswordDialog = dialog;
        changePasswordDialog.getClass();
        Object[] logArgs = new Object[0];
        AppLogger.INSTANCE.error(throwable, "Error while changing password.", logArgs);
        // An HTTP 422 is treated as a wrong current password. The flipper returns to the form so
        // the user can retry, with the error shown on passwordInput.
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 422) {
            EditTextsFlipperBinding dialogBinding = (EditTextsFlipperBinding) changePasswordDialog.binding;
            dialogBinding.viewFlipper.setDisplayedChild(0);
            String errorMessage = changePasswordDialog.getContext().getString(R.string.error_current_password_wrong);
            dialogBinding.passwordInput.setError(errorMessage);
        }
        else {
            // Any other failure, including network errors that are not HttpException, ends on the
            // result page with the failure title.
            EditTextsFlipperBinding dialogBinding = (EditTextsFlipperBinding) changePasswordDialog.binding;
            dialogBinding.titleText.setText(R.string.change_password_failed);
            dialogBinding.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void run() {
        // Success uses the same result page as a general failure; only the title differs.
        EditTextsFlipperBinding dialogBinding = (EditTextsFlipperBinding) dialog.binding;
        dialogBinding.titleText.setText(R.string.change_password_done);
        dialogBinding.viewFlipper.setDisplayedChild(2);
    }
}
