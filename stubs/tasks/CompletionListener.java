// Stand-in for a Play services task listener told when the task completes, however it ended.
package tasks;

public interface CompletionListener {
    void completeStatus(TaskHandle task);
}
