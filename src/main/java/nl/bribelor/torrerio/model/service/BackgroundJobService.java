/*
 * Runs as an Android JobScheduler job that syncs recipe statistics through UserService. When
 * recipes are out of sync, it registers itself as an Observer, starts the sync and keeps the job
 * open until UserService notifies one of three success codes. onCreate injects _userService, so it
 * must run before onStartJob uses it.
 */
package nl.bribelor.torrerio.model.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import java.util.Observable;
import java.util.Observer;

import nl.bribelor.torrerio.TorreRioApplication;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BackgroundJobService extends JobService implements Observer {
    protected UserService _userService;
    private boolean _recipesSynced = false;
    private JobParameters _jobParameters;

    @Override
    public void onCreate() {
        super.onCreate();

        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        BackgroundJobService_MembersInjector.inject_userService(this,
                (UserService) application.dependencies.userServiceProvider.get());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.d("Background job service started.");

        // Returning true tells the scheduler that work continues after this method returns. The
        // saved parameters are needed later by jobFinished in update.
        if (_userService.areRecipesOutOfSync()) {
            _jobParameters = params;
            _userService.addObserver(this);
            _userService.syncRecipeStatistics();

            return true;
        }

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Timber.d("Background job service stopping abruptly.");
        _userService.deleteObserver(this);
        // Returning true asks the scheduler to retry the job while recipes are still out of sync.
        return _userService.areRecipesOutOfSync();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the three listed codes set _recipesSynced. Any other Integer returns early and the
        // job keeps waiting, while a non-Integer value is logged and still ends the job.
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

            Timber.d("Background job service stopping, sync was successful.");
            _userService.deleteObserver(this);
        } else {
            Timber.e("Update received from user service with unexpected parameter: '%s'!", data.toString());
        }

        jobFinished(_jobParameters, false);
    }
}
