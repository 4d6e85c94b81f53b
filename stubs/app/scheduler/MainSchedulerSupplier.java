// Stand-in for the Android scheduler library's holder of the default main-thread scheduler.
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

final class MainSchedulerSupplier {
    static final HandlerScheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private MainSchedulerSupplier() {
    }
}
