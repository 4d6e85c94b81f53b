/*
 * Sets BackgroundSyncService's protected _userService field from a Provider. It works either
 * through an instance built by create or through the static inject_userService, which
 * BackgroundSyncService.onCreate calls directly.
 */
package nl.bribelor.torrerio.model.service;

import javax.inject.Provider;

public final class BackgroundSyncService_MembersInjector {
    private final Provider _userServiceProvider;

    public BackgroundSyncService_MembersInjector(Provider userServiceProvider) {
        this._userServiceProvider = userServiceProvider;
    }

    public static BackgroundSyncService_MembersInjector create(Provider userServiceProvider) {
        return new BackgroundSyncService_MembersInjector(userServiceProvider);
    }

    /**
     * Casts and delegates, so any argument that is not a BackgroundSyncService throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BackgroundSyncService) instance);
    }

    public void injectMembers(BackgroundSyncService instance) {
        inject_userService(instance, (UserService) this._userServiceProvider.get());
    }

    public static void inject_userService(BackgroundSyncService instance, UserService userService) {
        instance._userService = userService;
    }
}
