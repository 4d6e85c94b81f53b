// Stand-in for the handle an observer receives when it subscribes; disposing it ends the subscription.
package disposables;

public interface Subscription {
    void dispose();
}
