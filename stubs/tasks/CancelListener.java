// Stand-in for a Play services task listener told of the cancellation.
package tasks;

public interface CancelListener {
    void release();
}
