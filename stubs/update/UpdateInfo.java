// Stand-in for Play Core's AppUpdateInfo: what the store reports about the installed package.
package update;

import android.content.Intent;

public class UpdateInfo {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public static final int INSTALL_STATUS_UNKNOWN = 0;
    public static final int INSTALL_STATUS_DOWNLOADED = 11;

    public final String packageName;
    public final long availableVersionCode;
    public final int availability;
    public final int installStatus;
    /**
     * The store's update screen, when there is an update to download.
     */
    public final Intent updateIntent;

    public UpdateInfo(String packageName, long availableVersionCode, Intent updateIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateIntent = updateIntent;
        // Availability depends only on the intent and the status is fixed at unknown, while Play
        // Core reports both from the store.
        this.availability = updateIntent == null ? UPDATE_NOT_AVAILABLE : UPDATE_AVAILABLE;
        this.installStatus = INSTALL_STATUS_UNKNOWN;
    }
}
