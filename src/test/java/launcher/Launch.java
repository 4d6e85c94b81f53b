/*
 * Drives the app the way a host would. It starts the local REST server and resolves the launcher
 * activity from the manifest. Then, in a loop, it builds whichever activity was last started,
 * captures it, advances the main looper by half a second and picks up the next started intent.
 * Each capture measures and lays out the window's decor view at display size, prints the visible
 * texts depth-first and writes a PNG named by sequence number and class. After the loop, the last
 * screen is captured once more to show its settled state. The run length and the output folder
 * come from the system properties launch.seconds and launch.screens.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part and no more. The app's REST server is the local stand-in
 * stubs/apiserver/ApiServer, started first. Robolectric creates the application from the manifest;
 * this resolves the launcher activity through the package manager, starts it, runs the main looper in
 * steps of simulated time and follows each activity started next. For each screen it prints the
 * activity's class and its visible texts and writes a PNG to target/screens.
 * Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=30] [-Dlaunch.screens=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The server must be up before the first activity is built, since that activity may call
        // it during setup.
        apiserver.ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File(System.getProperty("launch.screens", "target/screens"));
        dir.mkdirs();
        // Defaults to 30 seconds; with half-second steps the loop runs seconds * 2 times, so 60
        // steps by default.
        long seconds = Long.getLong("launch.seconds", 30);
        int screen = 0;
        Activity current = null;
        for (long step = 0; step < seconds * 2; step++) {
            // intent is null on steps where nothing new was started, and the current activity then
            // just keeps running on the looper.
            if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is passed along so the activity sees its extras; setup()
                // drives it to resumed.
                current = Robolectric.buildActivity(type, intent).setup().get();
                // ++screen before formatting numbers the files 01, 02 and so on in start order;
                // %02d pads only to two digits, so from 100 on the names grow longer.
                show(current, new File(dir, String.format("%02d-%s.png", ++screen, type.getSimpleName())));
            }
            // Advances simulated time by 500 ms, which runs delayed posts such as timers that
            // start the next screen.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes one intent from the queue, so if several were started
            // in one step, the others are followed on later steps.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // current is null only if no launcher intent was ever resolved.
        if (current != null) {
            show(current, new File(dir, String.format("%02d-%s-last.png", ++screen, current.getClass().getSimpleName())));
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        // Runs pending main-thread work so that posted UI updates appear before the view is drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Exact measure specs force the whole tree to display size; without measure and layout the
        // views would have no size and would draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        System.out.println("== " + activity.getClass().getName());
        texts(root);
        // With GraphicsMode NATIVE the draw produces real pixels; ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + png);
    }

    /**
     * Prints each non-empty TextView text in tree order, one per line, indented under the
     * activity's class name.
     */
    private static void texts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons extend TextView, so their labels are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
