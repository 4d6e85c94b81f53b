// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import com.google.android.gms.internal.maps.BaseStub;
import com.google.android.gms.internal.maps.ParcelHelper;

// The renderer's projection (3 = getVisibleRegion).
final class ProjectionHost extends BaseStub {
    private final MapRenderer renderer;

    ProjectionHost(MapRenderer renderer) {
        super("com.google.android.gms.maps.internal.IProjectionDelegate", 0);
        this.renderer = renderer;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 3) {
            return false;
        }
        reply.writeNoException();
        ParcelHelper.writeParcelable(reply, renderer.visibleRegion());
        return true;
    }
}
