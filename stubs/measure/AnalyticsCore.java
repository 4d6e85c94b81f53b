// Stand-in for the analytics SDK's core: its state, clock, logger, flags and event sender.
package measure;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsCore {
    public final PersistedState prefs = new PersistedState();
    public final Object clock = new Object();
    public final Logger logger = new Logger();
    public final Config config = new Config();
    public final EventSender eventSender = new EventSender(this);
    public boolean enabled = true;
    private final SessionHelper sessionHelper = new SessionHelper();

    /**
     * Returns a plain field that starts true, whereas the analytics SDK decides this from its
     * stored and manifest collection settings.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public SessionHelper getSessionHelper() {
        return sessionHelper;
    }

    public static void checkState(PersistedState state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLogger(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkComponent(EventSender sender) {
        if (sender == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Config {
        public final Set<String> enabledFlags = new HashSet<>();

        public boolean flagEnabled(String packageName, String flag) {
            return enabledFlags.contains(flag);
        }
    }

    public static class SessionHelper {
        public int sessions;

        public void onNewSession() {
            sessions++;
        }
    }
}
