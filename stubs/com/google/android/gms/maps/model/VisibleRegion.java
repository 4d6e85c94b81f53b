// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

// The part of the map that the camera shows.
public final class VisibleRegion implements Parcelable {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels only the bounds; the library's VisibleRegion also carries its four corner
        // points.
        latLngBounds.writeToParcel(out, flags);
    }

    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel in) {
            return new VisibleRegion(LatLngBounds.CREATOR.createFromParcel(in));
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };
}
