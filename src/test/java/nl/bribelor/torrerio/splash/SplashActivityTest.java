/*
 * Starts the app the way the launcher does and checks that the splash screen hands over to login
 * exactly 3.5 seconds later. It forwards the intent's "title" extra and then finishes itself. Time
 * is advanced on the paused main looper in two steps, so the hand-over is shown to happen neither
 * early nor late.
 */
package nl.bribelor.torrerio.splash;

import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.user.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherSplashMovesOnToLoginAfterThreeAndAHalfSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TorreRioApplication);

        // The launcher intent comes from the manifest, so this checks that SplashActivity is the
        // declared entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // An extra like the one a push message carries; it must reach the login screen unchanged.
        launch.putExtra("title", "From a push message");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // After 3.4 seconds nothing has been started yet.
        ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Another 100 ms brings the total to 3.5 seconds, when the login screen must be started.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("From a push message", next.getStringExtra("title"));
        assertTrue(splash.isFinishing());
    }
}
