/*
 * Wraps a database query as the source of an RxJava Single. The constructor captures the query's
 * inputs, and each subscription hands them, together with its emitter, to DatabaseService, which
 * emits the list or an error.
 */
package tasks;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;

/**
 * Emits the concentrates of the given brand that the livestock's feed types use, after the
 * country filter.
 */
public final class GetLivestockConcentratesTask implements SingleOnSubscribe<List<Ingredient>> {

    private final DatabaseService service;
    private final long livestockId;
    private final String concentrateBrand;
    private final User user;

    public GetLivestockConcentratesTask(DatabaseService service, long livestockId, String concentrateBrand, User user) {
        this.service = service;
        this.livestockId = livestockId;
        this.concentrateBrand = concentrateBrand;
        this.user = user;
    }

    @Override
    public void subscribe(SingleEmitter<List<Ingredient>> emitter) {
        // Runs on every subscribe, on whatever thread the subscriber chose, so the query repeats
        // for each subscriber.
        DatabaseService.subscribeLivestockConcentrates(service, livestockId, concentrateBrand, user, emitter);
    }
}
