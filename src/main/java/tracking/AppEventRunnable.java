/*
 * Runnable that logs one named event with its Bundle parameters through an EventLogger created on
 * the tracking SDK's application context. The work is skipped while CrashShield is disabled for
 * this instance. Any Throwable is passed to CrashShield.handle, so a failure is reported there
 * instead of reaching the thread that runs it.
 */
package tracking;

import android.content.Context;
import android.os.Bundle;

import config.TrackingSdk;

import events.EventLogger;

import shield.CrashShield;

import java.util.HashSet;

public final class AppEventRunnable implements Runnable {
    public final int kind;
    public final Bundle params;
    public final String eventName;

    public AppEventRunnable(final String eventName,
                            final Bundle params,
                            int kind) {
        this.kind = kind;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The check is made for this instance, so once CrashShield disables this runnable,
                // later runs return without logging.
                if (CrashShield.isDisabled(this)) {
                    return;
                }
                try {
                    // reading the field makes sure the SDK class is initialised
                    HashSet flags = TrackingSdk.flags;
                    TrackingSdk.sdkInitialized();
                    Context context = TrackingSdk.applicationContext;

                    // A new EventLogger is built for each run, so nothing is kept between events;
                    // logEvent takes the parameters before the name.
                    new EventLogger(context, null).logEvent(this.params, this.eventName);
                    return;
                } catch (Throwable e) {
                    CrashShield.handle(e, this);
                    return;
                }
            }
            default: {
                if (CrashShield.isDisabled(this)) {
                    return;
                }
                try {
                    // reading the field makes sure the SDK class is initialised
                    HashSet flags = TrackingSdk.flags;
                    TrackingSdk.sdkInitialized();
                    Context context = TrackingSdk.applicationContext;

                    new EventLogger(context, null).logEvent(this.params, this.eventName);
                    return;
                } catch (Throwable e) {
                    CrashShield.handle(e, this);
                    return;
                }
            }
        }
    }
}
