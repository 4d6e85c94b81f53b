// Stand-in for the analytics SDK's session component: runs on its worker thread, once initialised.
package measure;

import android.os.Looper;

public class SessionComponent {
    public final Object core;
    public final Looper worker;
    public boolean initialized;

    public SessionComponent(Object core, Looper worker) {
        this.core = core;
        this.worker = worker;
    }

    public void checkOnWorker() {
        if (Looper.myLooper() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
