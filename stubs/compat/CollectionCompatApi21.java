// Stand-in for the support library's API 21 collection-info helpers: the platform obtain calls with their 21+ arguments.
package compat;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionCompatApi21 {
    private CollectionCompatApi21() {
    }

    /** A non-hierarchical collection with the given selection mode. */
    public static AccessibilityNodeInfo.CollectionInfo obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
    }

    /** An item that is not a heading, with the given selected flag. */
    public static Object obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
    }
}
