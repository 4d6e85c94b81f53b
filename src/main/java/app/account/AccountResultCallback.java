/*
 * Handles the outcome of an account update while a progress dialog is showing. Kind 0 is the
 * success role and receives a User; any other kind is the failure role and receives a Throwable.
 * Both paths dismiss the progress dialog and then show a long toast.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import functional.ResultCallback;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.user.MyAccountActivity;

public final class AccountResultCallback implements ResultCallback {
    public final int kind;
    public final ProgressDialog dialog;
    public final MyAccountActivity activity;
    public AccountResultCallback(MyAccountActivity activity, ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onResult(Object obj) {
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        switch (kind) {
            case 0: {
                    User user = (User) obj;
                    dialog.dismiss();
                    Toast.makeText(activity, R.string.account_updated, Toast.LENGTH_LONG).show();
                    // Only success closes the activity; after a failure the user stays on the
                    // account screen.
                    activity.finish();
                return;
            }
            default: {
                    Throwable th = (Throwable) obj;
                    dialog.dismiss();
                    Toast.makeText(activity, R.string.account_error, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
