// Stand-in for a Play services task as its listeners see it: whether it succeeded, and why not.
package tasks;

public interface TaskHandle {
    boolean isSuccessful();

    Exception getException();
}
