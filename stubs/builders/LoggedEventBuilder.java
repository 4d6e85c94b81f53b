// Stand-in for the event transport's event builder.
package builders;

import java.util.HashMap;
import java.util.Map;

import transport.LoggedEvent;

public final class LoggedEventBuilder {
    private final Map<String, String> metadata = new HashMap<>();

    public LoggedEventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public LoggedEvent build() {
        return new LoggedEvent(metadata);
    }
}
