// Stand-in for the messaging SDK's event subscriber.
package events;

public interface Subscriber {
    void handle(Object event);
}
