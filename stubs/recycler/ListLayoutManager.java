// Stand-in for a list layout manager: the list's children, height and padding.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class ListLayoutManager {
    public final ViewGroup list;

    public ListLayoutManager(ViewGroup list) {
        this.list = list;
    }

    public View getChildAt(int index) {
        // Includes hidden children; RecyclerView's LayoutManager.getChildAt skips views hidden
        // during animations.
        return list.getChildAt(index);
    }

    public int getHeight() {
        return list.getHeight();
    }

    public int getPaddingTop() {
        return list.getPaddingTop();
    }

    public int getPaddingBottom() {
        return list.getPaddingBottom();
    }
}
