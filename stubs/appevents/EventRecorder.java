// Stand-in for the app-events logger of the social SDK: the context and application id it logs for.
package appevents;

import android.content.Context;

public class EventRecorder {
    public final Context context;
    public final String applicationId;

    public EventRecorder(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }
}
