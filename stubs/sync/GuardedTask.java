// Stand-in for the event store's unit of work run under its lock.
package sync;

public interface GuardedTask {
    Object runTask();
}
