/*
 * Adds nothing to logging.AppLogger; the private constructor keeps it from being created outside
 * the class.
 */
package app.logging;

/**
 * The app logger (logging.AppLogger) under the package its account and supplier callers import.
 */
public final class AppLogger extends logging.AppLogger {
    private AppLogger() {
    }
}
