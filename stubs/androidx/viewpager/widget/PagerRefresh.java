// Stand-in for ViewPager's own data-set observer: reaches its package-private dataSetChanged().
package androidx.viewpager.widget;

public final class PagerRefresh {
    private PagerRefresh() {
    }

    public static void dataSetChanged(ViewPager pager) {
        pager.dataSetChanged();
    }
}
