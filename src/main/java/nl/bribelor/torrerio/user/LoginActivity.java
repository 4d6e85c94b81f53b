/*
 * Handles email/password login and the option to skip it, and sends the user to the dashboard once
 * either one succeeds. onCreate fetches UserService from the application's dependency container.
 * If a user is already logged in, it hands over straight to the dashboard. Otherwise it wires the
 * form's buttons to indexed LoginClickListener instances and watches layout changes of the window.
 * loginWithCredentials validates the form, shows a blocking progress dialog and subscribes to
 * userService.login. The result goes to two LoginResultCallback instances, which also receive the
 * dialog.
 */
package nl.bribelor.torrerio.user;

import io.reactivex.Single;

import app.account.KeyboardVisibilityListener;
import app.account.LoginClickListener;
import app.account.LoginResultCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import di.DependencyContainer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import base.KnowledgeBaseActivity;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.UserService;

import util.KeyboardUtils;

import app.ui.binding.ScrollFormBaseBinding;
import nl.bribelor.torrerio.R;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends KnowledgeBaseActivity {

    // Services
    public UserService userService;


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ScrollFormBaseBinding) binding).includedBinding.titleText.setText(R.string.login_title);
        ((ScrollFormBaseBinding) binding).includedBinding.messageText.setText(null);
        ((ScrollFormBaseBinding) binding).includedBinding.closeImage.setOnClickListener(new LoginClickListener(this, 0));
        ((ScrollFormBaseBinding) binding).cancelButton.setOnClickListener(new LoginClickListener(this, 1));
        ((ScrollFormBaseBinding) binding).saveButton.setOnClickListener(new LoginClickListener(this, 2));

        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        userService = (UserService) dependencies.userServiceProvider.get();

        // A logged-in user goes straight to the dashboard, and the return also skips registering
        // the layout listener. Otherwise the save button's listener from above is replaced: index
        // 3 replaces index 2, because a view keeps only the last click listener set on it.
        if (userService.isLoggedIn()) {
            finish();
            startActivity(new Intent(this, DashboardActivity.class));
            return;
        } else {
            ((ScrollFormBaseBinding) binding).saveButton.setOnClickListener(new LoginClickListener(this, 3));
            ((ScrollFormBaseBinding) binding).titleView.setOnClickListener(new LoginClickListener(this, 4));
        }

        // React to layout changes of the window's content
        View contentView = getWindow().getDecorView();

        // A global layout listener fires on every layout pass of the decor view, such as when the
        // soft keyboard opens or closes.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, contentView));
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, too short password), the
     * errors are presented and no actual login attempt is made.
     */
    public final void loginWithCredentials() {
        // The flag lets both checks run before returning, so a bad email and a bad password are
        // flagged together rather than one at a time.
        boolean cancel = false;

        // Validate email address
        String emailAddress = ((ScrollFormBaseBinding) binding).noteEdit.getText().toString();

        // An empty field and a malformed address both give the same "email required" error.
        if (TextUtils.isEmpty(emailAddress) || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            ((ScrollFormBaseBinding) binding).noteEdit.setError(getText(R.string.error_email_required));

            cancel = true;
        }

        // Validate password
        String passwordText = ((ScrollFormBaseBinding) binding).amountEdit.getText().toString();

        // The minimum is six characters: "12345" is rejected and "123456" passes. An empty
        // password has length 0 and is rejected too.
        if (passwordText.length() < 6) {
            ((ScrollFormBaseBinding) binding).amountEdit.setError(getText(R.string.error_password_required));

            cancel = true;
        }

        if (cancel) {
            return;
        }

        // Collapse keyboard
        View view = getCurrentFocus();

        // Focus can be null when no view holds it, and then there is no keyboard to hide.
        if (view != null) {
            KeyboardUtils.hideKeyboard(view);
        }

        // Do network call
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_progress));
        progressDialog.setIndeterminate(true);
        // The dialog is indeterminate and stays up until something dismisses it. It is handed to
        // both result callbacks below.
        progressDialog.show();

        Single<User> loginRequest = userService.login(emailAddress, passwordText);
        // The first consumer (index 0) receives the User on success, and the second (index 1)
        // receives the error.
        ConsumerSingleObserver loginObserver = new ConsumerSingleObserver(new LoginResultCallback(this, progressDialog, 0), new LoginResultCallback(this, progressDialog, 1));
        loginRequest.subscribe(loginObserver);
        // Keeping the observer in disposables lets the pending request be disposed along with the
        // activity's other subscriptions.
        disposables.add(loginObserver);
    }

    /**
     * Goes on to the dashboard without logging in, the way a finished login does. The choice is
     * kept until a log in, so that the dashboard lets the user stay.
     */
    public final void skipLogin() {
        // The flag is saved before the screen closes and the dashboard opens.
        userService.setLoginSkipped(true);
        finish();
        startActivity(new Intent(this, DashboardActivity.class));
    }

}
