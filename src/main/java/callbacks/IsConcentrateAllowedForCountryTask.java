/*
 * Wraps the country check in a Single. Subscribing runs DatabaseService's static helper with the
 * stored service, brand and user. That helper must signal the emitter, because this class never
 * emits a value or an error itself.
 */
package callbacks;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService;

/**
 * Emits whether the user's country may use the brand's concentrates. kind is 4, the only use.
 */
public final class IsConcentrateAllowedForCountryTask implements SingleOnSubscribe<Boolean> {

    private final DatabaseService service;
    private final String brand;
    private final User user;
    private final int kind;

    public IsConcentrateAllowedForCountryTask(DatabaseService service, String brand, User user, int kind) {
        this.service = service;
        this.brand = brand;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        DatabaseService.subscribeConcentrateAllowedForCountry(service, brand, user, emitter);
    }
}
