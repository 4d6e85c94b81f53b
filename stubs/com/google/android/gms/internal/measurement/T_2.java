// Stand-in for a task of the measurement client's worker; kind 1 registers an event listener with the service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class T_2 implements Runnable {
    public final i0_2 client;
    public final e0_2 listener;
    public final int kind;

    public T_2(i0_2 client, e0_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (client.h == null) {
            Log.w(client.a, "Measurement service not bound; listener not registered");
            return;
        }
        try {
            client.h.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(client.a, "Failed to register event listener", e);
        }
    }
}
