/*
 * Wraps a platform CollectionItemInfo behind Supplier, so get() hands back the stored object;
 * obtain builds that object for the running SDK.
 */
package app.accessibility;

import compat.CollectionCompatApi21;

import java.util.function.Supplier;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat implements Supplier {
    public final Object info;

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }

    public static CollectionItemInfoCompat obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        Object obj;
        if (Build.VERSION.SDK_INT >= 21) {
            obj = CollectionCompatApi21.obtainCollectionItemInfo(selected, rowIndex, rowSpan, columnIndex, columnSpan);
        } else {
            obj = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false);
        }
        return new CollectionItemInfoCompat(obj);
    }

    @Override
    public Object get() {
        return this.info;
    }
}
