/*
 * A ViewPager whose internal scroller is swapped at construction for a PagerScroller that uses
 * ViewPager's own interpolator. It also holds the auto-scroll settings (interval, cycling,
 * direction) next to an AutoScrollHandler bound to the pager.
 */
package nl.bribelor.torrerio.review;

import pager.PagerScroller;
import pager.AutoScrollHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import logging.AppLogger;

public class ReviewViewPager extends ViewPager {
    public final double minScale = 1.0d;
    public final double maxScale = 1.0d;
    public PagerScroller scroller;
    public final AutoScrollHandler autoScrollHandler;
    /**
     * Defaults: 3000 ms between pages, cycling on, direction 1.
     */
    public long intervalMillis = 3000;
    public boolean cycleEnabled = true;
    public int direction = 1;

    public PagerScroller getScroller() {
        return this.scroller;
    }

    public ReviewViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Created before the reflection step, so the handler exists even if the scroller swap
        // fails.
        this.autoScrollHandler = new AutoScrollHandler(this);
        // Replace ViewPager's private scroller with a PagerScroller using ViewPager's own interpolator
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scroller = new PagerScroller(getContext(), interpolator);
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException e) {
            AppLogger.logger.d(e, "setViewPagerScroller: ", new Object[0]);
        } catch (IllegalAccessException e) {
            AppLogger.logger.d(e, "setViewPagerScroller: ", new Object[0]);
        }
    }

    public void setCycle(boolean cycleEnabled) {
        this.cycleEnabled = cycleEnabled;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
