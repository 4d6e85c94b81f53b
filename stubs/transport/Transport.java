// Stand-in for the event transport: schedules an event and tells the callback when it is handed on or failed.
package transport;

import callbacks.ReportCallback;
import events.Event;

public interface Transport {
    void schedule(Event event, ReportCallback callback);
}
