// Stand-in for the Google host (Play services location).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The device's fused location provider.
 * The location is the one set on this machine in the system property gms.location as
 * "latitude,longitude" (default -1.2864,36.8172); "off" means location services are off.
 * Updates are delivered on the looper given with the request.
 */
final class LocationHost {
    static final String PROPERTY = "gms.location";
    static final String DEFAULT_LOCATION = "-1.2864,36.8172";

    private static final Map<Object, Runnable> ACTIVE = new HashMap<>();

    private LocationHost() {
    }

    static Location current() {
        String value = System.getProperty(PROPERTY, DEFAULT_LOCATION).trim();
        if (value.isEmpty() || value.equalsIgnoreCase("off")) {
            return null;
        }
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        // Accuracy is always 20 m in this stub, whereas the Play services provider reports the
        // accuracy of each fix.
        location.setAccuracy(20f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Replaces an earlier request under the same key. The first location goes out as soon as the
     * looper runs, the next ones every interval, until numUpdates is reached, the request expires
     * or it is removed.
     */
    static void request(final Object key, final LocationRequest request, Looper looper, final Consumer<Location> sink) {
        final Handler handler = new Handler(looper);
        Runnable update = new Runnable() {
            private int delivered;

            @Override
            public void run() {
                synchronized (ACTIVE) {
                    if (ACTIVE.get(key) != this) {
                        return;
                    }
                    if (SystemClock.elapsedRealtime() >= request.expireAt) {
                        ACTIVE.remove(key);
                        return;
                    }
                }
                Location location = current();
                if (location != null) {
                    delivered++;
                    if (delivered >= request.numUpdates) {
                        remove(key);
                    }
                    sink.accept(location);
                }
                synchronized (ACTIVE) {
                    if (ACTIVE.get(key) == this) {
                        handler.postDelayed(this, request.interval);
                    }
                }
            }
        };
        synchronized (ACTIVE) {
            ACTIVE.put(key, update);
        }
        handler.post(update);
    }

    static void remove(Object key) {
        synchronized (ACTIVE) {
            ACTIVE.remove(key);
        }
    }
}
