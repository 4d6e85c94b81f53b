// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.internal;

import java.util.ArrayList;

/**
 * Holds a SupportMapFragment's
 * MapFragmentDelegate once its view exists, and the map callbacks asked for before that.
 */
public final class FragmentDelegateHelper {
    public Object delegate;
    public final ArrayList<Object> pendingCallbacks = new ArrayList<>();

    public void attach(MapFragmentDelegate fragmentDelegate) {
        delegate = fragmentDelegate;
        for (Object callback : pendingCallbacks) {
            fragmentDelegate.getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) callback);
        }
        pendingCallbacks.clear();
    }
}
