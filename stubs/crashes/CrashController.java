// Stand-in for the crash SDK's controller: its single background worker.
package crashes;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.ResultTask;

public class CrashController {
    public final Worker worker = new Worker();

    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Crashlytics worker");
            thread.setDaemon(true);
            return thread;
        });

        public ResultTask submitTask(Callable<?> work) {
            ResultTask task = new ResultTask();
            executor.execute(() -> {
                try {
                    task.complete(work.call(), null);
                } catch (Exception e) {
                    task.complete(null, e);
                }
            });
            return task;
        }

        public void submit(Runnable work) {
            executor.execute(work);
        }
    }
}
