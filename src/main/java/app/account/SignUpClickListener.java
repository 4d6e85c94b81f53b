/*
 * Drives the sign-up form's buttons, with kind choosing the action. Kind 0 opens the country
 * picker, 1 validates the form and submits a registration, 2 opens the user-type picker, and any
 * other value opens a business-size picker. Submission reads the form through the FormBindingBase
 * fields and the selections that CountrySelectionListener and UserTypeSelectionListener stored on
 * SignUpActivity. It then hands the outcome to RegistrationAction on completion or to
 * SignUpResultCallback on error. clearButton stays disabled from submission until an error path
 * turns it back on.
 */
package app.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.user.SignUpActivity;

import alert.DialogParams;

import app.torrerio.support.AppProvider;
import app.logging.AppLogger;
import app.ui.binding.FormBindingBase;

import io.reactivex.Completable;

import selection.SelectionClickListener;

import tasks.SwitchingRunnable;

import util.KeyboardUtils;

public final class SignUpClickListener implements View.OnClickListener {
    public final int kind;
    public final SignUpActivity activity;
    public SignUpClickListener(SignUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SignUpActivity activity = this.activity;
        switch (kind) {
            case 0: {
                    // Passing false to CountrySelectionListener keeps the user-type picker from
                    // opening after a country is chosen from here.
                    CountryPicker adapter = new CountryPicker(activity,
                        activity.translationService,
                        new CountrySelectionListener(activity, false)
                    );
                    AlertDialog dialog = adapter.dialog;
                    dialog.show();
                return;
            }
            case 1: {
                    // The keyboard is hidden before validation; when no view has focus, this step
                    // is skipped.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        KeyboardUtils.hideKeyboard(currentFocus);
                    }
                    // The email is read from phoneInput. It must be non-empty and match Android's
                    // email address pattern.
                    String email = ((FormBindingBase) activity.binding).phoneInput.getText().toString();
                    boolean emailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                    // viewToFocus holds the first failing field in check order: email, password,
                    // confirmation, name, country, user type, phone. Later failures still get
                    // their error text but never replace it.
                    EditText viewToFocus = null;
                    if (!emailValid) {
                        String emailError = activity.getString(R.string.error_invalid_email);
                        ((FormBindingBase) activity.binding).phoneInput.setError(emailError);
                        EditText emailField = ((FormBindingBase) activity.binding).phoneInput;
                        viewToFocus = emailField;
                    }
                    String password = ((FormBindingBase) activity.binding).cityInput.getText().toString();
                    String confirmPassword = ((FormBindingBase) activity.binding).zipInput.getText().toString();
                    int minPasswordLength = 6;
                    // For example, "abcde" has length 5 and fails, while "abcdef" passes. The same
                    // 6 is passed to the error string as its format argument.
                    boolean passwordValid = password.length() >= minPasswordLength;
                    if (!passwordValid) {
                        String passwordError = activity.getString(R.string.error_invalid_password, new Object[]{6});
                        ((FormBindingBase) activity.binding).cityInput.setError(passwordError);
                        if (viewToFocus == null) {
                            EditText passwordField = ((FormBindingBase) activity.binding).cityInput;
                            viewToFocus = passwordField;
                        }
                    }
                    // The comparison is exact and case-sensitive, so a confirmation with a
                    // trailing space fails even when the password itself is valid.
                    boolean passwordsMatch = password.equals(confirmPassword);
                    if (!passwordsMatch) {
                        String mismatchError = activity.getString(R.string.error_mismatch_password);
                        ((FormBindingBase) activity.binding).zipInput.setError(mismatchError);
                        if (viewToFocus == null) {
                            EditText confirmField = ((FormBindingBase) activity.binding).zipInput;
                            viewToFocus = confirmField;
                        }
                    }
                    // The name only has to be non-empty; a value of only spaces passes.
                    boolean nameValid = !TextUtils.isEmpty(((FormBindingBase) activity.binding).addressInput.getText());
                    if (!nameValid) {
                        String nameError = activity.getString(R.string.error_enter_name);
                        ((FormBindingBase) activity.binding).addressInput.setError(nameError);
                        if (viewToFocus == null) {
                            EditText nameField = ((FormBindingBase) activity.binding).addressInput;
                            viewToFocus = nameField;
                        }
                    }
                    // Country and user type are not typed in. They count as set only once the
                    // picker listeners have stored a selection on the activity, and their errors
                    // go on emailInput and commentInput.
                    boolean countryValid = activity.selectedCountry != null;
                    if (!countryValid) {
                        String countryError = activity.getString(R.string.error_select_country);
                        ((FormBindingBase) activity.binding).emailInput.setError(countryError);
                        if (viewToFocus == null) {
                            EditText countryField = ((FormBindingBase) activity.binding).emailInput;
                            viewToFocus = countryField;
                        }
                    }
                    boolean userTypeValid = activity.selectedUserType != null;
                    if (!userTypeValid) {
                        String userTypeError = activity.getString(R.string.error_select_user_type);
                        ((FormBindingBase) activity.binding).commentInput.setError(userTypeError);
                        if (viewToFocus == null) {
                            EditText userTypeField = ((FormBindingBase) activity.binding).commentInput;
                            viewToFocus = userTypeField;
                        }
                    }
                    String phoneNumber = ((FormBindingBase) activity.binding).countryInput.getText().toString();
                    // The phone number is optional: empty passes, otherwise it must start with a
                    // plus sign. So "+12 345" passes and "012 345" fails.
                    boolean phoneValid = phoneNumber.isEmpty() || phoneNumber.startsWith("+");
                    if (!phoneValid) {
                        String phoneError = activity.getString(R.string.error_phone_format);
                        ((FormBindingBase) activity.binding).countryInput.setError(phoneError);
                        if (viewToFocus == null) {
                            EditText phoneField = ((FormBindingBase) activity.binding).countryInput;
                            viewToFocus = phoneField;
                        }
                    }
                    // The focus step is posted to formScroll, so it runs from the message queue
                    // after this handler returns rather than during validation.
                    if (viewToFocus != null) {
                        ((FormBindingBase) activity.binding).formScroll.post(new SwitchingRunnable(6, activity, viewToFocus));
                    }
                    // Every check has already run at this point, so all failing fields show their
                    // errors together before the single log line and the early return.
                    if (!emailValid || !passwordValid || !passwordsMatch || !nameValid || !countryValid
                        || !userTypeValid || !phoneValid) {
                        String message = "Validation failed.";
                        Object[] params = new Object[0];
                        {
                            AppLogger.logger.error(message, params);
                        }
                        return;
                    }
                    ((FormBindingBase) activity.binding).clearButton.setEnabled(false);
                    // clearButton is now disabled against a second submission, and an
                    // indeterminate progress dialog covers the request. SignUpResultCallback turns
                    // the button back on after a failure.
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(activity.getString(R.string.signing_up));
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                    // The request reads the fields again instead of reusing the validated strings,
                    // and the confirmation is not sent. businessSize comes from the activity's
                    // unusedText, which UserTypeSelectionListener resets to "other".
                    Registration request = new Registration();
                    request.setEmail(((FormBindingBase) activity.binding).phoneInput.getText().toString());
                    request.setPhoneNumber(((FormBindingBase) activity.binding).countryInput.getText().toString());
                    request.setPassword(((FormBindingBase) activity.binding).cityInput.getText().toString());
                    // selectedCountry is non-null here, because the country check above returned
                    // early otherwise.
                    request.setCountry(activity.selectedCountry.code);
                    request.setUserType(activity.selectedUserType);
                    request.setBusinessSize(activity.unusedText);
                    request.setName(((FormBindingBase) activity.binding).addressInput.getText().toString());
                    request.setProject(((FormBindingBase) activity.binding).notesInput.getText().toString());
                    Completable signUpSingle =
                        activity.userService.register(request);
                    // RegistrationAction gets kind 0 and the request. SignUpResultCallback gets
                    // kind 2, its sign-up failure branch, which logs, re-enables the button,
                    // dismisses the progress dialog and shows the error.
                    RegistrationAction onDone = new RegistrationAction(activity, progressDialog, request, 0);
                    SignUpResultCallback onError = new SignUpResultCallback(activity, progressDialog, 2);
                    CallbackCompletableObserver disposable = new CallbackCompletableObserver(onError, onDone);
                    signUpSingle.subscribe(disposable);
                // The observer itself is the disposable and is registered with the activity's
                // disposables after subscribing.
                activity.disposables.add(disposable);
                return;
            }
            case 2: {
                    boolean finish = false;
                    // Unlike the follow-up call made by the country listener, this opens the
                    // user-type picker with false.
                    activity.showUserTypePicker(finish);
                return;
            }
            default: {
                    String userType = activity.selectedUserType;
                    String[] businessSizeKeys;
                // Only "farmer" and "feed_miller" have business sizes: a farmer gets ten keys and
                // a feed miller gets three.
                boolean isFarmer = userType != null
                    && userType.equals("farmer");
                if (isFarmer) {
                    businessSizeKeys = new String[]{"layers_lt_1000", "layers_1000_10000", "layers_gt_10000",
                        "broilers_lt_1000", "broilers_1000_10000", "broilers_gt_10000", "pigs_lt_500",
                        "pigs_500_2000", "pigs_gt_2000", "other"};
                } else {
                    String currentUserType = activity.selectedUserType;
                    boolean isFeedMiller = currentUserType != null
                        && currentUserType.equals("feed_miller");
                    // Any other type, including no type chosen yet, logs a warning and opens no
                    // dialog.
                    if (!isFeedMiller) {
                        Object[] params = new Object[]{activity.selectedUserType};
                        {
                            AppLogger.logger.warn("User type does not support farm size: %s", params);
                        }
                        return;
                    }
                    businessSizeKeys = new String[]{"lt_1000_tons_year", "1000_10000_tons_year", "gt_10000_tons_year"};
                }
                // items and businessSizeKeys are parallel arrays: items[i] is the translated label
                // for businessSizeKeys[i], so an index into one matches the other.
                String[] items = new String[businessSizeKeys.length];
                for (int index = 0; index < businessSizeKeys.length; index += 1) {
                    items[index] = activity.translationService
                        .getBusinessSize(activity, businessSizeKeys[index]);
                }
                // The dialog's data is cast to DialogParams and filled with the labels and the
                // listener before showDialog is called.
                AppProvider dialog = new AppProvider(activity);
                SelectionClickListener onClickListener = new SelectionClickListener(activity, items, businessSizeKeys, 1);
                DialogParams builder = (DialogParams) dialog.data;
                builder.items = items;
                builder.onClickListener = onClickListener;
                dialog.showDialog();
            return;
            }
        }
    }
}
