/*
 * Routes taps on the login screen to LoginActivity by action code. 0 skips login, 1 opens
 * SignUpActivity, 2 and 3 both log in with the entered credentials, and any other code opens the
 * password dialog.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import nl.bribelor.torrerio.user.LoginActivity;
import nl.bribelor.torrerio.user.SignUpActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity act, int action) {
        super();
        this.action = action;
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = activity;
        switch (action) {
            case 0:
                loginActivity.skipLogin();
                break;
            case 1:
                loginActivity.getClass();
                Intent signUpIntent = new Intent(loginActivity, SignUpActivity.class);
                loginActivity.startActivity(signUpIntent);
                break;
            case 2:
                loginActivity.loginWithCredentials();
                break;
            case 3:
                loginActivity.loginWithCredentials();
                break;
            default:
                loginActivity.getClass();
                // Mode 1 gives the forgot-password layout and its listeners, not the
                // change-password form.
                ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(loginActivity, 1);
                changePasswordDialog.show();
                break;
        }
    }
}
