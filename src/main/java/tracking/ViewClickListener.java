/*
 * Click listener that chains to a view's existing click listener and then logs a view event for
 * the mapping through ViewEventLogger, holding the host and target views only weakly so they can
 * be collected. Two CrashShield layers are used: one keyed to this listener around the whole
 * logging step, and one keyed to ViewEventLogger around the logger call.
 */
package tracking;

import android.view.View;

import binding.EventMapping;
import binding.ViewListeners;

import shield.CrashShield;

import java.lang.ref.WeakReference;

public final class ViewClickListener implements View.OnClickListener {

    public final EventMapping mapping;
    public final View.OnClickListener originalListener;
    public final WeakReference targetRef;
    public final WeakReference hostRef;
    public boolean initialized;

    public ViewClickListener(EventMapping mapping, View hostView, View targetView) {
        initialized = false;
        // The existing listener is fetched through ViewListeners and captured once, at
        // construction.
        originalListener = ViewListeners.getClickListener(targetView);
        this.mapping = mapping;
        this.targetRef = new WeakReference(targetView);
        this.hostRef = new WeakReference(hostView);
        this.initialized = true;
    }

    @Override
    public void onClick(View view) {
        // The app's own listener runs outside the shield, so its exceptions reach the app and a
        // later click still reaches it. A click whose listener throws is not logged.
        if (originalListener != null) {
            originalListener.onClick(view);
        }
        if (CrashShield.isDisabled(this)) {
            return;
        }
        try {
            // Logging needs both views; if either has been collected, the click still reaches the
            // original listener but is not logged.
            if (this.hostRef.get() != null) {
                if (this.targetRef.get() != null) {
                    EventMapping mapping = this.mapping;
                    View hostView = (View) this.hostRef.get();
                    View targetView = (View) this.targetRef.get();
                    if (!CrashShield.isDisabled(ViewEventLogger.class)) {
                        try {
                            ViewEventLogger.logViewEvent(mapping, hostView, targetView);
                        } catch (Throwable e) {
                            // A logger failure is reported under ViewEventLogger and handled in
                            // this inner catch, so the outer handler sees only errors raised
                            // outside the logger call.
                            CrashShield.handle(e, ViewEventLogger.class);
                        }
                    }
                }
            }
            return;
        } catch (Throwable e) {
            CrashShield.handle(e, this);
        }
    }
}
