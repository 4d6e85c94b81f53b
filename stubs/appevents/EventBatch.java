// Stand-in for a batch of the social SDK's logged events, grouped by key.
package appevents;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class EventBatch {
    public final HashMap<TokenAppKey, List<LoggedEvent>> events = new HashMap<>();

    public Set<TokenAppKey> keys() {
        return events.keySet();
    }

    public List<LoggedEvent> eventsFor(TokenAppKey key) {
        return events.get(key);
    }
}
