/*
 * Runs the splash screen. It gets services from the dependency container and makes sure a single
 * shared ClientManager exists. It takes the session task from the manager and registers
 * SplashCallback listeners on it. It also schedules a DelayedNavigation for 3.5 seconds later and
 * starts a sync of all users. The resumed flag, true only between onResume and onPause, decides
 * whether showLeaveDialog may show its dialog. removeListener detaches the SessionStateListener
 * from the session's listeners under the session's lock.
 */
package nl.bribelor.torrerio.splash;

import app.torrerio.support.AppProvider;

import common.DelayedNavigation;

import di.DependencyContainer;

import app.ui2.DialogClickListener;

import clientconfig.ClientOptions;

import tasks.SessionTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import client.ClientHolder;
import client.ClientManager;
import client.ClientSession;

import splashui.SessionStateListener;
import splashui.SplashCallback;

import base.PlainActivity;

/**
 * Syncs user data and shows splash screen.
 */
public class SplashActivity extends PlainActivity
{
    public ClientSession sessionHolder;
    public UserService users;
    /**
     * This flag is read by showLeaveDialog to avoid showing a dialog while the activity is not in
     * the foreground.
     */
    public boolean resumed = false;

    public SessionStateListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        TorreRioApplication app = (TorreRioApplication) this.getApplicationContext();
        DependencyContainer container = app.dependencies;

        TranslationService translations = (TranslationService) container.translationServiceProvider.get();
        this.users = (UserService) container.userServiceProvider.get();
        PreferenceService preferences = (PreferenceService) container.preferenceServiceProvider.get();

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        Bundle extras = this.getIntent().getExtras();

        ClientManager manager;

        // Create the shared client manager once.
        synchronized (ClientHolder.class)
        {
            // Checking and assigning under the class lock means two concurrent creators still
            // produce only one ClientManager.
            if (ClientHolder.instance == null)
            {
                Context applicationContext = getApplicationContext();
                // If the application context is null, the activity itself is passed as the
                // context.
                ClientOptions options = new ClientOptions(
                        applicationContext == null ? this : applicationContext, 3);
                ClientHolder.instance = new ClientManager(options);
            }

            manager = ClientHolder.instance;
        }

        sessionHolder = (ClientSession) manager.sessionProvider.get();
        SessionTask sessionTask = sessionHolder.getTask();

        // Listen for session task and finish timer.
        listener = new SessionStateListener(this);
        // This callback, with 1, is added once per creation. onResume adds another, with 0, on
        // every resume.
        sessionTask.addListener(new SplashCallback(this, 1));

        Handler handler = new Handler();
        // new Handler() binds to the looper of the thread running onCreate. The navigation runs
        // 3500 ms later whether or not the session task has finished.
        handler.postDelayed(new DelayedNavigation(4, this, extras), 3500);

        users.syncAll();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        SessionTask sessionTask = sessionHolder.getTask();
        sessionTask.addListener(new SplashCallback(this, 0));

        resumed = true;
    }

    public final void showLeaveDialog()
    {
        AppProvider dialog = new AppProvider(this);

        dialog.setMessageRes(R.string.session_state_needed);
        dialog.setTitleRes(R.string.initial_login);
        dialog.setPositiveButton(R.string.button_start, new DialogClickListener(1, this));

        // When the activity is finishing or paused, the dialog is skipped, but the listener below
        // is still removed.
        if (!this.isFinishing() && resumed)
        {
            dialog.buildDialog().show();
        }

        // Don't close, just show dialog in the meantime.
        removeListener();
    }

    public final void removeListener()
    {
        if (sessionHolder != null && listener != null)
        {
            // The null checks let this run from onDestroy or onActivityResult whatever state the
            // fields are in. The session object is locked while its listener collection is
            // changed.
            synchronized (sessionHolder)
            {
                sessionHolder.listeners.remove(listener);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17362 with a result other than RESULT_OK detaches the listener. All
        // other results leave it in place.
        if (requestCode == 17362 && resultCode != Activity.RESULT_OK)
        {
            removeListener();
        }
    }

    @Override
    public final void onDestroy()
    {
        // The listener is detached before the base class tears down, so the session no longer
        // refers to it.
        removeListener();
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        resumed = false;
    }
}
