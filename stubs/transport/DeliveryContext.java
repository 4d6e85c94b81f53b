// Stand-in for the event transport's context: the backend an event goes to, its priority and extras.
package transport;

import java.util.Arrays;
import java.util.Objects;

import delivery.DeliveryPriority;
import support.IncludedLayouts;

public final class DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final DeliveryPriority priority;

    public DeliveryContext(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static IncludedLayouts builder() {
        IncludedLayouts builder = new IncludedLayouts();
        builder.priority = DeliveryPriority.DEFAULT;
        return builder;
    }

    /** The same backend and extras at another priority. */
    public DeliveryContext withPriority(DeliveryPriority priority) {
        return new DeliveryContext(backendName, extras, priority);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeliveryContext)) {
            return false;
        }
        DeliveryContext context = (DeliveryContext) other;
        return backendName.equals(context.backendName) && Arrays.equals(extras, context.extras) && priority == context.priority;
    }

    @Override
    public int hashCode() {
        // Unlike AutoValue's TransportContext hash, skips XORing the backend hash into 1000003
        // first, so values differ from the library's.
        return (Objects.hashCode(backendName) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ Objects.hashCode(priority);
    }

    @Override
    public String toString() {
        // Omits the extras, which TransportContext prints Base64-encoded.
        return "DeliveryContext(" + backendName + ", " + priority + ")";
    }
}
