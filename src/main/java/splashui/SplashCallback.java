/*
 * Handles the result of the update check for the splash screen, and the caller's kind picks the
 * branch. For kind 1, an available update registers the activity's install listener and starts the
 * update flow; any other kind only checks whether a download has already finished.
 */
package splashui;

import tasks.SessionTask;

import update.UpdateInfo;

import nl.bribelor.torrerio.splash.SplashActivity;

/**
 * The splash screen's answer to the update check: kind 1 (onCreate) starts downloading an available
 * update and listens to its progress, kind 0 (onResume) offers to install an update that is already
 * downloaded.
 */
public final class SplashCallback implements SessionTask.Listener {

    public final SplashActivity activity;
    public final int kind;

    public SplashCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(UpdateInfo info) {
        if (kind == 1) {
            if (info.availability == UpdateInfo.UPDATE_AVAILABLE) {
                // The listener is added under the holder's lock, and before the flow starts, so it
                // is already registered when the first status arrives.
                synchronized (activity.sessionHolder) {
                    activity.sessionHolder.listeners.add(activity.listener);
                }
                activity.sessionHolder.startUpdateFlowForResult(info, activity, 17362);
            }
        } else if (info.installStatus == UpdateInfo.INSTALL_STATUS_DOWNLOADED) {
            activity.showLeaveDialog();
        }
    }
}
