// Stand-in for a library debouncer: each call of run() reschedules the action after the delay on the main thread.
package timing;

import android.os.Handler;
import android.os.Looper;

public final class Debounce implements Runnable {
    public final long delayMillis;
    public final Runnable action;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private Debounce(long delayMillis, Runnable action) {
        this.delayMillis = delayMillis;
        this.action = action;
    }

    public static Debounce create(long delayMillis, Runnable action) {
        return new Debounce(delayMillis, action);
    }

    @Override
    public void run() {
        handler.removeCallbacks(action);
        handler.postDelayed(action, delayMillis);
    }
}
