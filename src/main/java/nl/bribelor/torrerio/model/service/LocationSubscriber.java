package nl.bribelor.torrerio.model.service;

import O3.p_2;

/**
 * Each subscription starts its own fetchLocation call and passes it that subscription's emitter.
 */
public final class LocationSubscriber implements p_2 {
    public final LocationService locationService;

    public LocationSubscriber(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void d(io.reactivex.internal.operators.single.a_2 emitter) {
        LocationService.fetchLocation(this.locationService, emitter);
    }
}
