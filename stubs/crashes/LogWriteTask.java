// Stand-in for the crash SDK's log write: one timestamped line kept in the controller's log.
package crashes;

import android.util.Log;

public class LogWriteTask implements Runnable {
    public final CrashController controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(CrashController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        // Only logcat; Crashlytics writes it to the session log.
        Log.d("FirebaseCrashlytics", timestamp + " " + message);
    }
}
