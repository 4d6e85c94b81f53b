// Stand-in for the social SDK's global state: the application context it was set up with and its feature flags.
package config;

import android.content.Context;

import java.util.HashSet;

public final class TrackingSdk {
    public static final HashSet flags = new HashSet();
    public static volatile Context applicationContext;

    private TrackingSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Throws while the SDK has not been set up. */
    public static void sdkInitialized() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, call sdkInitialize() first.");
        }
    }
}
