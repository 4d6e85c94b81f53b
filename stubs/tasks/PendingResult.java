// Stand-in for a Play Core task: the outcome of a request, set once.
package tasks;

public class PendingResult {

    public boolean complete;
    public Exception error;
    public Object result;

    public synchronized boolean setResult(Object result) {
        if (complete) {
            return false;
        }
        this.complete = true;
        this.result = result;
        return true;
    }

    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return error;
    }

    public synchronized void setError(Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.error = error;
    }
}
