package di;

import app.torrerio.support.AppProvider;

import inject.SingletonCache;

import modules.DatabaseModule;

import providers.ValueProvider;

import services.ServiceProvider;

import sdk.SessionManager;

/**
 * Builds one provider per AppProvider kind, each passed through SingletonCache.of, and hands this
 * container to every AppProvider so they can reach each other.
 */
public final class DependencyContainer {

    public final ValueProvider lazyD;
    public final ValueProvider lazyE;
    public final ValueProvider lazyF;
    public final ValueProvider lazyG;
    public final ValueProvider lazyH;
    public final ValueProvider lazyI;
    public final ValueProvider lazyJ;
    public final ValueProvider lazyK;
    public final ValueProvider lazyL;
    public final ValueProvider lazyM;
    public final ValueProvider lazyN;
    public final ValueProvider lazyO;
    public final ValueProvider lazyP;
    public final ValueProvider lazyQ;
    public final ValueProvider lazyR;
    public final ValueProvider lazyS;
    public final ValueProvider lazyT;
    public final ValueProvider lazyU;
    public final ValueProvider lazyV;

    public final ServiceProvider provider;
    public final SessionManager sqlDatabase;
    public final DatabaseModule databaseHelper;

    public DependencyContainer(
            SessionManager sqlDatabase,
            DatabaseModule databaseHelper,
            ServiceProvider provider
    ) {
        // The three dependencies are assigned before any AppProvider gets this container, so a
        // provider reading them never sees them unset.
        this.databaseHelper = databaseHelper;
        this.sqlDatabase = sqlDatabase;
        this.provider = provider;

        // The number chooses what each AppProvider builds. It does not follow field order, so
        // match fields by number, not by position.
        lazyD = SingletonCache.of(new AppProvider(1,this));
        lazyE = SingletonCache.of(new AppProvider(0,this));
        lazyF = SingletonCache.of(new AppProvider(8,this));
        lazyG = SingletonCache.of(new AppProvider(9,this));

        lazyH = SingletonCache.of(new AppProvider(7,this));

        lazyI = SingletonCache.of(new AppProvider(10,this));

        lazyJ = SingletonCache.of(new AppProvider(6,this));

        lazyK = SingletonCache.of(new AppProvider(5,this));

        lazyL = SingletonCache.of(new AppProvider(4,this));
        lazyM = SingletonCache.of(new AppProvider(3,this));
        lazyN = SingletonCache.of(new AppProvider(12,this));
        lazyO = SingletonCache.of(new AppProvider(11,this));

        lazyP = SingletonCache.of(new AppProvider(13,this));

        lazyQ = SingletonCache.of(new AppProvider(14,this));
        lazyR = SingletonCache.of(new AppProvider(2,this));

        lazyS = SingletonCache.of(new AppProvider(15,this));

        lazyT = SingletonCache.of(new AppProvider(16,this));

        lazyU = SingletonCache.of(new AppProvider(17,this));

        SingletonCache.of(new AppProvider(18,this));

        lazyV = SingletonCache.of(new AppProvider(19,this));

    }
}
