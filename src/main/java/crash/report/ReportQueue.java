/*
 * Sends crash reports to a transport as highest-priority events and keeps a capacity counter that
 * moves in steps as time passes. The constructor turns the settings into a millisecond interval
 * and a bounded queue, sized by the truncated maxCapacity, behind a single-thread executor.
 * getAvailableCapacity checks whether that queue is full and updates availableCapacity and
 * lastRefillMillis in place whenever the value changes.
 */
package crash.report;

import android.util.Log;

import callbacks.ReportCallback;

import timing.TimeProvider;

import core.IdentifiedReport;

import events.Event;
import events.Priority;

import model.Report;

import settings.QueueSettings;

import tasks.ResultListener;

import transport.Transport;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportQueue {
    public final TimeProvider clock;
    public final Transport transport;
    public final ThreadPoolExecutor executor;
    public final ArrayBlockingQueue<Runnable> queue;
    public final double maxCapacity;
    public final double decayRate;
    public final long intervalMillis;
    public final int queueCapacity;
    public int availableCapacity;
    public long lastRefillMillis;

    public ReportQueue(Transport transport, QueueSettings config, TimeProvider clock) {
        double capacity = config.maxCapacity;
        // intervalSeconds must be positive, because getAvailableCapacity divides by
        // intervalMillis.
        long interval = config.intervalSeconds * 1000L;
        maxCapacity = capacity;
        decayRate = config.decayRate;
        intervalMillis = interval;
        this.transport = transport;
        this.clock = clock;
        // Truncation: a maxCapacity of 3.9 gives 3 slots, the same number the full check compares
        // against.
        queueCapacity = (int)maxCapacity;
        queue = new ArrayBlockingQueue<>(queueCapacity);
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        availableCapacity = 0;
        lastRefillMillis = 0L;
    }

    public final int getAvailableCapacity() {
        if(lastRefillMillis == 0L) {
            lastRefillMillis = System.currentTimeMillis();
        }

        long now = System.currentTimeMillis();
        long timeElapsed = now - lastRefillMillis;
        // Counts whole intervals only: at 60000 ms per interval, 150000 ms elapsed gives 2 steps.
        int elapsedIntervals = (int)(timeElapsed / intervalMillis);

        // One step per elapsed interval: up while the queue is full, down otherwise
        int newCapacity;
        if(queue.size() == queueCapacity) {
            // Capped at 100 whatever queueCapacity is, so 99 plus 2 steps gives 100.
            newCapacity = Math.min(100, availableCapacity + elapsedIntervals);
        } else {
            newCapacity = Math.max(0, availableCapacity - elapsedIntervals);
        }

        // The clock resets only on a change, so time spent pinned at 0 counts in full once the
        // queue fills.
        if(availableCapacity != newCapacity) {
            availableCapacity = newCapacity;
            lastRefillMillis = System.currentTimeMillis();
        }

        return newCapacity;
    }

    public final void enqueueReport(IdentifiedReport report, ResultListener listener) {
        String message = "Sending report through Google DataTransport: " + report.id;
        // Level 3 is Log.DEBUG.
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable)null);
        }

        Report payload = report.report;
        Priority priority = Priority.HIGHEST;
        Event event = new Event(payload, priority);
        ReportCallback callback = new ReportCallback(this, listener, report, 1);
        transport.schedule(event, callback);
    }
}
