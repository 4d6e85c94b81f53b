// Stand-in for the task library's task, completed when made: its result, and a continuation run on an executor.
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class AsyncResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private RuntimeException exception;

    public static AsyncResult completed(Object result) {
        AsyncResult task = new AsyncResult();
        task.complete(result, null);
        return task;
    }

    public void complete(Object result, RuntimeException exception) {
        this.result = result;
        this.exception = exception;
        done.countDown();
    }

    /** Waits for the task, then returns its result or throws its failure. */
    public Object result() {
        try {
            // Waits for completion and rethrows the failure as is; a Play services Task's
            // getResult throws IllegalStateException while incomplete and wraps failures in
            // RuntimeExecutionException.
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (exception != null) {
            throw exception;
        }
        return result;
    }

    /** A task completed with what the handler makes of this one, run on the executor. */
    public AsyncResult chain(Executor executor, ResultHandler handler) {
        AsyncResult next = new AsyncResult();
        executor.execute(() -> {
            try {
                next.complete(handler.handleResponse(this), null);
            } catch (RuntimeException e) {
                next.complete(null, e);
            }
        });
        return next;
    }
}
