/*
 * Lazily caches a provider's value: the first get builds it and drops the provider.
 */
package inject;

import providers.ValueProvider;

/**
 * Wraps a provider so that its value is built on the first get() and the same value is returned
 * afterwards.
 */
public final class SingletonCache implements ValueProvider {
    private Provider provider;
    private Object instance;

    private SingletonCache(Provider provider) {
        this.provider = provider;
    }

    public static ValueProvider of(Provider provider) {
        return new SingletonCache(provider);
    }

    @Override
    public synchronized Object get() {
        // A null provider marks the value as built, so even a null result is cached; synchronized
        // keeps concurrent first calls to one build.
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
