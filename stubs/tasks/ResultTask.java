// Stand-in for a task of the crash SDK's worker: its result once the work has run, waited for with await().
package tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultTask {
    private final CountDownLatch done = new CountDownLatch(1);
    public Object result;
    public Exception exception;

    public void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        done.countDown();
    }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return done.await(timeout, unit);
    }
}
