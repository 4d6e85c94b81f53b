// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.maps.BaseProxy;

/**
 * Calls to the map renderer. Codes: 5 animateCamera,
 * 11 addMarker, 14 clear, 22 setMyLocationEnabled, 26 getProjection, 30 setOnMarkerClickListener,
 * 99 setOnCameraIdleListener.
 */
public final class GoogleMapDelegateProxy extends BaseProxy {
    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, MapRenderer.DESCRIPTOR);
    }
}
