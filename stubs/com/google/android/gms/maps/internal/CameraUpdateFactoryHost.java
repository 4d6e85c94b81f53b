// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.BaseStub;
import com.google.android.gms.maps.model.LatLng;

// The renderer's camera-update factory (9 = newLatLngZoom).
public final class CameraUpdateFactoryHost extends BaseStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";

    public CameraUpdateFactoryHost() {
        super(DESCRIPTOR, 0);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Only code 9 is answered here; the Play services factory also builds zoom, scroll and
        // bounds updates.
        if (code != 9) {
            return false;
        }
        LatLng target = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
        float zoom = data.readFloat();
        if (target == null) {
            throw new NullPointerException("latLng must not be null");
        }
        reply.writeNoException();
        reply.writeStrongBinder(ObjectWrapper.wrap(new MapRenderer.CameraMove(target, zoom)).asBinder());
        return true;
    }
}
