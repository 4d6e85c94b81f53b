// Stand-in for the event transport's context builder.
package support;

import delivery.DeliveryPriority;
import transport.DeliveryContext;

public final class IncludedLayouts {
    public String backendName;
    public DeliveryPriority priority;
    public byte[] extras;

    public IncludedLayouts setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public DeliveryContext build() {
        if (backendName == null || priority == null) {
            // Always names both properties; the event transport's AutoValue builder lists only the
            // missing ones.
            throw new IllegalStateException("Missing required properties: backendName, priority");
        }
        return new DeliveryContext(backendName, extras, priority);
    }
}
