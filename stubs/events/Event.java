// Stand-in for the event transport's event: a payload and the priority it is sent at.
package events;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
