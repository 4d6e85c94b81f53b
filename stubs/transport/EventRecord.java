// Stand-in for the event transport's stored event: here only its metadata, which the store reads back.
package transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import builders.LoggedEventBuilder;

public class EventRecord {
    public final Map<String, String> metadata;

    public EventRecord(Map<String, String> metadata) {
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A builder holding this event's metadata. */
    public LoggedEventBuilder toBuilder() {
        LoggedEventBuilder builder = new LoggedEventBuilder();
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            builder.addMetadata(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventRecord && metadata.equals(((EventRecord) other).metadata);
    }

    @Override
    public int hashCode() {
        return metadata.hashCode();
    }

    @Override
    public String toString() {
        return "Event" + metadata;
    }
}
