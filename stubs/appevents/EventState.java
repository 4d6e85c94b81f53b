// Stand-in for the social SDK's per-key event state: the events waiting to be sent, with the device it logs for.
package appevents;

import java.util.ArrayList;
import java.util.List;

import identifiers.DeviceIdentifiers;

public class EventState {
    public final DeviceIdentifiers identifiers;
    public final String anonymousId;
    public final List<LoggedEvent> events = new ArrayList<>();

    public EventState(DeviceIdentifiers identifiers, String anonymousId) {
        this.identifiers = identifiers;
        this.anonymousId = anonymousId;
    }

    public synchronized int getEventCount() {
        return events.size();
    }

    /**
     * No cap here, unlike the SDK, which skips events when full.
     */
    public synchronized void addEvent(LoggedEvent event) {
        events.add(event);
    }
}
