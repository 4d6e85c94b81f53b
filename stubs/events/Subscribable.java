// Stand-in for the messaging SDK's event source a subscriber is added to.
package events;

public interface Subscribable {
    void subscribeBoth(Subscriber subscriber);
}
