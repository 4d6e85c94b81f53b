// Stand-in for the Google host (Play services location).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

// The fused location provider, answered by LocationHost.
public class FusedLocationProviderClient {
    public FusedLocationProviderClient(Context context) {
    }

    /**
     * Completes on the main looper with the location set on this machine, or null while location
     * services are off.
     */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        // In this stub the task is already complete when returned, while the Play services task
        // completes later, once the provider answers.
        source.setResult(LocationHost.current());
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("invalid null looper");
            }
        }
        LocationHost.request(callback, request, looper,
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationHost.remove(callback);
        return Tasks.forResult(null);
    }
}
