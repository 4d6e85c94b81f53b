// Stand-in for Play Core's connection to the store's update service, with the handler its requests run on.
package ipc;

import android.os.Handler;

public class ServiceChannel {

    private final Handler handler;

    public ServiceChannel(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
