/*
 * Timber tree that forwards each log call to the crash reporter's controller as a LogWriteTask
 * submitted to its worker. Each task is stamped with the milliseconds since the core's start time.
 * Priority and tag are ignored; an exception, when present, is folded into the message text.
 */
package torrerio.ui;

import crashes.CrashController;
import crashes.CrashCore;
import crashes.LogWriteTask;

import crash.CrashReporter;

import timber.log.Timber;

import text.TextBuilder;

public final class ExceptionLogTree extends Timber.Tree {
    public final CrashReporter owner;

    public ExceptionLogTree(CrashReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable exception) {
        CrashReporter reporter = owner;
        CrashController logger = null;
        LogWriteTask entry = null;
        if(exception != null) {
            // E.g. message "load failed" with an IOException gives "load failed, exception:
            // java.io.IOException".
            String msg = TextBuilder.builderOf(message, ", exception: ").append(exception.toString()).toString();
            CrashCore crashCore = reporter.core;
            long elapsed = System.currentTimeMillis() - crashCore.startTime;
            logger = crashCore.controller;
            entry = new LogWriteTask(logger, elapsed, msg);
        } else {
            CrashCore crashCore = reporter.core;
            long elapsed = System.currentTimeMillis() - crashCore.startTime;
            logger = crashCore.controller;
            entry = new LogWriteTask(logger, elapsed, message);
        }
        logger.worker.submit(entry);
    }
}
