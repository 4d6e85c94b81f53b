// Stand-in for the messaging SDK's request tracker: pending requests by tag, and handing an intent to the app's messaging service.
package messaging;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import tasks.AsyncResult;

public class RequestTracker {
    public final ArrayMap pendingRequests = new ArrayMap();

    /** Hands the intent to the app's service in this process; the task holds the started component, or null when none took it. */
    public static AsyncResult dispatch(Context context, Intent intent) {
        return AsyncResult.completed(context.startService(intent));
    }
}
