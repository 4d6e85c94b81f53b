// Stand-in for the support library's handler callback that a node provider sets up on the main looper: it handles no message itself.
package callback;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Returns false, so the Handler's own handleMessage gets each message. */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
