// Stand-in for a continuation run when a task completes, however it ended.
package tasks;

public interface CompletionStep {
    Object onComplete(PendingResult task);
}
