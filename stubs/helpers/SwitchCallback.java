// Stand-in for the messaging SDK's small callbacks chosen by kind: 20 is the continuation after a bind fallback (result 403), the others read a value from the Context.
package helpers;

import android.content.Context;

import tasks.AsyncResult;
import tasks.ResultHandler;

public final class SwitchCallback implements ResultHandler {
    /** Result code for a message handed on by binding to the service instead of starting it. */
    public static final int FALLBACK_TO_BIND = 403;

    public final int kind;

    public SwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object handleResponse(AsyncResult task) {
        return FALLBACK_TO_BIND;
    }

    /** The app's target SDK level, as the version entry's value. */
    public String valueFor(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }
}
