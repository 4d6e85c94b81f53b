package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.accessibility.AccessibilityMessageCompat;
import app.disposal.DisposableHandle;
import app.handles.EmptyHandle;
import app.reactive.ScheduledAction;
import app.reactive.TaskWorker;

import java.util.concurrent.TimeUnit;

/**
 * Posts actions to one Handler. Tagging each message with this worker lets dispose() drop all of
 * its still-pending messages in one call.
 */
public final class HandlerWorker extends TaskWorker {
  public final Handler handler;
  public final boolean async;

  public volatile boolean disposed;

  public HandlerWorker(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override
  public DisposableHandle schedule(ScheduledAction run, TimeUnit unit) {
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    // After dispose, nothing is posted and an inert handle is returned.
    if (disposed) {
      return EmptyHandle.INSTANCE;
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    message.obj = this; // Used as token for batch disposal of this worker's runnables.
    if (async) {
      AccessibilityMessageCompat.setAsynchronous(message);
    }

    // The delay is always 0 ms because toMillis is given 0, so the action only waits its turn in
    // the queue.
    handler.sendMessageDelayed(message, unit.toMillis(0L));

    // Re-check disposed state for removing in case we were racing a call to dispose().
    if (disposed) {
      handler.removeCallbacks(scheduled);
      return EmptyHandle.INSTANCE;
    }

    return scheduled;
  }

  @Override
  public void dispose() {
    disposed = true;
    handler.removeCallbacksAndMessages(this /* token */);
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
