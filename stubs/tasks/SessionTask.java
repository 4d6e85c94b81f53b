// Stand-in for Play Core's update-info task: holds the store's answer and hands it to each listener on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import update.UpdateInfo;

public class SessionTask {

    public interface Listener {
        void onSuccess(UpdateInfo info);
    }

    public final UpdateInfo result;

    public SessionTask(UpdateInfo result) {
        this.result = result;
    }

    public void addListener(final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }
}
