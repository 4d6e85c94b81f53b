/*
 * Runs as a started Android Service that syncs recipe statistics through UserService when they are
 * out of sync. It observes UserService and stops itself once one of three success codes arrives,
 * or at once when nothing needs syncing.
 */
package nl.bribelor.torrerio.model.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Observable;
import java.util.Observer;

import nl.bribelor.torrerio.TorreRioApplication;

import timber.log.Timber;

public class BackgroundSyncService extends Service implements Observer {
    protected UserService _userService;
    private boolean _recipesSynced = false;

    @Override
    public void onCreate() {
        super.onCreate();

        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        BackgroundSyncService_MembersInjector.inject_userService(this,
                (UserService) application.dependencies.userServiceProvider.get());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Background service started.");

        if (_userService.areRecipesOutOfSync()) {
            _userService.addObserver(this);
            _userService.syncRecipeStatistics();
        } else {
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this method and the out-of-sync check.
        return START_STICKY;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the three listed codes lead to deleteObserver and stopSelf. Other integers leave
        // the service running and observing, while a non-Integer value is only logged.
        if (data instanceof Integer) {
            switch ((Integer) data) {
                case 1100:
                case 1101:
                case 1102:
                    _recipesSynced = true;
                    break;
            }

            if (!_recipesSynced) {
                return;
            }

            Timber.d("Background service stopping.");
            _userService.deleteObserver(this);
            stopSelf();
        } else {
            Timber.e("Update received from user service with unexpected parameter: '%s'!", data.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
