/*
 * Wraps a task posted to a Handler so it can be cancelled by removing it from that handler's
 * queue, and so a throwing task reports to RxJavaPlugins.
 */
package app.scheduler;

import android.os.Handler;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ScheduledRunnable implements Runnable, Disposable {
  public final Handler handler;
  public final Runnable runnable;

  public volatile boolean disposed;

  public ScheduledRunnable(Handler handler, Runnable runnable) {
    this.handler = handler;
    this.runnable = runnable;
  }

  @Override
  public void dispose() {
    // Removal is what cancels the task; run never reads disposed, so a task the looper has already
    // dequeued still runs.
    handler.removeCallbacks(this);
    disposed = true;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void run() {
    // Errors go to RxJavaPlugins instead of propagating out of the Handler's looper.
    try {
      runnable.run();
    } catch (Throwable t) {
      RxJavaPlugins.onError(t);
    }
  }
}
