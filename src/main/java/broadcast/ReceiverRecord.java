/*
 * Pairs a broadcast receiver with its intent filter and two flags, dead and registered, that
 * callers set directly; toString prints the receiver and filter and marks dead records.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRecord {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    public boolean dead;
    public boolean registered;

    public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
        this.filter = filter;
        this.receiver = receiver;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Receiver{");
        builder.append(receiver);
        builder.append(" filter=");
        builder.append(filter);
        // Only dead shows in the text; the registered flag is left out.
        if(dead) {
            builder.append(" DEAD");
        }

        builder.append("}");
        return builder.toString();
    }
}
