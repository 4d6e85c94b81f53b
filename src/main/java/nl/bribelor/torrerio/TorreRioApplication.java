/*
 * Android calls onCreate once per process, before any screen, service or receiver starts. The
 * steps run in a fixed order: first the superclass, then DBFlow's FlowManager, then the
 * DependencyContainer built from its three modules. Only after that are two services taken from
 * the container's providers, one to count the launch and one to subscribe to the push topic.
 */
package nl.bribelor.torrerio;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import di.DependencyContainer;

import modules.DatabaseModule;

import services.ServiceProvider;

import sdk.SessionManager;

import nl.bribelor.torrerio.model.service.NotificationService;
import nl.bribelor.torrerio.model.service.RatingPreferenceService;

/**
 * Opens the database and builds the services every screen, service and receiver takes from it.
 */
public class TorreRioApplication extends Application {

    public static final int initState = 0;

    /**
     * This field is public and is assigned in onCreate, so it is null until then. Other components
     * reach their services through it.
     */
    public DependencyContainer dependencies;

    @Override
    public void onCreate() {
        super.onCreate();

        // The database opens through the plain SQLite helper (db.DatabaseHelper).
        FlowManager.init(new FlowConfig.Builder(this).build());

        // The app module hands this application to the container (AppProvider kind 1).
        dependencies = new DependencyContainer(new SessionManager(this), new DatabaseModule(), new ServiceProvider());

        // Each start counts as a launch for the rating prompt.
        ((RatingPreferenceService) dependencies.ratingPreferenceServiceProvider.get()).addRatingLaunchCount();

        // Every install receives the general push topic, logged in or not.
        ((NotificationService) dependencies.notificationServiceProvider.get()).subscribeToGeneralTopic();
    }
}
