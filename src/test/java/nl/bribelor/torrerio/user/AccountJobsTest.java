/*
 * Runs each account job through the app's real screens and the app's UserService against a fresh
 * ApiServer per test, then checks the outcome on both sides. The screen outcome is read from
 * toasts, field errors, flipper pages and started intents. The server outcome is read from
 * server.user(email) and server.passwordResets. Requests are asynchronous, so waitFor polls until
 * the screen shows the result. assertStarted pops Robolectric's queue of started activities, and
 * the Intent it returns is used to build the next screen. The helpers newAccount, logIn and
 * openMyAccount set up a logged-in account through UserService, so the account tests only drive
 * the screen under test.
 */
package nl.bribelor.torrerio.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import app.account.ChangePasswordDialog;
import app.ui.binding.ActivityListBinding;
import app.ui.binding.EditTextsFlipperBinding;
import app.ui.binding.FormBindingBase;
import app.ui.binding.IconButtonBindingBase;
import app.ui.binding.NotesFlipperBinding;
import app.ui.binding.ScrollFormBaseBinding;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Wait.waitFor;

/**
 * The account jobs through the app's own screens, against the server stand-in: log in, skip,
 * forgotten password, sign up and thank you, my account, change password, delete and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Replaced before every test. The tests read its stored users, its password-reset list and its
     * baseUrl.
     */
    private ApiServer server;
    private TorreRioApplication app;

    @Before
    public void startServer() throws Exception {
        // Started before any activity is built, so each test's screens reach a running server.
        server = ApiServer.start();
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void logInOpensTheDashboardAndShowsWhyALoginFails() throws Exception {
        // Wrong password: the screen stays, with the login-failed message.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In this form noteEdit takes the email address, amountEdit the password, and saveButton
        // sends them.
        ScrollFormBaseBinding form = (ScrollFormBaseBinding) login.binding;
        form.noteEdit.setText(ApiServer.DEMO_EMAIL);
        form.amountEdit.setText("wrong-password");
        form.saveButton.performClick();
        // The login reply arrives asynchronously, so the test waits for the toast before comparing
        // it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Compared with the app's own string resource, so the check holds in whatever language the
        // app runs.
        assertEquals(app.getString(2131886452), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The right one: the user is stored and the dashboard opens in place of the login screen.
        form.amountEdit.setText(ApiServer.DEMO_PASSWORD);
        form.saveButton.performClick();
        // The login screen finishing marks the moment the dashboard was started in its place.
        waitFor(login::isFinishing);
        assertStarted(DashboardActivity.class);
        UserService users = users();
        assertTrue(users.isLoggedIn());
        assertEquals(ApiServer.DEMO_EMAIL, users.getCurrentUser().getEmail());

        // Logged in, the login screen goes straight on to the dashboard.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored user, the new login screen finishes during setup, before anything is
        // typed.
        assertTrue(again.isFinishing());
        assertStarted(DashboardActivity.class);
    }

    @Test
    public void logInWithoutAConnectionSaysSo() throws Exception {
        // Port 0 lets the system pick a free port. Closing the socket right away leaves that port
        // with nothing listening, so the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property is set before the activity is built, so this login's requests go to the
        // closed port.
        System.setProperty(ApiServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ScrollFormBaseBinding form = (ScrollFormBaseBinding) login.binding;
            form.noteEdit.setText(ApiServer.DEMO_EMAIL);
            form.amountEdit.setText(ApiServer.DEMO_PASSWORD);
            form.saveButton.performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(2131886453), ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());
        } finally {
            // System properties are shared by the whole JVM. Restoring in finally keeps a failed
            // assertion from pointing later tests at the dead port.
            System.setProperty(ApiServer.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void skipLoginGoesOnToTheDashboard() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ScrollFormBaseBinding) login.binding).includedBinding.closeImage.performClick();
        assertTrue(login.isFinishing());
        assertStarted(DashboardActivity.class);
        assertFalse(users().isLoggedIn());
        // The dashboard lets the user stay, until a log in ends the choice.
        assertFalse(Robolectric.buildActivity(DashboardActivity.class).setup().get().isFinishing());
        logIn(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD);
        users().logout();
        assertTrue(Robolectric.buildActivity(DashboardActivity.class).setup().get().isFinishing());
    }

    @Test
    public void forgottenPasswordSendsTheRequestAndShowsTheOutcome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ScrollFormBaseBinding) login.binding).titleView.performClick();
        ChangePasswordDialog dialog = (ChangePasswordDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.mode);
        NotesFlipperBinding form = (NotesFlipperBinding) dialog.binding;

        form.notesInput.setText(ApiServer.DEMO_EMAIL);
        // In this dialog, cancelButton sends the request. Flipper page 2 shows the outcome, and
        // the send button is gone from it.
        form.cancelButton.performClick();
        waitFor(() -> form.viewFlipper.getDisplayedChild() == 2);
        assertEquals(app.getString(R.string.notes_success_title), form.titleText.getText().toString());
        assertTrue(form.titleText.isShown());
        assertFalse(form.cancelButton.isShown());
        // The server records every address a reset was asked for.
        assertTrue(server.passwordResets.contains(ApiServer.DEMO_EMAIL));

        // An address the server does not know ends on the error title.
        form.viewFlipper.setDisplayedChild(0);
        form.notesInput.setText("nobody@example.com");
        form.cancelButton.performClick();
        // titleText still holds the success title from the first request, so the wait checks the
        // error title too. Otherwise it could end on the old page-2 state.
        waitFor(() -> form.viewFlipper.getDisplayedChild() == 2
                && app.getString(R.string.notes_error_title).equals(form.titleText.getText().toString()));

        // saveButton on the result page only closes the dialog.
        form.saveButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signUpRegistersLogsInAndThanksTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ScrollFormBaseBinding) login.binding).cancelButton.performClick();
        Intent signUpIntent = assertStarted(SignUpActivity.class);
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup();
        SignUpActivity signUp = controller.get();
        FormBindingBase form = (FormBindingBase) signUp.binding;

        // The country, user type and business size pickers; the first two outlive a restart.
        tap(form.emailInput);
        pickItem(ShadowDialog.getLatestDialog(), countryName("KE"));
        tap(form.commentInput);
        pickItem(ShadowDialog.getLatestDialog(), 0);
        // recreate rebuilds the activity as on a configuration change. The country and user type
        // must be restored from saved state.
        signUp = controller.recreate().get();
        form = (FormBindingBase) signUp.binding;
        assertEquals("KE", signUp.selectedCountry.code);
        assertEquals(countryName("KE"), signUp.selectedCountry.label);
        assertEquals(countryName("KE"), form.emailInput.getText().toString());
        assertEquals("farmer", signUp.selectedUserType);
        // The business size picker on nameInput is enabled for a farmer. Item 7 stores
        // "pigs_500_2000" in unusedText.
        assertTrue(form.nameInput.isEnabled());
        tap(form.nameInput);
        pickItem(ShadowDialog.getLatestDialog(), 7);
        assertEquals("pigs_500_2000", signUp.unusedText);

        String email = "new." + UUID.randomUUID() + "@example.com";
        // Field roles in this form: phoneInput is the email, cityInput the password, zipInput its
        // confirmation, addressInput the name, countryInput the phone and notesInput the project.
        form.phoneInput.setText(email);
        form.cityInput.setText("grass-fed");
        form.zipInput.setText("grass-fed");
        form.addressInput.setText("New Farmer");
        form.countryInput.setText("+254722000000");
        form.notesInput.setText("Pig project");
        // clearButton sends the registration and stays disabled while the request runs, which is
        // why it is off right after the click.
        form.clearButton.performClick();
        assertFalse(form.clearButton.isEnabled());

        waitFor(signUp::isFinishing);
        Intent thankYouIntent = assertStarted(ThankYouActivity.class);
        // Every field is checked as the server stored it, including the picker codes.
        JsonObject registered = server.user(email);
        assertNotNull(registered);
        assertEquals("New Farmer", registered.get("name").getAsString());
        assertEquals("KE", registered.get("country").getAsString());
        assertEquals("farmer", registered.get("userType").getAsString());
        assertEquals("pigs_500_2000", registered.get("businessSize").getAsString());
        assertEquals("+254722000000", registered.get("phoneNumber").getAsString());
        assertEquals("Pig project", registered.get("project").getAsString());
        assertTrue(users().isLoggedIn());
        assertEquals(email, users().getCurrentUser().getEmail());

        // The thank-you screen goes on to the dashboard.
        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, thankYouIntent).setup().get();
        // The thank-you text is shown, and its iconButton goes on to the dashboard.
        assertTrue(((TextView) thankYou.findViewById(R.id.thank_you_text)).isShown());
        ((IconButtonBindingBase) thankYou.binding).iconButton.performClick();
        assertTrue(thankYou.isFinishing());
        assertStarted(DashboardActivity.class);

        // Signing up again with a taken address: the server's 422 shows its message. This time the
        // keyboard's action key on the name goes through the country and user type pickers.
        SignUpActivity second = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        FormBindingBase secondForm = (FormBindingBase) second.binding;
        secondForm.phoneInput.setText(email);
        secondForm.cityInput.setText("grass-fed");
        secondForm.zipInput.setText("grass-fed");
        secondForm.addressInput.setText("Same Farmer");
        // The keyboard's next action on the name opens the country picker. Picking a country opens
        // the user type picker, and item 2 there is "advisor". For an advisor the business size
        // stays disabled and focus moves to the phone field.
        secondForm.addressInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        pickItem(ShadowDialog.getLatestDialog(), countryName("KE"));
        pickItem(ShadowDialog.getLatestDialog(), 2);
        assertEquals("advisor", second.selectedUserType);
        assertFalse(secondForm.nameInput.isEnabled());
        assertTrue(secondForm.countryInput.hasFocus());
        // Clears earlier toasts, so the toast read after the button comes back is this request's.
        ShadowToast.reset();
        secondForm.clearButton.performClick();
        // The button being enabled again marks the end of the failed request.
        waitFor(secondForm.clearButton::isEnabled);
        assertEquals(app.getString(2131886471), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already"));
        assertFalse(second.isFinishing());
    }

    @Test
    public void validationRulesStopTheRequests() {
        // Log in: a valid address and a password of at least 6 characters.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScrollFormBaseBinding loginForm = (ScrollFormBaseBinding) login.binding;
        loginForm.noteEdit.setText("not-an-address");
        loginForm.amountEdit.setText("12345");
        loginForm.saveButton.performClick();
        // "not-an-address" fails the address rule, and "12345" is one character short of six.
        assertEquals(app.getText(2131886444).toString(), String.valueOf(loginForm.noteEdit.getError()));
        assertEquals(app.getText(2131886463).toString(), String.valueOf(loginForm.amountEdit.getError()));
        // No dialog at all was shown, so no request started.
        assertNull(ShadowDialog.getLatestDialog());

        // Forgotten password: a valid address.
        loginForm.titleView.performClick();
        ChangePasswordDialog forgot = (ChangePasswordDialog) ShadowDialog.getLatestDialog();
        NotesFlipperBinding forgotForm = (NotesFlipperBinding) forgot.binding;
        // "farmer@" has no domain part, so the address check stops the request and the flipper
        // stays on page 0.
        forgotForm.notesInput.setText("farmer@");
        forgotForm.cancelButton.performClick();
        assertEquals(app.getString(R.string.error_enter_email), String.valueOf(forgotForm.notesInput.getError()));
        assertEquals(0, forgotForm.viewFlipper.getDisplayedChild());

        // Sign up: every field is checked at once.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        FormBindingBase form = (FormBindingBase) signUp.binding;
        // Each value breaks one rule: no "@", 5 characters, a confirmation that differs, and a
        // phone without "+". Name, country and user type are left empty.
        form.phoneInput.setText("farmer.example.com");
        form.cityInput.setText("12345");
        form.zipInput.setText("123456");
        form.countryInput.setText("0722000000");
        form.clearButton.performClick();
        assertEquals(app.getString(R.string.error_invalid_email), String.valueOf(form.phoneInput.getError()));
        // The password message is formatted with the minimum length, 6.
        assertEquals(app.getString(R.string.error_invalid_password, 6), String.valueOf(form.cityInput.getError()));
        assertEquals(app.getString(R.string.error_mismatch_password), String.valueOf(form.zipInput.getError()));
        assertEquals(app.getString(R.string.error_enter_name), String.valueOf(form.addressInput.getError()));
        assertEquals(app.getString(R.string.error_select_country), String.valueOf(form.emailInput.getError()));
        assertEquals(app.getString(R.string.error_select_user_type), String.valueOf(form.commentInput.getError()));
        assertEquals(app.getString(R.string.error_phone_format), String.valueOf(form.countryInput.getError()));
        // The button stays enabled because nothing was sent.
        assertTrue(form.clearButton.isEnabled());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void myAccountShowsTheUserAndSavesTheEdits() throws Exception {
        // newAccount returns a fresh address, and the same password is used to log in with it.
        String email = newAccount("pasture1");
        logIn(email, "pasture1");
        // openMyAccount first changes the project on the server, so the screen showing that value
        // proves its refresh came back.
        MyAccountActivity account = openMyAccount(email, "Dairy and goats");
        ActivityListBinding form = (ActivityListBinding) account.binding;

        // Each field shows its own value, the project as the server has it now.
        assertEquals(email, form.emailInput.getText().toString());
        assertEquals("Test Farmer", form.noteInput.getText().toString());
        assertEquals("+254733000000", form.phoneInput.getText().toString());
        assertEquals("Dairy and goats", form.addressInput.getText().toString());
        assertEquals(countryName("KE"), form.nameInput.getText().toString());

        form.noteInput.setText("Renamed Farmer");
        form.phoneInput.setText("+255744000000");
        form.addressInput.setText("Goat project");
        tap(form.nameInput);
        pickItem(ShadowDialog.getLatestDialog(), countryName("TZ"));
        tap(form.commentInput);
        // User type item 1 is "feed_miller" and business size item 2 is "gt_10000_tons_year".
        // Picks are written straight onto account.currentUser.
        pickItem(ShadowDialog.getLatestDialog(), 1);
        assertEquals("feed_miller", account.currentUser.getUserType());
        tap(form.searchInput);
        pickItem(ShadowDialog.getLatestDialog(), 2);
        assertEquals("gt_10000_tons_year", account.currentUser.getBusinessSize());

        // deleteButton saves the account here. The screen finishes once the server accepts the
        // save.
        form.deleteButton.performClick();
        waitFor(account::isFinishing);
        assertEquals(app.getString(R.string.account_updated), ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.user(email);
        assertEquals("Renamed Farmer", saved.get("name").getAsString());
        assertEquals("+255744000000", saved.get("phoneNumber").getAsString());
        assertEquals("Goat project", saved.get("project").getAsString());
        assertEquals("TZ", saved.get("country").getAsString());
        assertEquals("feed_miller", saved.get("userType").getAsString());
        assertEquals("gt_10000_tons_year", saved.get("businessSize").getAsString());
        // The stored current user is updated too, not just the server record.
        assertEquals("Renamed Farmer", users().getCurrentUser().getName());

        // A show and save round trip keeps every field.
        MyAccountActivity again = openMyAccount(email, "Goats and pigs");
        ((ActivityListBinding) again.binding).deleteButton.performClick();
        waitFor(again::isFinishing);
        saved = server.user(email);
        assertEquals("Renamed Farmer", saved.get("name").getAsString());
        assertEquals("+255744000000", saved.get("phoneNumber").getAsString());
        assertEquals("Goats and pigs", saved.get("project").getAsString());
    }

    @Test
    public void myAccountChecksThePhoneAndTheNameBeforeSaving() throws Exception {
        String email = newAccount("checks12");
        logIn(email, "checks12");
        MyAccountActivity account = openMyAccount(email, "Refreshed project");
        ActivityListBinding form = (ActivityListBinding) account.binding;

        // A phone without its "+" and no name: both marked, nothing sent.
        form.phoneInput.setText("0722000000");
        form.noteInput.setText("");
        form.deleteButton.performClick();
        assertEquals(app.getString(2131886465), String.valueOf(form.phoneInput.getError()));
        assertEquals(app.getString(2131887498), String.valueOf(form.noteInput.getError()));
        // Neither a progress dialog nor a changed phone on the server: the checks stopped the
        // request.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("+254733000000", server.user(email).get("phoneNumber").getAsString());
        // The form scrolls to the first field in error.
        ShadowLooper.idleMainLooper();
        assertTrue(form.phoneInput.hasFocus());
    }

    @Test
    public void myAccountLogsOutWhenTheServerNoLongerKnowsTheSession() throws Exception {
        String email = newAccount("pasture2");
        logIn(email, "pasture2");
        // The account goes on the server (the service call leaves the app logged in), so the
        // token refresh fails too and the refresh of the account screen ends in a 401.
        boolean[] deleted = new boolean[1];
        // The service deletes the account on the server but keeps the local session. The boolean
        // array lets the lambda set the flag that waitFor reads.
        users().deleteCurrentUser().subscribe(() -> deleted[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> deleted[0]);
        assertTrue(users().isLoggedIn());
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The screen's refresh gets a 401, logs out, shows the session message and opens the login
        // screen.
        waitFor(account::isFinishing);
        assertEquals(app.getString(2131886468), ShadowToast.getTextOfLatestToast());
        assertFalse(users().isLoggedIn());
        assertStarted(LoginActivity.class);
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheCurrentPassword() throws Exception {
        String email = newAccount("oldpass1");
        logIn(email, "oldpass1");
        MyAccountActivity account = openMyAccount(email, "Refreshed project");
        ((ActivityListBinding) account.binding).submitButton.performClick();
        // Mode 0 is the change-password form: passwordInput is the current password, nameInput the
        // new one and emailInput the confirmation, in that order on one page.
        ChangePasswordDialog dialog = (ChangePasswordDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.mode);
        EditTextsFlipperBinding form = (EditTextsFlipperBinding) dialog.binding;
        ViewGroup page = (ViewGroup) form.passwordInput.getParent();
        assertTrue(page.indexOfChild(form.passwordInput) < page.indexOfChild(form.nameInput)
                && page.indexOfChild(form.nameInput) < page.indexOfChild(form.emailInput));

        // Current password required, new one at least 6 characters, the confirmation equal.
        form.nameInput.setText("short");
        form.emailInput.setText("short");
        form.cancelButton.performClick();
        assertEquals(app.getString(2131886392), String.valueOf(form.passwordInput.getError()));
        assertEquals(app.getString(2131886464), String.valueOf(form.nameInput.getError()));
        // The lengths are fine but the two differ, so the mismatch is marked on nameInput and the
        // flipper stays on page 0.
        form.nameInput.setText("newpass1");
        form.emailInput.setText("newpass2");
        form.cancelButton.performClick();
        assertEquals(app.getString(2131886396), String.valueOf(form.nameInput.getError()));
        assertEquals(0, form.viewFlipper.getDisplayedChild());

        // A wrong current password: the server's 422 brings the form back with its error.
        form.passwordInput.setError(null);
        form.passwordInput.setText("not-it");
        // The confirmation now matches "newpass1", leaving only the wrong current password.
        form.emailInput.setText("newpass1");
        form.cancelButton.performClick();
        waitFor(() -> form.passwordInput.getError() != null);
        assertEquals(app.getString(2131886448), String.valueOf(form.passwordInput.getError()));
        assertEquals(0, form.viewFlipper.getDisplayedChild());

        // The right current password goes through, and page 2 shows the success title.
        form.passwordInput.setText("oldpass1");
        form.cancelButton.performClick();
        waitFor(() -> form.viewFlipper.getDisplayedChild() == 2);
        assertEquals(app.getString(2131886397), form.titleText.getText().toString());
        assertTrue(form.titleText.isShown());
        assertFalse(form.passwordInput.isShown());
        form.saveButton.performClick();
        assertFalse(dialog.isShowing());

        // The new password logs in.
        User user = logIn(email, "newpass1");
        assertEquals(email, user.getEmail());
    }

    @Test
    public void deleteAccountAfterConfirming() throws Exception {
        String email = newAccount("remove12");
        logIn(email, "remove12");
        MyAccountActivity account = openMyAccount(email, "Refreshed project");
        ((ActivityListBinding) account.binding).saveButton.performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(account::isFinishing);
        // The server no longer holds the address, and the local session has ended.
        assertNull(server.user(email));
        assertFalse(users().isLoggedIn());
        assertEquals(app.getString(2131887333), ShadowToast.getTextOfLatestToast());
        assertStarted(LoginActivity.class);
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        String email = newAccount("leaving1");
        logIn(email, "leaving1");
        MyAccountActivity account = openMyAccount(email, "Refreshed project");
        ((ActivityListBinding) account.binding).cancelButton.performClick();
        assertTrue(account.isFinishing());
        assertFalse(users().isLoggedIn());
        assertNull(users().getCurrentUser());
        // Nothing of the ended session stays beneath the login screen.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clearTask, assertStarted(LoginActivity.class).getFlags() & clearTask);
    }

    // Helpers

    /** A finger's tap, which (unlike performClick) first gives focus to a view that takes it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Resolved from the app's dependencies on each call, so it is the same service the screens
     * use.
     */
    private UserService users() {
        return (UserService) app.dependencies.userServiceProvider.get();
    }

    /** Registers a farmer in Kenya through the app's UserService and returns the address. */
    private String newAccount(String password) throws Exception {
        Registration registration = new Registration();
        // A random address keeps each account apart from those made by other tests.
        String email = "farmer." + UUID.randomUUID() + "@example.com";
        registration.setEmail(email);
        registration.setPassword(password);
        registration.setName("Test Farmer");
        registration.setPhoneNumber("+254733000000");
        registration.setProject("Dairy");
        registration.setCountry("KE");
        registration.setUserType("farmer");
        registration.setBusinessSize("other");
        // The array holds the flag the completion lambda sets. An error fails the test instead.
        boolean[] done = new boolean[1];
        users().register(registration).subscribe(() -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
        return email;
    }

    /** Opens the account screen once the server holds the given project, and waits for its refresh to show it. */
    private MyAccountActivity openMyAccount(String email, String project) throws Exception {
        // Sets the project on the server's record for this address before the screen is built.
        server.user(email).addProperty("project", project);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        ActivityListBinding form = (ActivityListBinding) account.binding;
        // The screen is only returned once its refresh shows that project.
        waitFor(() -> project.equals(form.addressInput.getText().toString()));
        return account;
    }

    private User logIn(String email, String password) throws Exception {
        User[] user = new User[1];
        users().login(email, password).subscribe(result -> user[0] = result, error -> fail(String.valueOf(error)));
        // Polls until the subscription delivers the user. An error fails the test through fail.
        waitFor(() -> user[0] != null);
        return user[0];
    }

    /** A country as the pickers name it, in the app's language. */
    private String countryName(String code) {
        // Builds the country name from a Locale in the app's language. For language "en" and code
        // "KE" this gives "Kenya".
        String language = ((TranslationService) app.dependencies.translationServiceProvider.get()).getCurrentLocaleLanguageCode();
        return new Locale(language, code).getDisplayCountry(new Locale(language));
    }

    /**
     * Finds the first item whose String.valueOf equals the label and picks it, failing the test
     * when none matches.
     */
    private static void pickItem(Dialog dialog, String label) {
        ListAdapter adapter = listView(dialog).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                pickItem(dialog, i);
                return;
            }
        }
        fail("No item " + label);
    }

    private static void pickItem(Dialog dialog, int position) {
        ListView list = listView(dialog);
        // Clicks with no row view and the adapter's id for that position. Idling the looper lets
        // the dialog close and any follow-on picker open.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The dialog must be showing. Both the platform and the androidx AlertDialog are handled, and
     * any other Dialog fails the cast.
     */
    private static ListView listView(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
    }

    private Intent assertStarted(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls read started
        // activities in order. Once the queue is empty it returns null.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

}
