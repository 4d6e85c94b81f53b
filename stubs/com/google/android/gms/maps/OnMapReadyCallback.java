// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps;

/**
 * Asks SupportMapFragment for its map. The
 * callback reaches the code through app.maps2.MapCallbackStub, which holds what the map-ready
 * call does, so this interface has no method of its own.
 */
public interface OnMapReadyCallback {
}
