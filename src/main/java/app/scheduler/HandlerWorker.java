/*
 * Rx worker that posts each task to a Handler as a Message tagged with the worker itself, so
 * dispose can drop every pending task of this worker in one removeCallbacksAndMessages call. The
 * volatile disposed flag is read before posting and again after it, so a schedule call racing a
 * dispose either returns a disposed handle or has its message removed.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.accessibility.AccessibilityMessageCompat;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler.Worker {
  public final Handler handler;
  public final boolean async;

  public volatile boolean disposed;

  public HandlerWorker(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override
  public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    if (disposed) {
      return Disposables.disposed();
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    message.obj = this; // Used as token for batch disposal of this worker's runnables.
    if (async) {
      AccessibilityMessageCompat.setAsynchronous(message);
    }

    handler.sendMessageDelayed(message, unit.toMillis(delay));

    // Re-check disposed state for removing in case we were racing a call to dispose().
    if (disposed) {
      handler.removeCallbacks(scheduled);
      return Disposables.disposed();
    }

    return scheduled;
  }

  @Override
  public void dispose() {
    // Set before the removal so a concurrent schedule that has already posted sees it on its
    // re-check and removes its own message.
    disposed = true;
    handler.removeCallbacksAndMessages(this /* token */);
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
