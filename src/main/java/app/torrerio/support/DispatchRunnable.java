/*
 * Holds an int and a target, and when run passes the int on according to mode. The int goes to a
 * font callback reached through a holder, to a font callback directly, or to a generic
 * IntCallback.
 */
package app.torrerio.support;

import callback.CallbackHolder;

import dispatch.IntCallback;

import androidx.core.content.res.ResourcesCompat.FontCallback;

// Runnable that forwards a stored int argument to a target chosen by mode.
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int argument;

    public DispatchRunnable(int arg, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // In mode 0 the holder's callback may be null, and then the run does nothing.
                FontCallback m = ((CallbackHolder) target).callback;
                if (m != null) m.onFontRetrievalFailed(argument);
                break;
            case 1:
                ((FontCallback) target).onFontRetrievalFailed(argument);
                break;
            default:
                ((IntCallback) target).invoke(argument);
                break;
        }
    }
}
