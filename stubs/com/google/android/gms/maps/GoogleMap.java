// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps;

/**
 * In this tree the map object itself is
 * sdk.SessionManager over a GoogleMapDelegateProxy; only the listener type is named here.
 */
public final class GoogleMap {
    private GoogleMap() {
    }

    /**
     * Registered through SessionManager.setListener; the renderer reaches it through
     * app.maps2.MapCallbackStub, which holds what the camera-idle call does.
     */
    public interface OnCameraIdleListener {
    }
}
