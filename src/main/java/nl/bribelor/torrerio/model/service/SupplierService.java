/*
 * Combines a Retrofit supplier search with fused location access from Google Play services.
 * Callers can read the last known location, or request a single fresh fix through a callback. They
 * then pass the coordinates to getSuppliers, whose Single runs on the schedulers supplied by
 * BaseApiService.
 */
package nl.bribelor.torrerio.model.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.SupplierApi;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;

import retrofit2.Retrofit;

public class SupplierService extends BaseApiService {

    private final SupplierApi _api;
    private final FusedLocationProviderClient _client;

    public SupplierService(Context context, Retrofit retrofit) {
        _api = retrofit.create(SupplierApi.class);
        Api<Object> locationApi = LocationServices.API;
        _client = new FusedLocationProviderClient(context);
    }

    public Single<List<Supplier>> getSuppliers(double latitude, double longitude, int radius) {
        // Coordinates are sent as decimal strings, so 52.1 becomes "52.1", and a radius of 0 is
        // sent as null instead of "0".
        return _api.getSuppliersInArea(String.valueOf(latitude), String.valueOf(longitude), radius == 0 ? null : String.valueOf(radius)).compose(_applySingleSchedulers());
    }

    public void requestLocation(LocationCallback callback) {
        final LocationRequest request = new LocationRequest();
        request.setPriority(104);
        long durationMillis = TimeUnit.SECONDS.toMillis(30);
        Preconditions.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
        // The request expires after 30 seconds and delivers at most one update, so the callback
        // fires at most once per call.
        request.setExpirationDuration(durationMillis);
        request.setNumUpdates(1);

        // Registers the callback for location updates on the main looper
        Looper looper = Looper.getMainLooper();
        FusedLocationProviderClient client = _client;
        // Falls back to the calling thread's looper if no main looper is returned; the checks
        // throw when the looper or the callback is null.
        if(looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull("invalid null looper", looper);
        }
        Preconditions.checkNotNull("Listener must not be null", callback);
        client.requestLocationUpdates(request, callback, looper);
    }

    public Task getLastLocation() {
        FusedLocationProviderClient api = _client;
        // Returns the client's Task, which can complete with a null location when no location is
        // known.
        return api.getLastLocation();
    }

}
