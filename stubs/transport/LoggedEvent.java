// Stand-in for the event transport's built event.
package transport;

import java.util.Map;

public final class LoggedEvent extends EventRecord {
    public LoggedEvent(Map<String, String> metadata) {
        super(metadata);
    }
}
