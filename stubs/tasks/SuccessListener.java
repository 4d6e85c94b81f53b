// Stand-in for a Play services task listener told of the result.
package tasks;

public interface SuccessListener {
    void complete(Object result);
}
