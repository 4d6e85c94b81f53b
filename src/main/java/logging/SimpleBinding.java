/*
 * Declares the single debug method, which AppLogger overrides to forward to Timber's debug level.
 */
package logging;

/**
 * The app logger as ConnectivitySyncReceiver reads it (AppLogger.tree).
 */
public abstract class SimpleBinding {
    public abstract void debug(String message, Object... args);
}
