/*
 * Leaves the current screen for LoginActivity, copying the given extras onto the new intent, then
 * finishes the screen that posted it.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import nl.bribelor.torrerio.user.LoginActivity;

/**
 * Posted by the splash screen (kind 4): leaves the splash for the login screen, which goes on to the
 * dashboard when the user is logged in, and passes the launch extras on.
 */
public final class DelayedNavigation implements Runnable {

    /**
     * Stored but never read by run, so every instance navigates the same way.
     */
    public final int kind;
    public final Activity activity;
    public final Bundle extras;

    public DelayedNavigation(int kind, Activity activity, Bundle extras) {
        this.kind = kind;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Finishing after startActivity takes the leaving screen off the back stack, so Back from
        // login does not return to it.
        activity.finish();
    }
}
