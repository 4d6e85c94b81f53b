// Stand-in for the Google host (Play services maps).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

// A failed call to the map renderer, unchecked.
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
