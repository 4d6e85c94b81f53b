// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps;

import com.google.android.gms.internal.maps.BaseProxy;

/**
 * The renderer's camera-update factory (code
 * 9 = newLatLngZoom). delegate is set once a SupportMapFragment is created.
 */
public final class CameraUpdateFactory {
    public static BaseProxy delegate;

    private CameraUpdateFactory() {
    }
}
