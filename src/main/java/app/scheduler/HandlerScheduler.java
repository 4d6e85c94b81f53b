/*
 * Runs Rx work on the thread of a given Android Handler: scheduleDirect posts a ScheduledRunnable
 * as a delayed Message, and createWorker hands out a HandlerWorker on the same handler with async
 * off.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler, false);
  }

  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) {
      throw new NullPointerException("run == null");
    }
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    // The delay goes through toMillis, so a sub-millisecond delay such as 500 microseconds
    // truncates to 0 and the task runs on the next pass of the looper.
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // No token is set, so only the returned handle can remove this message.
    handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(delay));
    return scheduled;
  }
}
