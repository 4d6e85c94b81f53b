/*
 * Gives one timeout of 30, read in the caller's unit, as int milliseconds: timeoutMillis(SECONDS)
 * returns 30000.
 */
package timing;

import java.util.concurrent.TimeUnit;

/**
 * The connect, read and write timeout of the app's HTTP clients.
 */
public final class Timeouts {
    private static final long TIMEOUT = 30;

    // The timeout, given in the unit, as milliseconds.
    public static int timeoutMillis(TimeUnit unit) {
        return (int) unit.toMillis(TIMEOUT);
    }
}
