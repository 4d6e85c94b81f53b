// Stand-in for the event transport's priority codec: a priority is stored as its integer code.
package codec;

import delivery.DeliveryPriority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static DeliveryPriority fromValue(int value) {
        DeliveryPriority[] priorities = DeliveryPriority.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }

    public static int toValue(DeliveryPriority priority) {
        return priority.ordinal();
    }
}
