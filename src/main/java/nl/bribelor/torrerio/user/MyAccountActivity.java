/*
 * Shows the logged-in user's profile and refreshes it from the server. onCreate wires seven views
 * to indexed MyAccountClickListener instances and gets four services from the dependency
 * container. It closes at once if no user is logged in. Otherwise it fills the form from the
 * locally held user, then subscribes to userService.getMe: index 4 runs on subscription, 5 on
 * success and 0 on error. A pending profile warning is shown once in a dialog and then cleared.
 * showUser stores a copy of the user in currentUser. When the business size is null it displays
 * the translation for "other". The business-size field is enabled only for the "farmer" and
 * "feed_miller" user types, so a null type disables it.
 */
package nl.bribelor.torrerio.user;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Single;

import app.account.AccountDialogClickListener;
import app.account.MyAccountCallback;
import app.account.MyAccountClickListener;

import android.os.Bundle;
import android.view.View;

import base.BindingActivity;

import di.DependencyContainer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Locale;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import app.ui.binding.ActivityListBinding;

import timber.log.Timber;
import nl.bribelor.torrerio.R;

public class MyAccountActivity extends BindingActivity {

    public static final int INITIAL_VALUE = 0;
    public static final int classInit = INITIAL_VALUE;

    // Services
    public UserService userService;
    public PreferenceService preferenceService;
    public TranslationService translationService;
    /**
     * Obtained in onCreate from the dependency container.
     */
    public DatabaseService databaseService;

    // Properties
    public User currentUser;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_my_account;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ActivityListBinding) binding).headerBinding.iconImage.setVisibility(View.GONE);

        ((ActivityListBinding) binding).headerBinding.titleText.setText(R.string.my_account_title);
        ((ActivityListBinding) binding).headerBinding.messageText.setText(R.string.my_account_subtitle);
        ((ActivityListBinding) binding).headerBinding.closeImage.setVisibility(View.GONE);

        ((ActivityListBinding) binding).nameInput.setOnClickListener(new MyAccountClickListener(this, 0));
        ((ActivityListBinding) binding).commentInput.setOnClickListener(new MyAccountClickListener(this, 1));
        ((ActivityListBinding) binding).deleteButton.setOnClickListener(new MyAccountClickListener(this, 2));
        ((ActivityListBinding) binding).saveButton.setOnClickListener(new MyAccountClickListener(this, 3));
        ((ActivityListBinding) binding).cancelButton.setOnClickListener(new MyAccountClickListener(this, 4));
        ((ActivityListBinding) binding).submitButton.setOnClickListener(new MyAccountClickListener(this, 5));
        ((ActivityListBinding) binding).searchInput.setOnClickListener(new MyAccountClickListener(this, 6));

        // Setup services
        DependencyContainer dependencies = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.userService = (UserService) dependencies.userServiceProvider.get();
        this.preferenceService = (PreferenceService) dependencies.preferenceServiceProvider.get();
        this.translationService = (TranslationService) dependencies.translationServiceProvider.get();
        this.databaseService = (DatabaseService) dependencies.databaseServiceProvider.get();

        // This local variable hides the currentUser field. The field is only filled by showUser,
        // which stores a copy.
        User currentUser = userService.getCurrentUser();

        // Without a logged-in user, the screen logs an error and closes. The return skips the
        // server request and the dialog below.
        if (currentUser == null) {
            Timber.e("This screen should not be visitable without a login!", new Object[0]);

            finish();

            return;
        }

        // The locally known user is shown right away, so the form is filled before the server
        // answers.
        showUser(currentUser);

        Single<User> meRequest = userService.getMe();
        // doOnSubscribe runs its callback when the subscription starts, before any result arrives.
        Single<User> mappedRequest = meRequest.doOnSubscribe(new MyAccountCallback(this, 4));
        // The success consumer gets the fresh User and the error consumer gets the failure. This
        // subscription is not added to any disposable container here.
        mappedRequest.subscribe(new ConsumerSingleObserver(new MyAccountCallback(this, 5), new MyAccountCallback(this, 0)));

        if (preferenceService.hasProfileWarning()) {

            // The flag is cleared before the dialog is shown, so the warning appears once even if
            // the screen is opened again.
            preferenceService.setHasProfileWarning(false);

            ((ActivityListBinding) binding).logoImage.setVisibility(View.VISIBLE);
            ((ActivityListBinding) binding).avatarImage.setVisibility(View.VISIBLE);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.business_account_title);
            alertDialogBuilder.setMessage(R.string.business_account_message);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton(R.string.business_account_ok, new AccountDialogClickListener(1));
            // The dialog can be dismissed with back or an outside tap, as well as with its single
            // positive button.
            alertDialogBuilder.show();

        } else {
            ((ActivityListBinding) binding).logoImage.setVisibility(View.GONE);
            ((ActivityListBinding) binding).avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given user in the user interface.
     *
     * @param user The user to show.
     */
    public final void showUser(User user) {
        // Keep a copy of the shown user
        this.currentUser = new User(user);

        ((ActivityListBinding) binding).emailInput.setText(user.getEmail());
        ((ActivityListBinding) binding).addressInput.setText(user.getProject());

        // Determine country name from the user's country code
        if (user.getCountry() != null) {
            // The display locale uses only the app's current language. The country locale pairs
            // that language with the user's country code, so getDisplayCountry gives the country's
            // name in the app language. For example, language "en" with country "NL" shows
            // "Netherlands".
            Locale inLocale = new Locale(translationService.getCurrentLocaleLanguageCode());

            // Find out name for country belonging to short code
            Locale countryLocale = new Locale(translationService.getCurrentLocaleLanguageCode(), user.getCountry());

            ((ActivityListBinding) binding).nameInput
                    .setText(countryLocale.getDisplayCountry(inLocale));
        } else {
            ((ActivityListBinding) binding).nameInput.setText("");
        }

        ((ActivityListBinding) binding).noteInput.setText(user.getName());
        ((ActivityListBinding) binding).phoneInput.setText(user.getPhoneNumber());
        ((ActivityListBinding) binding).commentInput.setText(translationService.getUserType(this, user.getUserType()));
        ((ActivityListBinding) binding).searchInput.setText(user.getBusinessSize() != null ?
                translationService.getBusinessSize(this, user.getBusinessSize()) :
                translationService.getBusinessSize(this, "other"));

        ((ActivityListBinding) binding).searchInput.setEnabled(user.getUserType() != null &&
                (user.getUserType().equals("farmer") || user.getUserType().equals("feed_miller")));
    }

}
