/*
 * Confirms that Robolectric sees the packaged manifest and resources: the launcher activity
 * resolves to the splash screen, the app name string can be read, and the AppCompat theme
 * attributes can be obtained. The plain Application in @Config keeps the app's own startup code
 * out of this test.
 */
package nl.bribelor.torrerio;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The resource pipeline: Robolectric reads the app's manifest and the resources that aapt packed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void manifestAndResourcesReachTheHost() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("nl.bribelor.torrerio.splash.SplashActivity", launch.getComponent().getClassName());
        assertEquals("Feed Calculator", app.getString(R.string.app_name));
        // The returned TypedArray is recycled at once, because only the lookup against the theme
        // is under test.
        app.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme).recycle();
    }
}
