/*
 * Common base of the screens. attachBaseContext puts in the language from the settings before
 * anything else, onCreate binds the layout that getLayoutResId names, and onDestroy disposes the
 * shared subscriptions. It also provides the header's back and close buttons, drawer unlocking,
 * and the redirect to login used when a session ends.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import io.reactivex.disposables.CompositeDisposable;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.user.LoginActivity;

/**
 * Base of the screens: binds the screen's layout in onCreate and disposes the screen's
 * subscriptions in onDestroy.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * The binding of the layout that getLayoutResId names; null when it names none.
     */
    public B binding;

    /**
     * One set of subscriptions under two names, disposed together when the screen is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeDisposable subscriptions = disposables;

    /**
     * The layout to bind. Screens override this or getLayoutId; 0 binds no layout (the screen
     * sets its own content view).
     */
    public int getLayoutResId() {
        // getLayoutResId falls back to getLayoutId, which falls back to 0, so a screen may
        // override either one; an override of getLayoutResId wins.
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * Every screen shows the language chosen in the settings (TranslationService).
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // A copy of the incoming configuration, so only the locale changes and newBase's own
        // configuration object is left untouched.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(TranslationService.getCurrentAndroidLocale(newBase));
        // This must happen here, before onCreate, so every resource lookup of the screen already
        // uses the chosen language.
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutResId();
        // With 0, binding stays null and the subclass must call setContentView itself.
        if (layoutId != 0) {
            binding = DataBindingUtil.setContentView(this, layoutId);
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so subscriber callbacks stop before the activity is
        // torn down. A disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Lets the screen's drawer be opened, by a swipe or by the header's menu button.
     */
    public void setupDrawer(DrawerLayout drawerLayout) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void configureDrawer(DrawerLayout drawerLayout) {
        // Both names lead to setupDrawer, so a screen overrides setupDrawer to change how its
        // drawer behaves.
        setupDrawer(drawerLayout);
    }

    /**
     * The header's navigation button: back to the previous screen.
     */
    public void onNavigationClick() {
        finish();
    }

    /**
     * The header's action (close) button: back to the dashboard, closing the screens above it.
     */
    public void onActionClick() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing dashboard, closing the screens above
        // it, instead of creating a second dashboard.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends a user who is not (or no longer) logged in to the login screen, unless he chose to go
     * on without an account (LoginActivity.skipLogin).
     */
    public void redirectToLogin() {
        // The service comes from the application's dependency holder, so the application context
        // must be the app's own Application class.
        UserService users = (UserService) ((TorreRioApplication) getApplicationContext()).dependencies.userServiceProvider.get();
        if (!users.isLoginSkipped()) {
            showLogin();
        }
    }

    /**
     * Opens the login screen in a new task, so that no screen of the ended session stays beneath
     * it, and closes this one.
     */
    public void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
