// Stand-in for the event transport's uploader: the event store it sends from and the store that counts dropped events.
package scheduling;

public class EventUploader {
    public final Object eventStore;
    public final Object metricsStore;

    public EventUploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
