// Stand-in for the crash SDK's send callback: completes the listener's task with the report, or with the failure.
package callbacks;

import core.IdentifiedReport;
import crash.report.ReportQueue;
import tasks.AsyncResult;
import tasks.ResultListener;

public final class ReportCallback {
    public final ReportQueue queue;
    public final ResultListener listener;
    public final IdentifiedReport report;
    public final int kind;

    public ReportCallback(ReportQueue queue, ResultListener listener, IdentifiedReport report, int kind) {
        this.queue = queue;
        this.listener = listener;
        this.report = report;
        this.kind = kind;
    }

    /** Called by the transport; error is null when the report was handed on. */
    public void onSchedule(Exception error) {
        AsyncResult task = new AsyncResult();
        if (error != null) {
            task.complete(null, new RuntimeException(error));
        } else {
            task.complete(report, null);
        }
        listener.onResult(task);
    }
}
