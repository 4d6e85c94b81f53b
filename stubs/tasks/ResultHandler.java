// Stand-in for the task library's continuation: the next result from a completed task.
package tasks;

public interface ResultHandler {
    Object handleResponse(AsyncResult task);
}
