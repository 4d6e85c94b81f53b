/*
 * Every method passes its message, its arguments and any Throwable straight to Timber, so nothing
 * is printed until a tree is planted. All the static fields hold this same object under different
 * names.
 */
package logging;

import timber.log.Timber;

/**
 * The app-wide logger: one instance under the names its callers use, writing to the Timber trees
 * that are planted.
 */
public class AppLogger extends SimpleBinding {
    /**
     * This is the only instance made here. The constructor is protected, so only subclasses and
     * this package can create others.
     */
    public static final AppLogger logger = new AppLogger();
    public static final AppLogger log = logger;
    public static final AppLogger instance = logger;
    public static final AppLogger INSTANCE = logger;
    /**
     * This field is typed as SimpleBinding, so code that reads tree sees only debug.
     */
    public static final SimpleBinding tree = logger;

    protected AppLogger() {
    }

    public void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public void d(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void debug(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    /**
     * log writes at info level, the same as i.
     */
    public void log(String message, Object... args) {
        Timber.i(message, args);
    }

    public void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    /**
     * error, logError and errorWithCause all write at error level, and the Throwable overloads
     * hand the exception on for its stack trace.
     */
    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void logError(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void errorWithCause(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
