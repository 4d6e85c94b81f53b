/*
 * Checks that wrapping a view's click handling in ViewClickListener still passes each click on to
 * the listener the app set before. The app's listener throws on its first click. The test expects
 * that exception to reach the caller and the second click to reach the app's listener as well.
 */
package tracking;

import android.view.View;

import binding.EventMapping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** A tracked view still hands each click to the app's own listener. */
@RunWith(RobolectricTestRunner.class)
public class ViewClickListenerTest {

    @Test
    public void theAppsListenerGetsItsOwnErrorAndEveryLaterClick() {
        View button = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        int[] clicks = {0};
        button.setOnClickListener(v -> {
            if (++clicks[0] == 1) {
                throw new IllegalStateException("the app's own failure");
            }
        });
        // A View holds one click listener, so from here on the app's listener is reached only
        // through the ViewClickListener.
        button.setOnClickListener(new ViewClickListener(new EventMapping("tap"), button, button));

        try {
            button.performClick();
            fail("the app's exception reaches the app");
        } catch (IllegalStateException expected) {
        }
        button.performClick();
        // A count of 2 shows the app's listener ran on both clicks, including the one after it
        // threw.
        assertEquals(2, clicks[0]);
    }
}
