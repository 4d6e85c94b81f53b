/*
 * Asserts that a shown, sized view can be brought wholly into sight by requesting its full bounds
 * on screen at once and comparing the visible area with its own.
 */
package testing;

import android.graphics.Rect;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Checks that a control can be brought fully onto the screen, scrolling where its screen scrolls. */
public final class Reach {
    private Reach() {
    }

    public static void assertReachable(View view) {
        // Lets a pending layout pass run first.
        ShadowLooper.idleMainLooper();
        Rect whole = new Rect(0, 0, view.getWidth(), view.getHeight());
        assertTrue("shown with a size", view.isShown() && !whole.isEmpty());
        view.requestRectangleOnScreen(whole, true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        assertTrue("on the screen", view.getGlobalVisibleRect(seen));
        // Areas are compared since the visible rect is in screen coordinates; 100×50 clipped to
        // 100×40 gives 4000 against 5000.
        assertEquals("wholly on the screen", whole.width() * whole.height(), seen.width() * seen.height());
    }
}
