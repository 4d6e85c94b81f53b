// Stand-in for the analytics SDK's persisted state: session id, last activity, pending-session flag and rollouts.
package measure;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class PersistedState {
    /** A session ends after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final AtomicBoolean newSessionPending = new AtomicBoolean(false);
    public final AtomicLong lastActiveTime = new AtomicLong(0);
    public final AtomicLong sessionId = new AtomicLong(0);
    public final AtomicReference<String> rollouts = new AtomicReference<>("");

    public boolean shouldStartSession(long timeMillis) {
        return timeMillis - lastActiveTime.get() > SESSION_TIMEOUT_MILLIS;
    }
}
