/*
 * One callback class serves several roles, picked by action. accept treats action 0 as the refresh
 * error, 3 as the result of the concentrate check, 4 as a Disposable to track, and any other code
 * as a loaded User. onOptionSelected applies a picked country and starts the concentrate check.
 * run finishes account deletion by logging out. All work goes through MyAccountActivity's
 * currentUser, binding, services and disposables.
 */
package app.account;

import android.widget.Toast;

import app.ui.binding.ActivityListBinding;
import errors.UnauthorizedException;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import logging.AppLogger;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.user.MyAccountActivity;
import retrofit2.HttpException;
import scheduling.AppSchedulers;
import nl.bribelor.torrerio.R;

public final class MyAccountCallback implements Consumer, OptionSelectedListener, Action {

    public final int action;
    public final MyAccountActivity activity;

    public MyAccountCallback(MyAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        MyAccountActivity activity = this.activity;
        switch (action) {
            case 0:
                Throwable throwable = (Throwable) value;
                activity.getClass();
                int errorTextId;
                // && binds tighter than ||, so this matches either a 401 HttpException or any
                // UnauthorizedException. Either one means the session ended, so the user is logged
                // out and sent to the login screen.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401 || throwable instanceof UnauthorizedException) {
                    activity.userService.logout();
                    activity.showLogin();
                    errorTextId = R.string.session_expired;
                    Toast.makeText(activity, errorTextId, 1).show();
                } else {
                    // Other refresh failures keep the user signed in; they only log a warning and
                    // show a toast.
                    Object[] logArgs = new Object[0];
                    AppLogger.INSTANCE.warn(throwable, "Unable to refresh user.", logArgs);
                    errorTextId = R.string.account_refresh_failed;
                    Toast.makeText(activity, errorTextId, 1).show();
                }
                break;
            case 3:
                Boolean isAllowed = (Boolean) value;
                activity.getClass();
                // false means the current brand is not allowed for the new country, so the brand
                // falls back to "general". true keeps the brand.
                if (!isAllowed) {
                    activity.currentUser.setConcentrateBrand("general");
                }
                break;
            case 4:
                Disposable disposable = (Disposable) value;
                activity.disposables.add(disposable);
                break;
            // Any action not listed, such as 1, treats the value as the refreshed User and
            // displays it.
            default:
                User user = (User) value;
                activity.showUser(user);
        }
    }

    @Override
    public void onOptionSelected(ParcelableOption option) {
        MyAccountActivity activity = this.activity;
        // The option's code is stored on the user, while its label is shown in nameInput.
        activity.currentUser.setCountry(option.code);
        ((ActivityListBinding) activity.binding).nameInput.setText(option.label);
        DatabaseService databaseService = activity.databaseService;
        User user = activity.currentUser;
        // The check uses the country just set and the current brand. It runs on the background
        // scheduler and delivers on the main thread, where callback 3 updates currentUser.
        Single<Boolean> singleIfAllowed = databaseService.isConcentrateAllowedForCountry(user, user.getConcentrateBrand()).subscribeOn(AppSchedulers.BACKGROUND);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Single s = singleIfAllowed.observeOn(mainScheduler);
        MyAccountCallback concentrateAllowedCallback = new MyAccountCallback(activity, 3);
        // Errors are ignored; this callback receives only success
        // values, so the brand stays unchanged on failure.
        Consumer<Throwable> errorConsumer = Functions.emptyConsumer();
        ConsumerSingleObserver ifAllowedToBrands = new ConsumerSingleObserver(concentrateAllowedCallback, errorConsumer);
        s.subscribe(ifAllowedToBrands);
        // Tracking the observer in the activity's disposables lets it be disposed together with
        // the activity's other subscriptions.
        activity.disposables.add(ifAllowedToBrands);
    }

    @Override
    public void run() {
        // Clears the session before the login screen appears, then shows the account_deleted
        // message.
        MyAccountActivity activity = this.activity;
        activity.userService.logout();
        activity.showLogin();
        int messageId = R.string.account_deleted;
        Toast.makeText(activity, messageId, 1).show();
    }
}
