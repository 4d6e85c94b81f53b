/*
 * Responds to connectivity-change broadcasts by deciding whether to start a background recipe
 * sync. On a connected mobile or Wi-Fi network it asks the UserService whether recipes are out of
 * sync and starts BackgroundSyncService when they are. In both cases it then disables this
 * receiver through the PackageManager. Once disabled, the receiver gets no further broadcasts
 * until setReceiverEnabled(context, true) is called.
 */
package nl.bribelor.torrerio.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.service.BackgroundSyncService;
import nl.bribelor.torrerio.model.service.UserService;

import logging.SimpleBinding;
import logging.AppLogger;

public class ConnectivitySyncReceiver extends BroadcastReceiver {

    public UserService userService;

    @Override
    public final synchronized void onReceive(final Context context, Intent intent)
    {
        final TorreRioApplication app = ((TorreRioApplication)context.getApplicationContext());
        // The service is fetched from the application's dependency graph on every broadcast, so
        // the context's application must be a TorreRioApplication or the cast fails.
        userService = (UserService) app.dependencies.userServiceProvider.get();

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            final SimpleBinding logger = AppLogger.tree;
            logger.debug("ConnectivitySyncReceiver called...", new Object[0]);

            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network; a network that is still
            // connecting counts as connected here.
            boolean hasInternet = info != null && info.isConnectedOrConnecting();

            if (hasInternet) {
                // Any other network type only logs a message and leaves the receiver enabled.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE ||
                        info.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    logger.debug("We have internet, start update check and disable receiver!");

                    // Check if we need to start a background update
                    boolean requiresUpdate = userService.areRecipesOutOfSync();

                    if (requiresUpdate) {
                        // It does, and we have an internet connection: disable ourselves and start the BackgroundSyncService.
                        setReceiverEnabled(context, false);
                        final Intent syncService = new Intent(context, BackgroundSyncService.class);
                        logger.debug("Starting background service...");
                        context.startService(syncService);
                    }
                    else {
                        // Disabling here as well means no further connectivity broadcasts reach
                        // the receiver once recipes are known to be in sync.
                        setReceiverEnabled(context, false);
                        logger.debug("Receiver invoked, but the user items were already in-sync.");
                    }
                }
                else logger.debug("Receiver invoked, network was connected, but no permission given to continue (probably update only allowed on WiFi).");
            }
            else{
                // No internet connection, do nothing
                logger.debug("Receiver invoked, but the network is not connected.");
            }
        }
    }

    /**
     * Changes the enabled state of this receiver component. DONT_KILL_APP keeps the running
     * process alive, and the setting persists until it is changed again.
     */
    public static void setReceiverEnabled(Context context, boolean enable)
    {
        ComponentName comp = new ComponentName(context, ConnectivitySyncReceiver.class);
        final PackageManager pack = context.getPackageManager();

        pack.setComponentEnabledSetting(
                comp,
                enable
                        ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
