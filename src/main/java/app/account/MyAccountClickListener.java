/*
 * Dispatches taps on the My Account screen by action code. 0 opens a country picker, 1 a user-type
 * chooser, 2 validates and saves the profile, 3 asks to confirm account deletion, 4 logs out, 5
 * opens the change-password dialog, and any other code opens a business-size chooser. Chooser
 * dialogs show translated labels but hand OptionDialogClickListener the matching keys, which it
 * stores on currentUser. Saving copies the form into currentUser and sends it with
 * UserService.updateMe; AccountResultCallback receives the result, and the subscription is kept in
 * the activity's disposables.
 */
package app.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import alert.DialogParams;
import app.ui.binding.ActivityListBinding;
import app.ui2.DialogClickListener;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import logging.AppLogger;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.user.MyAccountActivity;
import app.torrerio.support.AppProvider;
import views.ViewRunnable;
import nl.bribelor.torrerio.R;

public final class MyAccountClickListener implements View.OnClickListener {

    public final int action;
    public final MyAccountActivity activity;

    public MyAccountClickListener(MyAccountActivity act, int action) {
        this.action = action;
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        MyAccountActivity activity = this.activity;
        // index is the loop counter in case 1 and in the default case, starting from 0.
        int index = 0;
        switch (action) {
            case 0:
                // MyAccountCallback implements OptionSelectedListener, whose onOptionSelected
                // stores a picked country and rechecks the concentrate brand.
                MyAccountCallback countryListener = new MyAccountCallback(activity, 1);
                CountryPicker countryDialog = new CountryPicker(activity, activity.translationService, countryListener);
                AlertDialog alertDialog = countryDialog.dialog;
                alertDialog.show();
                break;
            case 1:
                // Keys and their translated labels are parallel arrays, so the position the user
                // taps maps straight back to the stored key.
                String[] userTypesKeysArray = {"farmer", "feed_miller", "advisor", "other"};
                String[] userTypeValuesArray = new String[userTypesKeysArray.length];
                for (; index < userTypesKeysArray.length; ++index) {
                    userTypeValuesArray[index] = activity.translationService.getUserType(activity, userTypesKeysArray[index]);
                }
                index = MyAccountActivity.INITIAL_VALUE;
                activity.getClass();
                AppProvider builderProvider = new AppProvider(activity);
                // Listener action 1 means user type: it fills commentInput and resets the business
                // size.
                OptionDialogClickListener userTypeSelectListener = new OptionDialogClickListener(activity, userTypeValuesArray, userTypesKeysArray, 1);
                // The provider's data is a DialogParams. Its items and click listener are set
                // directly before showDialog builds the list.
                DialogParams userTypeParams = (DialogParams) builderProvider.data;
                userTypeParams.items = userTypeValuesArray;
                userTypeParams.onClickListener = userTypeSelectListener;
                builderProvider.showDialog();
                break;
            case 2:
                index = MyAccountActivity.INITIAL_VALUE;
                String phoneNumber = ((ActivityListBinding) activity.binding).phoneInput.getText().toString();
                EditText invalidInput = null;
                // A non-empty phone number must start with "+": "0612345678" is rejected, while
                // "+31612345678" and an empty field pass.
                if (phoneNumber.length() > 0 && !phoneNumber.startsWith("+")) {
                    ((ActivityListBinding) activity.binding).phoneInput.setError(activity.getString(R.string.error_phone_invalid));
                    invalidInput = ((ActivityListBinding) activity.binding).phoneInput;
                }
                // The note field is required, and its value is stored as the user's name. If the
                // phone check also failed, invalidInput keeps the phone field, so the first
                // failing field from the top wins.
                if (TextUtils.isEmpty(((ActivityListBinding) activity.binding).noteInput.getText())) {
                    ((ActivityListBinding) activity.binding).noteInput.setError(activity.getString(R.string.error_note_required));
                    if (invalidInput == null) {
                        invalidInput = ((ActivityListBinding) activity.binding).noteInput;
                    }
                } else {
                    ((ActivityListBinding) activity.binding).noteInput.setError(null);
                }
                // The form is copied into currentUser before the validity check, so edits stay in
                // memory even when saving is refused.
                activity.currentUser.setProject(((ActivityListBinding) activity.binding).addressInput.getText().toString());
                activity.currentUser.setName(((ActivityListBinding) activity.binding).noteInput.getText().toString());
                activity.currentUser.setPhoneNumber(((ActivityListBinding) activity.binding).phoneInput.getText().toString());
                // When a field is invalid, a ViewRunnable carrying that field is posted to the
                // scroll view and nothing is sent.
                if (invalidInput != null) {
                    ((ActivityListBinding) activity.binding).contentScroll.post(new ViewRunnable(5, activity, invalidInput));
                }
                if (invalidInput == null) {
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(activity.getString(R.string.account_saving));
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                    UserService userService = activity.userService;
                    User user = activity.currentUser;
                    Single<User> singleObservable = userService.updateMe(user);
                    // ConsumerSingleObserver takes the success consumer first, so
                    // AccountResultCallback 0 receives the saved User and AccountResultCallback 1
                    // the error. Both share the progress dialog.
                    AccountResultCallback accountResultCallback = new AccountResultCallback(activity, progressDialog, 0);
                    AccountResultCallback accountResultCallback2 = new AccountResultCallback(activity, progressDialog, 1);
                    singleObservable.getClass();
                    ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(accountResultCallback, accountResultCallback2);
                    singleObservable.subscribe(consumerSingleObserver);
                    // Tracking the observer lets the request be disposed together with the
                    // activity's other subscriptions.
                    activity.disposables.add(consumerSingleObserver);
                }
                break;
            case 3:
                index = MyAccountActivity.INITIAL_VALUE;
                activity.getClass();
                AppProvider resetProvider = new AppProvider(activity);
                resetProvider.setMessageRes(R.string.delete_account_message);
                resetProvider.setTitleRes(R.string.delete_account_title);
                // Cancel is wired through DialogParams directly. Confirm is wired through
                // setPositiveButton, with DialogClickListener action 2 bound to the activity.
                AccountDialogClickListener negativeListener = new AccountDialogClickListener(0);
                DialogParams resetParams = (DialogParams) resetProvider.data;
                CharSequence negativeButtonText = resetParams.context.getText(R.string.delete_account_cancel);
                resetParams.negativeButtonText = negativeButtonText;
                resetParams.negativeButtonListener = negativeListener;
                resetProvider.setPositiveButton(R.string.delete_account_confirm, new DialogClickListener(2, activity));
                resetProvider.showDialog();
                break;
            case 4:
                index = MyAccountActivity.INITIAL_VALUE;
                // Logout clears the session before the login screen is shown.
                activity.userService.logout();
                activity.showLogin();
                break;
            case 5:
                index = MyAccountActivity.INITIAL_VALUE;
                activity.getClass();
                // Mode 0 selects the change-password layout and ChangePasswordClickListener.
                ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(activity, 0);
                changePasswordDialog.show();
                break;
            default:
                String[] businessSizeKeys;
                String[] businessSizeValues;

                // The size list depends on user type: a farmer gets ten livestock ranges and a
                // feed miller three tonnage ranges. Any other type, null included, only logs a
                // warning, and no dialog appears.
                if (activity.currentUser.getUserType() != null && activity.currentUser.getUserType().equals("farmer")) {
                    businessSizeKeys = new String[]{"layers_lt_1000", "layers_1000_10000", "layers_gt_10000", "broilers_lt_1000", "broilers_1000_10000", "broilers_gt_10000", "pigs_lt_500", "pigs_500_2000", "pigs_gt_2000", "other"};
                } else if (activity.currentUser.getUserType() != null && activity.currentUser.getUserType().equals("feed_miller")) {
                    businessSizeKeys = new String[]{"lt_1000_tons_year", "1000_10000_tons_year", "gt_10000_tons_year"};
                }
                else {
                    Object[] logArgs = new Object[]{activity.currentUser.getUserType()};
                    AppLogger.INSTANCE.warn("User type does not support farm size: %s", logArgs);
                    break;
                }
                businessSizeValues = new String[businessSizeKeys.length];
                for (; index < businessSizeKeys.length; ++index) {
                    businessSizeValues[index] = activity.translationService.getBusinessSize(activity, businessSizeKeys[index]);
                }
                AppProvider sizeProvider = new AppProvider(activity);
                // Listener action 0 means business size: it fills searchInput.
                OptionDialogClickListener dialogClickListener = new OptionDialogClickListener(activity, businessSizeValues, businessSizeKeys, 0);
                DialogParams sizeParams = (DialogParams) sizeProvider.data;
                sizeParams.items = businessSizeValues;
                sizeParams.onClickListener = dialogClickListener;
                sizeProvider.showDialog();
                break;
        }
    }
}
