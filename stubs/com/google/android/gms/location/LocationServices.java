// Stand-in for the Google host (Play services location).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

// Entry points of the location API.
public final class LocationServices {
    public static final Api<Object> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            // The client is never checked here, while Play services throws IllegalStateException
            // when the GoogleApiClient is not connected.
            return LocationHost.current();
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener, Looper looper) {
            // A null looper goes on unchanged to LocationHost, rather than becoming the calling
            // thread's looper as in Play services.
            LocationHost.request(listener, request, looper, listener::onLocationChanged);
            return done(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationHost.remove(listener);
            return done(Status.RESULT_SUCCESS);
        }
    };

    /**
     * The settings allow a fix while a location is set on this machine; otherwise the answer is
     * RESOLUTION_REQUIRED (6).
     */
    public static final SettingsApi SettingsApi = (client, request) ->
            done(new LocationSettingsResult(new Status(LocationHost.current() != null ? 0 : 6)));

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    private static <R extends com.google.android.gms.common.api.Result> PendingResult<R> done(R result) {
        BasePendingResult<R> pending = new BasePendingResult<>();
        pending.setResult(result);
        return pending;
    }
}
