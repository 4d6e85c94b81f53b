// Stand-in for Play Core's in-app update manager: asks the update service about this package and keeps the install-state listeners.
package client;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import tasks.SessionTask;

import update.InstallStateListener;
import update.UpdateClient;
import update.UpdateInfo;
import update.UpdateService;

public class ClientSession extends UpdateClient {

    public final Set<InstallStateListener> listeners = new HashSet<>();

    public ClientSession(Context context, UpdateService service) {
        super(context, service);
    }

    public SessionTask getTask() {
        return new SessionTask(service.requestUpdateInfo(context.getPackageName()));
    }

    /**
     * Opens the store's update screen for the result; false when the store offers no update.
     */
    public boolean startUpdateFlowForResult(UpdateInfo info, Activity activity, int requestCode) {
        if (info.updateIntent == null) {
            return false;
        }
        activity.startActivityForResult(info.updateIntent, requestCode);
        return true;
    }
}
