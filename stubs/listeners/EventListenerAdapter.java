// Stand-in for an analytics event listener that hands each event to its target.
package listeners;

public class EventListenerAdapter {
    public final int kind;
    public final Object target;

    public EventListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
