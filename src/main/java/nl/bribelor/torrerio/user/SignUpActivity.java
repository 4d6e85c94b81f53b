/*
 * Lets a new user sign up, keeping the chosen user type and country across activity recreation.
 * onCreate fills the header, fetches the user and translation services, restores any saved
 * choices, and wires the form fields to an EditorActionListener and indexed SignUpClickListener
 * instances. showUserTypePicker lists translated user types in a dialog. showError turns failures
 * into toasts: network failures get a no-connection message, an HTTP 422 whose body mentions a
 * missing user gets a user-not-found message, and everything else gets a general failure message.
 * onSaveInstanceState writes the two choices that onCreate reads back.
 */
package nl.bribelor.torrerio.user;

import app.account.ParcelableOption;
import app.account.SignUpClickListener;
import app.account.UserTypeSelectionListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.BindingActivity;

import di.DependencyContainer;

import feedui.EditorActionListener;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import app.ui.binding.FormBindingBase;

import timber.log.Timber;
import nl.bribelor.torrerio.R;

/**
 * A screen that lets a new user sign up.
 */
public class SignUpActivity extends BindingActivity {

    // Services
    public UserService userService;
    public TranslationService translationService;

    // Properties

    public String selectedUserType;
    /**
     * Restored from the saved state, stored under "key_selected_country".
     */
    public ParcelableOption selectedCountry;


    /**
     * Shows a dialog that lets the user pick a user type.
     *
     * @param isBusinessMode   Passed on to the selection listener.
     */
    public final void showUserTypePicker(final boolean isBusinessMode) {

        // These are the internal type keys, in display order. The same keys are compared against
        // elsewhere, for example "farmer" and "feed_miller".
        String[] userType = new String[] { "farmer", "feed_miller", "advisor", "other" };
        String[] entries = new String[userType.length];

        // entries[i] is the translated label for userType[i], so the two arrays stay aligned by
        // index.
        for (int i = 0; i < userType.length; i++) {
            entries[i] = translationService.getUserType(this, userType[i]);
        }

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(R.string.sign_up_user_type_title);
            // The listener receives both the labels and the keys, so a tapped position can be
            // mapped back to its internal key.
            alertBuilder.setItems(entries, new UserTypeSelectionListener(this, entries, userType, isBusinessMode));

            alertBuilder.show();

    }
    public String unusedText;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((FormBindingBase) binding).headerBinding.titleText.setText(R.string.sign_up_title);
        ((FormBindingBase) binding).headerBinding.messageText.setText(R.string.sign_up_subtitle);
        ((FormBindingBase) binding).headerBinding.iconImage.setVisibility(View.GONE);
        ((FormBindingBase) binding).headerBinding.closeImage.setVisibility(View.GONE);

        // Setup services
        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        userService = (UserService) dependencies.userServiceProvider.get();
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();


        // There is no saved state on first launch. On recreation, each key exists only if
        // onSaveInstanceState found a non-null value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("key_selected_country")) {
                selectedCountry = savedInstanceState.getParcelable("key_selected_country");
            }

            if (savedInstanceState.containsKey("key_selected_user_type")) {
                selectedUserType = savedInstanceState.getString("key_selected_user_type");
            }
        }

        ((FormBindingBase) binding).addressInput.setOnEditorActionListener(new EditorActionListener(6, this));

        ((FormBindingBase) binding).emailInput.setOnClickListener(new SignUpClickListener(this, 0));
        ((FormBindingBase) binding).clearButton.setOnClickListener(new SignUpClickListener(this, 1));
        ((FormBindingBase) binding).commentInput.setOnClickListener(new SignUpClickListener(this, 2));
        ((FormBindingBase) binding).nameInput.setOnClickListener(new SignUpClickListener(this, 3));
    }


    /**
     * Network-level failures such as DNS lookup, socket errors and timeouts are recognised by
     * exception type and end with the no-connection toast.
     */
    public final void showError(final Throwable throwable) {
        // Check if no connection or server not found
        if (throwable instanceof UnknownHostException || throwable instanceof SocketException || throwable instanceof SocketTimeoutException) {
            Toast.makeText(this, R.string.sign_up_no_connection, Toast.LENGTH_LONG).show();

            return;
        }

        // Check if http error
        try {
            // Only status 422 has its body inspected; other HTTP codes and all remaining
            // throwables get the generic failure toast.
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 422) {
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                // Reading the body can throw IOException, which the catch below handles.
                String json = errorBody.string();

                Toast toast;

                // This is a plain substring test on the raw JSON. For example, a body containing
                // "validation.user_not_exists" anywhere produces the user-not-found toast.
                if (json.contains("validation.user_not_exists")) {
                    toast = Toast.makeText(this, R.string.sign_up_user_not_found, Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(this, R.string.sign_up_failed, Toast.LENGTH_LONG);
                }

                toast.show();
            } else {
                Toast.makeText(this, R.string.sign_up_failed, Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            // If the body can't be read, the error is only logged and no toast appears.
            Timber.e(e, "Could not display error!", new Object[0]);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null values are skipped, which is why onCreate checks containsKey before reading.
        if (selectedUserType != null) {
            outState.putString("key_selected_user_type", selectedUserType);
        }

        if (selectedCountry != null) {
            outState.putParcelable("key_selected_country", selectedCountry);
        }
    }
}
