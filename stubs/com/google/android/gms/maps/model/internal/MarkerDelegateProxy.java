// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;

import com.google.android.gms.internal.maps.BaseProxy;

// Calls to one marker in the renderer (11 = showInfoWindow).
public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
