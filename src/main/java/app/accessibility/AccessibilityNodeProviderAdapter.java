/*
 * Adapts an AccessibilityNodeProviderCompat to the framework's AccessibilityNodeProvider. Node
 * creation, focus lookup and actions are forwarded to the compat object, and its results are
 * unwrapped into platform AccessibilityNodeInfo objects. A null compat result becomes a null
 * platform result.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final AccessibilityNodeProviderCompat provider;

    public AccessibilityNodeProviderAdapter(AccessibilityNodeProviderCompat provider) {
        this.provider = provider;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat nodeInfo = this.provider.createNodeInfo(virtualViewId);
        AccessibilityNodeInfo accessibilityNodeInfo = null;
        if (nodeInfo != null) {
            accessibilityNodeInfo = nodeInfo.unwrap();
        }
        return accessibilityNodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        this.provider.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat focusedNode = this.provider.findFocusedNode(focus);
        AccessibilityNodeInfo accessibilityNodeInfo = null;
        if (focusedNode != null) {
            accessibilityNodeInfo = focusedNode.unwrap();
        }
        return accessibilityNodeInfo;
    }

    /**
     * Returns whatever the compat provider reports; the base compat implementation always answers
     * false, so the action counts as not handled.
     */
    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.provider.performNodeAction(virtualViewId, action, arguments);
    }
}
