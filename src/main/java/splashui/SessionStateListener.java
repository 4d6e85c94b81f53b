/*
 * Receives each install-status change of the running update and opens the splash screen's leave
 * dialog only for the downloaded status. Every other status is ignored, and nothing is kept
 * between calls.
 */
package splashui;

import update.InstallStateListener;
import update.UpdateInfo;

import nl.bribelor.torrerio.splash.SplashActivity;

/**
 * Follows the update download started from the splash screen and offers to install it once it is
 * downloaded.
 */
public final class SessionStateListener implements InstallStateListener {

    public final SplashActivity activity;

    public SessionStateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(int installStatus) {
        if (installStatus == UpdateInfo.INSTALL_STATUS_DOWNLOADED) {
            activity.showLeaveDialog();
        }
    }
}
