package providers;

import inject.Provider;

/**
 * A provider as the DependencyContainer holds it.
 */
public interface ValueProvider extends Provider {
}
