/*
 * Polls a condition while draining the Robolectric main looper, so work posted from other threads
 * gets run, sleeping 10 ms between checks and failing the test after 15 s.
 */
package testing;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/** Waits for work on other threads (the server stand-in, Rx schedulers) to reach the main looper. */
public final class Wait {
    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Draining once first lets already-queued work satisfy the condition with no sleep.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
