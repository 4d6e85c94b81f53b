/*
 * Item click listener that wraps whatever listener an AdapterView already had. Each click runs
 * that listener first; then, if the host and target views can still be reached, it logs a view
 * event for the mapping through ViewEventLogger under CrashShield. Weak references let both views
 * be collected while this listener exists.
 */
package tracking;

import android.view.View;
import android.widget.AdapterView;

import binding.EventMapping;

import shield.CrashShield;

import java.lang.ref.WeakReference;

public final class AdapterItemClickListener implements AdapterView.OnItemClickListener {

    public final EventMapping mapping;
    public final AdapterView.OnItemClickListener originalListener;
    public final WeakReference targetRef;
    public final WeakReference hostRef;
    public boolean initialized;

    public AdapterItemClickListener(EventMapping mapping, View hostView, AdapterView targetView) {
        initialized = false;
        // Read once here, so the wrapped listener is the one the view had before this object was
        // created.
        originalListener = targetView.getOnItemClickListener();
        this.mapping = mapping;
        this.targetRef = new WeakReference(targetView);
        this.hostRef = new WeakReference(hostView);
        this.initialized = true;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (originalListener != null) {
            originalListener.onItemClick(parent, view, position, id);
        }

        if (this.hostRef.get() != null) {
            if (this.targetRef.get() != null) {
                View hostView = (View) this.hostRef.get();
                View targetView = (View) this.targetRef.get();
                EventMapping mapping = this.mapping;

                // Only the logging is guarded; an exception from the original listener propagates,
                // and that click is not logged.
                if (!CrashShield.isDisabled(ViewEventLogger.class)) {
                    try {
                        ViewEventLogger.logViewEvent(mapping, hostView, targetView);
                    } catch (Throwable e) {
                        CrashShield.handle(e, ViewEventLogger.class);
                    }
                }
            }
        }
    }
}
