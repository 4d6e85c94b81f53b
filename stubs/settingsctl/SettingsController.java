// Stand-in for the crash SDK's settings controller: what a settings fetch reads and updates.
package settingsctl;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class SettingsController {
    public Object context;
    public Object settingsCall;
    public Object appData;
    public Object parser;
    public Object cacheStore;
    public final Object settings = new AtomicReference<>();
    public final Object pendingSettings = new AtomicReference<>();

    public static void logSettings(String message, JSONObject json) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
