/*
 * Error consumer for a screen's requests. kind only labels the log line: kind 4 logs "Request
 * failed (4)" together with the throwable.
 */
package callbacks;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

/**
 * The error side of a screen's request: the failure is logged and the screen keeps what it shows.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        AppLogger.logger.error(throwable, "Request failed (%d)", kind);
    }
}
