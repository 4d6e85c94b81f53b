/*
 * Forwards each location result to the supplier screen through a new TaskDispatcher of kind 21.
 * The dispatcher gets this callback, and through it the activity reference that the constructor
 * stores.
 */
package app.suppliers;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.support.TaskDispatcher;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;

/**
 * Location updates the supplier screen asks for when no last location is known. Each result is
 * handed to the activity by TaskDispatcher's location-result kind.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final SuppliersActivity activity;

    public LocationUpdateCallback(SuppliersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        new TaskDispatcher(21, result).onLocationResult(this);
    }
}
