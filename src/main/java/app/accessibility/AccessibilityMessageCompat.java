/*
 * Static one-line helpers: mark a Message asynchronous so sync barriers don't hold it back, and
 * order a node's traversal after a view.
 */
package app.accessibility;

import android.os.Message;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityMessageCompat {
    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }

    public static void setTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
