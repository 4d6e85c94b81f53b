// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.internal.MarkerDelegate;

/**
 * A marker on the map. Two Marker objects are
 * equal when they stand for the same marker in the renderer.
 */
public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        if (delegate == null) {
            throw new NullPointerException("null reference");
        }
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is binder identity here; the library's Marker asks the renderer through a
        // remote call.
        return o instanceof Marker && ((Marker) o).delegate.asBinder() == delegate.asBinder();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(delegate.asBinder());
    }
}
