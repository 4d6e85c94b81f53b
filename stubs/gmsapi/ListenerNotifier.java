// Stand-in for the Play services listener-holder notifier: delivers an event to the registered listener.
package gmsapi;

public interface ListenerNotifier {
    void onLocationResult(Object listener);

    /** Told when the listener could not be notified. */
    void verifyState();
}
