// Stand-in for Play Core's update service: no store is installed here, so it never connects and offers no newer version.
package update;

import android.content.Context;
import android.content.pm.PackageManager;

import ipc.ServiceChannel;
import playlog.PlayLogger;
import tasks.ResultSource;

public class UpdateService {

    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    /**
     * The channel to the store's update service. No store is installed on this host, so it stays null.
     */
    public ServiceChannel connection;

    public final Context context;

    public UpdateService(Context context) {
        this.context = context;
    }

    /**
     * The store's answer for the installed package: with no store the newest version on offer is the
     * installed one.
     */
    public UpdateInfo requestUpdateInfo(String packageName) {
        logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        return new UpdateInfo(packageName, installed, null);
    }

    /**
     * Nothing was downloaded through this service, so there is no update to install.
     */
    public void completeUpdate(String packageName, ResultSource result) {
        result.task.setError(new InstallException(InstallException.ERROR_DOWNLOAD_NOT_PRESENT));
    }
}
