// Stand-in for a Play services task: completed once with a result, a failure or a cancellation.
package tasks;

public class TaskImpl implements TaskHandle {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object result) {
        checkNotComplete();
        this.result = result;
    }

    /**
     * Accepts null, which leaves the task successful; Play services throws on a null exception.
     */
    public synchronized void setException(Exception exception) {
        checkNotComplete();
        this.exception = exception;
    }

    public synchronized void cancel() {
        checkNotComplete();
        this.canceled = true;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
