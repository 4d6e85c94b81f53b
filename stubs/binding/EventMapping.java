// Stand-in for the social SDK's codeless event binding: the event a view's click is logged as.
package binding;

public final class EventMapping {
    public final String eventName;

    public EventMapping(String eventName) {
        this.eventName = eventName;
    }
}
