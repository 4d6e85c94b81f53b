/*
 * A clickable text span that, when tapped, runs its stored action on the node's platform
 * AccessibilityNodeInfo. Its span id travels in a Bundle, so the receiver can tell which span
 * fired.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeInfoCompat provider;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat provider, int action) {
        this.spanId = spanId;
        this.provider = provider;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.provider.unwrap().performAction(this.action, arguments);
    }
}
