// Stand-in for the Google host (Play services location).
package com.google.android.gms.location;

import android.location.Location;

// Receives updates from FusedLocationApi.
public interface LocationListener {
    void onLocationChanged(Location location);
}
