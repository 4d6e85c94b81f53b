package modules;

/**
 * The module the DependencyContainer takes for the database-backed services. It holds no state.
 */
public final class DatabaseModule {
}
