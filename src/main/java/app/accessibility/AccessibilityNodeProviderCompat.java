/*
 * Base accessibility node provider whose query methods return null or false unless a subclass
 * overrides them, while impl holds the platform-facing object. The int constructor picks that
 * object by kind. The Object constructor wraps an existing one, and obtainCollectionInfo uses it
 * to carry a CollectionInfo.
 */
package app.accessibility;

import callback.HandlerCallback;

import compat.CollectionCompatApi21;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityNodeProviderCompat {
    public static AccessibilityNodeProviderCompat instance;
    /**
     * Holds a platform provider, a lock object, or a wrapped CollectionInfo, depending on the
     * constructor used.
     */
    public final Object impl;

    public AccessibilityNodeProviderCompat(int kind) {
        switch (kind) {
            case 2:
                // Kind 2 only holds a lock object and sets up a main-thread handler.
                this.impl = new Object();
                new Handler(Looper.getMainLooper(), new HandlerCallback(0, this));
                return;
            default:
                // Any kind other than 2 builds a platform provider that calls back into this
                // object; API 26 and up gets the Api26 variant.
                this.impl = Build.VERSION.SDK_INT >= 26 ? new AccessibilityNodeProviderApi26(this) : new AccessibilityNodeProviderAdapter(this);
                return;
        }
    }

    public AccessibilityNodeProviderCompat(Object provider) {
        this.impl = provider;
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int id) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusedNode(int focusType) {
        return null;
    }

    /**
     * Takes and at once releases the monitor on impl, so it returns only after any other thread
     * holding that lock lets go.
     */
    public void syncWithLock() {
        synchronized (this.impl) {
            return;
        }
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public static AccessibilityNodeProviderCompat obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // Below API 21 the selection mode is dropped and the collection is marked
        // non-hierarchical.
        AccessibilityNodeInfo.CollectionInfo info = Build.VERSION.SDK_INT >= 21 ? CollectionCompatApi21.obtainCollectionInfo(rowCount, columnCount, selectionMode) : AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false);
        return new AccessibilityNodeProviderCompat(info);
    }
}
