/*
 * Holds only a static alias for the shared AppLogger instance, and the private constructor stops
 * instantiation.
 */
package logging;

/**
 * The app logger under the name ChooseIngredientsCallback uses.
 */
public final class Logger {
    public static final AppLogger root = AppLogger.logger;

    private Logger() {
    }
}
