// Stand-in for a Play services task continuation: computes the next result from a completed task.
package tasks;

public interface TaskContinuation {
    Object callTask(TaskHandle task) throws Exception;
}
