package app.scheduler;

import io.reactivex.exceptions.Exceptions;

public abstract class MainScheduler {

  /**
   * Built once when the class loads, so a failure here makes loading the class fail.
   */
  public static final HandlerScheduler mainThread = createMainThread();

  public static HandlerScheduler getMainThread() {
    final HandlerScheduler main = mainThread;
    if (main == null) {
      throw new NullPointerException("scheduler == null");
    }
    return main;
  }

  /**
   * Any Throwable, including the null check below, goes through Exceptions.propagate, so a
   * null scheduler is never returned.
   */
  private static HandlerScheduler createMainThread() {
    final HandlerScheduler scheduler;
    try {
      scheduler = MainSchedulerSupplier.DEFAULT;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
    return scheduler;
  }
}
