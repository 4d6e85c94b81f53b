// Stand-in for the social SDK's codeless click logging: the mapped event is logged off the main thread.
package tracking;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import binding.EventMapping;

public final class ViewEventLogger {
    private ViewEventLogger() {
    }

    public static void logViewEvent(EventMapping mapping, View hostView, View targetView) {
        // The views are not read here, unlike the SDK, which builds parameters from them.
        Bundle params = new Bundle();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new AppEventRunnable(mapping.eventName, params, 0));
    }
}
