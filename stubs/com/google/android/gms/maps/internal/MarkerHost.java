// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.internal.maps.BaseStub;
import com.google.android.gms.maps.model.LatLng;

// One marker kept by the renderer (11 = showInfoWindow).
final class MarkerHost extends BaseStub {
    final MapRenderer renderer;
    final LatLng position;
    final String title;

    MarkerHost(MapRenderer renderer, LatLng position, String title) {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
        this.renderer = renderer;
        this.position = position;
        this.title = title;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Only showInfoWindow is answered; getPosition, remove and the other marker calls return
        // false, unlike Play services markers.
        if (code != 11) {
            return false;
        }
        renderer.showInfoWindow(this);
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
