/*
 * Handles the two buttons of the password recovery dialog. Kind 0 validates the entered address
 * and asks the user service to start recovery; any other kind dismisses the dialog. While the
 * request runs the flipper shows child 1, and ForgotPasswordResultCallback later moves it to child
 * 2.
 */
package app.account;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import nl.bribelor.torrerio.R;

import io.reactivex.Completable;

import util.KeyboardUtils;

import app.ui.binding.NotesFlipperBinding;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ChangePasswordDialog fragment;
    public ForgotPasswordClickListener(ChangePasswordDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                    ChangePasswordDialog passwordDialog = fragment;
                    // The keyboard is hidden before the form changes pages; when no view has
                    // focus, this step is skipped.
                    View focusedView = passwordDialog.getCurrentFocus();
                    if (focusedView != null) {
                        KeyboardUtils.hideKeyboard(focusedView);
                    }
                    NotesFlipperBinding binding = (NotesFlipperBinding) passwordDialog.binding;
                    String email = binding.notesInput.getText().toString();
                    // An empty or malformed address, such as "name@", never reaches the service.
                    // The field shows an error and the flipper stays where it is.
                    if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        binding.viewFlipper.setDisplayedChild(1);
                        Completable recoverPasswordSingle =
                            passwordDialog.userService.forgotPassword(email);
                        ForgotPasswordResultCallback onDone = new ForgotPasswordResultCallback(passwordDialog);
                        // One class fills both slots: its run method handles completion and its
                        // onResult handles the failure.
                        ForgotPasswordResultCallback onError = new ForgotPasswordResultCallback(passwordDialog);
                        recoverPasswordSingle.subscribe(new CallbackCompletableObserver(onError, onDone));
                    } else {
                        CharSequence errorMessage = passwordDialog.getContext().getText(R.string.error_enter_email);
                        binding.notesInput.setError(errorMessage);
                    }
                return;
            }
            default: {
                    this.fragment.dismiss();
                return;
            }
        }
    }
}
