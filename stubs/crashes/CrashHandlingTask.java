// Stand-in for the crash SDK's handling of an uncaught exception on its worker: the crash is logged.
package crashes;

import android.util.Log;

import java.util.concurrent.Callable;

import settingsctl.SettingsController;

public class CrashHandlingTask implements Callable<Object> {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final SettingsController settings;

    public CrashHandlingTask(CrashController controller, long timestamp, Throwable error, Thread thread, SettingsController settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Only logs; Crashlytics itself writes the fatal event into a report for upload.
        Log.e("FirebaseCrashlytics", "Crash at " + timestamp + " on thread " + thread.getName(), error);
        return null;
    }
}
