// Stand-in for the analytics SDK's wrapper that carries an app's event listener to the measurement service.
package com.google.android.gms.internal.measurement;

import listeners.EventListenerAdapter;

public class e0_2 {
    public final EventListenerAdapter listener;

    public e0_2(EventListenerAdapter listener) {
        this.listener = listener;
    }
}
