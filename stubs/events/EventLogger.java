// Stand-in for the social SDK's app-events logger: logged events are kept in memory here, as the SDK would queue them for upload.
package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appevents.EventRecorder;

public class EventLogger extends EventRecorder {
    /** Every event logged so far, oldest first: its name and its parameters. */
    public static final List<Object[]> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    public EventLogger(Context context, String applicationId) {
        super(context, applicationId);
    }

    public void logEvent(Bundle params, String eventName) {
        loggedEvents.add(new Object[] {eventName, params == null ? new Bundle() : new Bundle(params)});
        Log.d("AppEvents", "Logged event " + eventName);
    }
}
