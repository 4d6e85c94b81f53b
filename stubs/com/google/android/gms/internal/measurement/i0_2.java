// Stand-in for the analytics SDK's measurement client: registered event listeners, the service once bound, and its worker.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i0_2 {
    /** The log tag. */
    public final String a = "FA";
    /** Pairs of app listener and the wrapper registered for it. */
    public final ArrayList<Object> e = new ArrayList<>();
    /** The measurement service; null until it is bound. */
    public Service h;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement worker");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the task on the client's worker. */
    public void b(Runnable task) {
        worker.execute(task);
    }

    public interface Service {
        void registerOnMeasurementEventListener(e0_2 listener) throws RemoteException;
    }
}
