// Stand-in for a horizontal list layout: the list's children, width and padding.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class ListLayout {
    public final ViewGroup list;
    public int width;

    public ListLayout(ViewGroup list) {
        this.list = list;
        // Read once here; RecyclerView's LayoutManager refreshes its width on every measure.
        this.width = list.getWidth();
    }

    public View getChildAt(int index) {
        return list.getChildAt(index);
    }

    public int getPaddingLeft() {
        return list.getPaddingLeft();
    }

    public int getPaddingRight() {
        return list.getPaddingRight();
    }
}
