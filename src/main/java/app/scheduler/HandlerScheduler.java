package app.scheduler;

import android.os.Handler;
import android.os.Message;

import app.disposal.DisposableHandle;
import app.reactive.TaskScheduler;
import app.reactive.TaskWorker;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends TaskScheduler {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public TaskWorker createWorker() {
    // Workers from here never mark their messages asynchronous.
    return new HandlerWorker(handler, false);
  }

  @Override
  public DisposableHandle scheduleDirect(Runnable run, TimeUnit unit) {
    if (run == null) {
      throw new NullPointerException("run == null");
    }
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
    // No token is set, so only the returned handle can remove this message. The delay is always 0
    // ms.
    handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(0L));
    return scheduled;
  }
}
