/*
 * Chains a login onto a successful registration, reusing the address and password from the
 * Registration request. The login's outcome goes to two SignUpResultCallback instances that share
 * the activity and dialog and differ only in kind.
 */
package app.account;

import android.app.ProgressDialog;

import io.reactivex.functions.Action;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.user.SignUpActivity;

/**
 * Runs when the registration is accepted (kind 0): logs the new user in with the address and
 * password just registered. SignUpResultCallback kind 0 then opens the thank-you screen and kind 1
 * shows a failed login; both close the progress dialog.
 */
public final class RegistrationAction implements Action {
    public final SignUpActivity activity;
    public final ProgressDialog dialog;
    public final Registration request;
    public final int kind;

    public RegistrationAction(SignUpActivity activity, ProgressDialog dialog, Registration request, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // ConsumerSingleObserver takes the success consumer first and the error consumer second.
        // Kind 0 therefore receives the logged-in result and kind 1 the login error.
        ConsumerSingleObserver loginObserver = new ConsumerSingleObserver(new SignUpResultCallback(activity, dialog, 0), new SignUpResultCallback(activity, dialog, 1));
        activity.userService.login(request.getEmail(), request.getPassword()).subscribe(loginObserver);
        // Added to the activity's disposables, so that leaving the screen disposes a login that is
        // still pending.
        activity.disposables.add(loginObserver);
    }
}
