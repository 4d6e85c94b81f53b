// Stand-in for a Play Core task source: the side of a request that completes its task.
package tasks;

public class ResultSource {

    public final PendingResult task = new PendingResult();

    public void setResult(Object result) {
        if (!task.setResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object result) {
        return task.setResult(result);
    }
}
