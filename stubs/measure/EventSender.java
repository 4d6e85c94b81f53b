// Stand-in for the analytics SDK's event sender: events and user properties, logged.
package measure;

import android.os.Bundle;
import android.util.Log;

/**
 * Events and properties are only logged here; the analytics SDK stores and uploads them.
 */
public class EventSender {
    public final Object core;

    public EventSender(Object core) {
        this.core = core;
    }

    public void setUserProperty(long timeMillis, Object value, String origin, String name) {
        Log.d("FA", "Setting user property " + origin + "/" + name + " = " + value + " at " + timeMillis);
    }

    public void logEvent(long timeMillis, Bundle params, String origin, String name) {
        logEventInternal(origin, name, params, true, true, timeMillis);
    }

    public void logEventInternal(String origin, String name, Bundle params, boolean checkOrigin, boolean fromApp, long timeMillis) {
        Log.d("FA", "Logging event " + origin + "/" + name + " " + params + " at " + timeMillis);
    }
}
