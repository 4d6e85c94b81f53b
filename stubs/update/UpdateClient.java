// Stand-in for Play Core's in-app update manager (no Play Store on this host): what the complete-update call reads.
package update;

import android.content.Context;

public class UpdateClient {

    public final Context context;
    public final UpdateService service;

    public UpdateClient(Context context, UpdateService service) {
        this.context = context;
        this.service = service;
    }
}
