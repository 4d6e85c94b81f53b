package nl.bribelor.torrerio.model.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.SupplierApi;

import apiclient.ApiManager;
import apiclient.ListenerHolder;
import apiclient.ListenerKey;
import apiclient.ListenerRegistration;
import apiclient.QueuedCall;
import apiclient.RegisterListenerCall;
import apiclient.RegistrationRequest;
import apiclient.TaskCall;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.location.LocationRequest;

import common.Preconditions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import location.LocationCallback;
import location.LocationClient;
import location.LocationServices;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;

import reactive.Single;

import registration.RegistrationBuilder;

import retrofit2.Retrofit;

import tasks.ListenerCall;
import tasks.Task;
import tasks.TaskCompletionSource;

public class SupplierService extends BaseApiService {

    private final SupplierApi _api;
    private final LocationClient _client;

    public SupplierService(Context context, Retrofit retrofit) {
        _api = retrofit.create(SupplierApi.class);
        com.google.android.gms.common.api.e_2 locationApi = LocationServices.API;
        _client = new com.google.android.gms.internal.location.f_2(context);
    }

    public Single<List<Supplier>> getSuppliers(double latitude, double longitude, int radius) {
        // A radius of 0 is sent as null. Coordinates use Double.toString, so a longitude of 0.0001
        // is sent as "1.0E-4".
        return _api.getSuppliersInArea(String.valueOf(latitude), String.valueOf(longitude), radius == 0 ? null : String.valueOf(radius)).compose(_applySingleSchedulers());
    }

    public void requestLocation(LocationCallback callback) {
        final LocationRequest request = new LocationRequest();
        request.g(104);
        // 30 seconds is 30000 ms. It is checked to be positive before it is stored on the request.
        long durationMillis = TimeUnit.SECONDS.toMillis(30);
        Preconditions.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
        request.n = durationMillis;
        request.o = 1;

        // Registers the callback for location updates on the main looper
        Looper looper = Looper.getMainLooper();
        com.google.android.gms.internal.location.f_2 client = (com.google.android.gms.internal.location.f_2) _client;
        // Falls back to the calling thread's looper. The check throws if that thread has none
        // either.
        if(looper == null) {
            looper = Looper.myLooper();
            Preconditions.checkNotNull("invalid null looper", looper);
        }
        String listenerType = LocationCallback.class.getSimpleName();
        // Checked before the holder is built, which keeps a reference to the callback.
        Preconditions.checkNotNull("Listener must not be null", callback);
        ListenerHolder holder = new ListenerHolder(looper, callback, listenerType);
        ListenerCall unregisterCall = new ListenerCall(client, holder);
        androidx.fragment.app.m_2 registerCall = new androidx.fragment.app.m_2(5, unregisterCall, request);

        RegistrationBuilder registration = new RegistrationBuilder();
        registration.register = registerCall;
        registration.unregister = unregisterCall;
        registration.holder = holder;
        registration.methodKey = 2436;

        ListenerKey key = holder.key;
        Preconditions.checkNotNull("Key must not be null", key);
        ListenerHolder registeredHolder = (ListenerHolder) registration.holder;
        int methodKey = registration.methodKey;
        RegisterListenerCall register = new RegisterListenerCall(registration, registeredHolder, methodKey);
        com.google.android.gms.internal.location.c_2 unregister = new com.google.android.gms.internal.location.c_2(registration, key);
        // Registration is refused once the holder's key has been cleared.
        Preconditions.checkNotNull("Listener has already been released.", registeredHolder.key);

        ApiManager manager = client.h;
        TaskCompletionSource completionSource = new TaskCompletionSource();
        // The completion source is created here and not returned, so the caller cannot see whether
        // registration succeeded.
        manager.trackMethodKey(completionSource, methodKey, client);
        RegistrationRequest registrationRequest = new RegistrationRequest(new ListenerRegistration(register, unregister), completionSource);
        Handler handler = manager.handler;
        // Registration is queued as a handler message, so this method returns before the listener
        // is registered.
        handler.sendMessage(handler.obtainMessage(8, new QueuedCall(registrationRequest, manager.callCounter.get(), client)));
    }

    /**
     * The result arrives through the returned Task; this call does not wait for it.
     */
    public Task getLastLocation() {
        h_2 api = (com.google.android.gms.internal.location.f_2) _client;
        TaskCall builder = new TaskCall();
        builder.remoteCall = com.google.android.gms.internal.location.e_2.k;
        builder.methodKey = 2414;
        return api.b(0, new TaskCall(builder, builder.features, builder.autoResolve, builder.methodKey));
    }

}
