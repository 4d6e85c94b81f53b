/*
 * Checks that a screen built through Robolectric disposes every subscription added to either of
 * its two containers once it has been paused, stopped and destroyed.
 */
package base;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import nl.bribelor.torrerio.settings.DisclaimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A screen's subscriptions end when the screen is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void destroyingAScreenDisposesItsSubscriptions() {
        // setup() runs create, start and resume, so the binding and both containers exist before
        // the test adds to them.
        ActivityController<DisclaimerActivity> controller = Robolectric.buildActivity(DisclaimerActivity.class).setup();
        DisclaimerActivity screen = controller.get();
        assertNotNull(screen.binding);

        // Observable.never() neither emits nor completes, so these subscriptions become disposed
        // only when something disposes them; the change after teardown must come from the screen.
        Disposable disposable = Observable.never().subscribe();
        Disposable subscription = Observable.never().subscribe();
        screen.disposables.add(disposable);
        screen.subscriptions.add(subscription);
        assertFalse(disposable.isDisposed());
        assertFalse(subscription.isDisposed());

        // Pausing and stopping before destroying follows a real close, so whichever lifecycle step
        // clears the containers is reached.
        controller.pause().stop().destroy();

        assertTrue(disposable.isDisposed());
        assertTrue(subscription.isDisposed());
    }
}
