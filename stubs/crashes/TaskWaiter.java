// Stand-in for the crash SDK's bounded wait on a worker task (four seconds).
package crashes;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.ResultTask;

public final class TaskWaiter {
    public static Object await(ResultTask task) throws InterruptedException, TimeoutException {
        if (!task.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        return task.result;
    }
}
