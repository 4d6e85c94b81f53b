package services;

/**
 * The module the DependencyContainer takes for the network clients. It holds no state.
 */
public final class ServiceProvider {
}
