// Stand-in for the task library's completion listener.
package tasks;

public interface ResultListener {
    void onResult(AsyncResult task);
}
