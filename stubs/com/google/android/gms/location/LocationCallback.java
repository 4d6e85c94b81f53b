// Stand-in for the Google host (Play services location).
package com.google.android.gms.location;

// Receives updates from FusedLocationProviderClient.
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
