// Stand-in for the list widget's view-bounds check callback. Horizontal lists implement the first five, vertical ones the last five.
package recycler;

import android.view.View;

public interface BoundsCallback {
    /**
     * Each method throws unless an implementation overrides it; the list widget's own callback
     * declares its methods abstract, so the compiler makes every implementation supply all of
     * them.
     */
    default View getViewAt(int index) {
        throw new UnsupportedOperationException();
    }

    default int getParentStart() {
        throw new UnsupportedOperationException();
    }

    default int getParentEnd() {
        throw new UnsupportedOperationException();
    }

    default int getLeftOffset(View view) {
        throw new UnsupportedOperationException();
    }

    default int getRightOffset(View view) {
        throw new UnsupportedOperationException();
    }

    default View getChildAt(int index) {
        throw new UnsupportedOperationException();
    }

    default int getChildCount() {
        throw new UnsupportedOperationException();
    }

    default int getFreeSpace() {
        throw new UnsupportedOperationException();
    }

    default int computeViewTop(View view) {
        throw new UnsupportedOperationException();
    }

    default int getChildAnchorOffset(View view) {
        throw new UnsupportedOperationException();
    }
}
