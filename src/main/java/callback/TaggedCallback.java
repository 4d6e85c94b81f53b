/*
 * Serves as both the completion Action and the error Consumer of one subscription, so one instance
 * can be passed twice. run logs at debug and accept at warn, with fixed messages whatever the tag.
 */
package callback;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import logging.AppLogger;

/**
 * Ends a background upload that nobody waits for: tag 6 logs its completion, tag 7 its error
 * (the recipe statistics sent from the ingredient screen).
 */
public final class TaggedCallback implements Action, Consumer<Throwable> {
    public final int tag;

    public TaggedCallback(int tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        AppLogger.log.debug("Recipe statistics sent.");
    }

    @Override
    public void accept(Throwable throwable) {
        AppLogger.log.warn(throwable, "Could not send the recipe statistics.");
    }
}
