/*
 * Sets BackgroundJobService's protected _userService field from a Provider. It works either
 * through an instance built by create or through the static inject_userService, which
 * BackgroundJobService.onCreate calls directly.
 */
package nl.bribelor.torrerio.model.service;

import javax.inject.Provider;

public final class BackgroundJobService_MembersInjector {
    private final Provider _userServiceProvider;

    public BackgroundJobService_MembersInjector(Provider userServiceProvider) {
        this._userServiceProvider = userServiceProvider;
    }

    public static BackgroundJobService_MembersInjector create(Provider userServiceProvider) {
        return new BackgroundJobService_MembersInjector(userServiceProvider);
    }

    /**
     * Casts and delegates, so any argument that is not a BackgroundJobService throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BackgroundJobService) instance);
    }

    public void injectMembers(BackgroundJobService instance) {
        inject_userService(instance, (UserService) this._userServiceProvider.get());
    }

    public static void inject_userService(BackgroundJobService instance, UserService userService) {
        instance._userService = userService;
    }
}
