/*
 * Consumes both outcomes of a login request for LoginActivity, chosen by action: 0 handles the
 * logged-in User and any other code the Throwable. Both paths close the progress dialog first,
 * unless the activity is already finishing. Success finishes the login screen and opens
 * DashboardActivity; failure logs the error and shows a long toast.
 */
package app.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;
import logging.AppLogger;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.user.LoginActivity;
import retrofit2.HttpException;
import nl.bribelor.torrerio.R;

public final class LoginResultCallback implements Consumer {

    public final int action;
    public final LoginActivity activity;
    public final ProgressDialog progressDialog;

    public LoginResultCallback(LoginActivity activity, ProgressDialog progressDialog, int action) {
        this.action = action;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void accept(Object value) {
        ProgressDialog progressDialog = this.progressDialog;
        LoginActivity loginActivity = activity;
        switch (action) {
            case 0:
                User user = (User) value;
                // The dialog is dismissed only while the activity is not finishing, and is left
                // alone once the screen is being torn down.
                if (!loginActivity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // The User value itself is not read. Finishing removes the login screen, so Back
                // from the dashboard does not return to it.
                loginActivity.finish();
                Intent dashboardIntent = new Intent(loginActivity, DashboardActivity.class);
                loginActivity.startActivity(dashboardIntent);
                break;
            default:
                Throwable throwable = (Throwable) value;
                loginActivity.getClass();
                String error = "Error while trying to log in";
                Object[] logArgs = new Object[0];
                AppLogger.INSTANCE.error(throwable, error, logArgs);
                if (!loginActivity.isFinishing()) {
                    progressDialog.dismiss();
                }
                int errorText = R.string.login_failed;
                Toast errorToast;
                // UnknownHostException, SocketException and SocketTimeoutException switch the text
                // to login_no_connection. SocketTimeoutException needs its own check because it is
                // not a SocketException subclass. Every other error, HttpException included, keeps
                // login_failed.
                if (!(throwable instanceof UnknownHostException) && !(throwable instanceof SocketException) && !(throwable instanceof SocketTimeoutException)) {
                    if (throwable instanceof HttpException) {
                        ((HttpException) throwable).code();
                        // A duration of 1 is Toast.LENGTH_LONG.
                        errorToast = Toast.makeText(loginActivity, errorText, 1);
                        errorToast.show();
                        break;
                    }
                    errorToast = Toast.makeText(loginActivity, errorText, 1);
                    errorToast.show();
                    break;
                }
                errorText = R.string.login_no_connection;
                errorToast = Toast.makeText(loginActivity, errorText, 1);
                errorToast.show();
                break;
        }
    }
}
