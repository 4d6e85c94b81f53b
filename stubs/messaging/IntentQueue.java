// Stand-in for the messaging SDK's intent-handling service: the intents still being handled.
package messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IntentQueue {
    public final List<Intent> pending = new ArrayList<>();

    public synchronized void add(Intent intent) {
        pending.add(intent);
    }

    /** Marks the intent handled. */
    public synchronized void complete(Intent intent) {
        pending.remove(intent);
    }
}
