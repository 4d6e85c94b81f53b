// Stand-in for the crash SDK's task helpers: an already completed task.
package taskutil;

import tasks.ResultTask;

public final class TaskFactory {
    public static ResultTask completed(Object result) {
        ResultTask task = new ResultTask();
        task.complete(result, null);
        return task;
    }
}
