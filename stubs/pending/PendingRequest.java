// Stand-in for a request queued until its listener exists.
package pending;

public interface PendingRequest {
    void run();
}
