/*
 * Adds nothing but a constructor that passes the context and interpolator through, so all
 * durations are Scroller's own.
 */
package pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller ReviewViewPager puts in place of ViewPager's own, with ViewPager's interpolator;
 * its getDuration() is the length of the last page change.
 */
public class PagerScroller extends Scroller {

    public PagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
