// Stand-in for the event transport's delivery priorities, in the order the event store tops up a batch.
package delivery;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
