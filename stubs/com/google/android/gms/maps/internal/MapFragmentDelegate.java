// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps2.MapCallbackStub;

import com.google.android.gms.internal.maps.BaseProxy;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * A SupportMapFragment's link to its renderer.
 * The callback is wrapped in the map-ready Binder stub (app.maps2.MapCallbackStub, the library
 * class that this tree holds) and called on the main looper with the renderer.
 */
public final class MapFragmentDelegate {
    private final MapRenderer renderer;

    private MapFragmentDelegate(MapRenderer renderer) {
        this.renderer = renderer;
    }

    public static MapFragmentDelegate create(android.content.Context context) {
        return new MapFragmentDelegate(new MapRenderer(context));
    }

    public android.view.View getView() {
        return renderer.view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        final MapCallbackStub stub = new MapCallbackStub(callback);
        renderer.main.post(() -> {
            BaseProxy proxy = new BaseProxy(stub, "com.google.android.gms.maps.internal.IOnMapReadyCallback");
            Parcel data = proxy.obtainParcel();
            data.writeStrongBinder(renderer);
            try {
                proxy.transactCall(data, 1);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        });
    }
}
