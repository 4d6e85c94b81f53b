/*
 * Adapts LocationService to RxJava's Single creation contract: each subscription passes its
 * emitter, together with the held LocationService, to the static LocationService.fetchLocation.
 */
package nl.bribelor.torrerio.model.service;

import android.location.Location;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class LocationSubscriber implements SingleOnSubscribe<Location> {
    public final LocationService locationService;

    public LocationSubscriber(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void subscribe(SingleEmitter<Location> emitter) throws Exception {
        LocationService.fetchLocation(this.locationService, emitter);
    }
}
