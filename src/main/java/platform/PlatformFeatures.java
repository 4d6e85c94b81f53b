/*
 * A single flag computed once at class load from SDK_INT. It is true from API 21 upward and cannot
 * change while the process runs.
 */
package platform;

import android.os.Build;

/**
 * Features of the running Android version that the app chooses between.
 */
public final class PlatformFeatures {
    /**
     * JobScheduler came with Lollipop; older versions retry through the ConnectivitySyncReceiver.
     */
    public static final boolean supportsJobScheduler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private PlatformFeatures() {
    }
}
