/*
 * Holds the app's object graph. It keeps the session, database module and service provider passed
 * in. It builds one ValueProvider per dependency by wrapping an AppProvider, given a distinct
 * index and this container, with SingletonCache.of. The indexes run from 0 to 19 and do not follow
 * field order, so the index passed, not the position of a line, ties each field to its dependency.
 */
package di;

import app.torrerio.support.AppProvider;

import inject.SingletonCache;

import modules.DatabaseModule;

import providers.ValueProvider;

import services.ServiceProvider;

import sdk.SessionManager;

public final class DependencyContainer {

    public final ValueProvider contextProvider;
    public final ValueProvider ratingPreferenceServiceProvider;
    public final ValueProvider authClientProvider;
    public final ValueProvider gsonProvider;
    public final ValueProvider authRetrofitProvider;
    public final ValueProvider databaseServiceProvider;
    public final ValueProvider authenticationServiceProvider;
    public final ValueProvider authInterceptorProvider;
    public final ValueProvider clientProvider;
    public final ValueProvider retrofitProvider;
    public final ValueProvider preferenceServiceProvider;
    public final ValueProvider calculatorServiceProvider;
    public final ValueProvider locationServiceProvider;
    public final ValueProvider notificationServiceProvider;
    public final ValueProvider userServiceProvider;
    public final ValueProvider translationServiceProvider;
    public final ValueProvider imageServiceProvider;
    public final ValueProvider reviewServiceProvider;
    public final ValueProvider suppliers;

    public final ServiceProvider provider;
    public final SessionManager sqlDatabase;
    public final DatabaseModule databaseHelper;

    public DependencyContainer(
            SessionManager sqlDatabase,
            DatabaseModule databaseHelper,
            ServiceProvider provider
    ) {
        // The three injected fields are assigned before any AppProvider is created, so they are
        // already set when this container is passed out as a constructor argument.
        this.databaseHelper = databaseHelper;
        this.sqlDatabase = sqlDatabase;
        this.provider = provider;

        // Each provider receives the container itself, which lets it reach the other fields; a
        // provider that read them during construction would still find later fields null until
        // this constructor returns.
        contextProvider = SingletonCache.of(new AppProvider(1,this));
        ratingPreferenceServiceProvider = SingletonCache.of(new AppProvider(0,this));
        authClientProvider = SingletonCache.of(new AppProvider(8,this));
        gsonProvider = SingletonCache.of(new AppProvider(9,this));

        // Example: authRetrofitProvider uses index 7 while gsonProvider, assigned just before it,
        // uses 9, so reordering these lines does not change which dependency each field gets.
        authRetrofitProvider = SingletonCache.of(new AppProvider(7,this));

        databaseServiceProvider = SingletonCache.of(new AppProvider(10,this));

        authenticationServiceProvider = SingletonCache.of(new AppProvider(6,this));

        authInterceptorProvider = SingletonCache.of(new AppProvider(5,this));

        clientProvider = SingletonCache.of(new AppProvider(4,this));
        retrofitProvider = SingletonCache.of(new AppProvider(3,this));
        preferenceServiceProvider = SingletonCache.of(new AppProvider(12,this));
        calculatorServiceProvider = SingletonCache.of(new AppProvider(11,this));

        locationServiceProvider = SingletonCache.of(new AppProvider(13,this));

        notificationServiceProvider = SingletonCache.of(new AppProvider(14,this));
        userServiceProvider = SingletonCache.of(new AppProvider(2,this));

        translationServiceProvider = SingletonCache.of(new AppProvider(15,this));

        imageServiceProvider = SingletonCache.of(new AppProvider(16,this));

        reviewServiceProvider = SingletonCache.of(new AppProvider(17,this));

        SingletonCache.of(new AppProvider(18,this));

        suppliers = SingletonCache.of(new AppProvider(19,this));

    }
}
