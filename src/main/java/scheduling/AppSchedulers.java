/*
 * Points at RxJava's shared io scheduler, whose thread pool grows as blocking work needs it.
 */
package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler the app runs its database and network work on.
 */
public final class AppSchedulers {
    public static final Scheduler BACKGROUND = Schedulers.io();
}
