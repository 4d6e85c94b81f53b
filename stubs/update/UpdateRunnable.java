// Stand-in for Play Core's update requests run on the service channel: kind 1 completes an update, kind 2 posts a request.
package update;

import ipc.ServiceChannel;
import tasks.ResultSource;

public class UpdateRunnable implements Runnable {

    public final Object owner;
    public final ResultSource result;
    public final ResultSource source;
    public final Object request;
    public final int kind;

    public UpdateRunnable(Object owner, ResultSource result, ResultSource source, Object request, int kind) {
        this.owner = owner;
        this.result = result;
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // Runs the wrapped request on the channel's thread.
            ((UpdateRunnable) request).run();
        } else {
            ((UpdateService) owner).completeUpdate((String) request, result);
        }
    }
}
