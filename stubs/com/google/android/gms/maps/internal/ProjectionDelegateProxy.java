// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.maps.BaseProxy;

// Calls to the renderer's projection (3 = getVisibleRegion).
public final class ProjectionDelegateProxy extends BaseProxy {
    public ProjectionDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
