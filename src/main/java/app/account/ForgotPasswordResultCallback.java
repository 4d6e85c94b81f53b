/*
 * Reports the result of a password recovery request inside the dialog. run marks success; onResult
 * logs the Throwable at debug level and marks failure. Both set a title on the binding and flip to
 * child 2, which leaves the progress page at child 1 in either case.
 */
package app.account;

import app.logging.AppLogger;
import app.ui.binding.NotesFlipperBinding;

import io.reactivex.functions.Action;
import functional.ResultCallback;

import nl.bribelor.torrerio.R;

public final class ForgotPasswordResultCallback implements Action, ResultCallback {
    public final ChangePasswordDialog fragment;

    public ForgotPasswordResultCallback(ChangePasswordDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        Throwable e = (Throwable) obj;
        ChangePasswordDialog passwordDialog = this.fragment;
        String message = "Error while recovering password.";
        String message2 = message;
        Object[] params = new Object[0];
        {
            AppLogger.logger.debug(e, message2, params);
        }
        NotesFlipperBinding binding = (NotesFlipperBinding) passwordDialog.binding;
        binding.titleText.setText(R.string.notes_error_title);
        // Success and error share child 2, and only the title text tells them apart.
        binding.viewFlipper.setDisplayedChild(2);
    }

    @Override
    public void run() {
        ChangePasswordDialog passwordDialog = this.fragment;
        NotesFlipperBinding binding = (NotesFlipperBinding) passwordDialog.binding;
        binding.titleText.setText(R.string.notes_success_title);
        binding.viewFlipper.setDisplayedChild(2);
    }
}
