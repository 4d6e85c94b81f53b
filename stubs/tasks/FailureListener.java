// Stand-in for a Play services task listener told of the failure.
package tasks;

public interface FailureListener {
    void releaseOnFailure(Exception e);
}
