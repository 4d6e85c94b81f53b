/*
 * Bound to the main looper, the handler reads the pager's public scroll settings on every tick.
 * The loop keeps going only by re-posting itself. It therefore ends when the activity is
 * destroyed, or when a pager that does not cycle reaches its last page.
 */
package pager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.PagerAdapter;

import nl.bribelor.torrerio.review.ReviewViewPager;

/**
 * Message 0 moves the pager one page in its direction (wrapping round when cycling) and queues
 * the next message 0 after the scroll time plus the interval.
 */
public class AutoScrollHandler extends Handler {
    private final ReviewViewPager pager;

    public AutoScrollHandler(ReviewViewPager pager) {
        super(Looper.getMainLooper());
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 0) {
            return;
        }
        Context context = pager.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter or only one page nothing moves, but the next tick is still queued.
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int next = pager.getCurrentItem() + pager.direction;
            if (next < 0 || next >= count) {
                if (!pager.cycleEnabled) {
                    return;
                }
                // For example, with five pages, going forward from page 4 gives 5, which wraps to
                // 0. Going back from page 0 gives -1, which wraps to 4.
                next = next < 0 ? count - 1 : 0;
            }
            pager.setCurrentItem(next, true);
        }
        double duration = pager.scroller == null ? 0 : pager.scroller.getDuration();
        // The delay is the last scroll's length scaled by maxScale / minScale, plus the interval.
        // For example, 250 ms with scales 1 and 2 and an interval of 3000 gives 3500 ms. When
        // there is no scroller, the length counts as 0 ms.
        sendEmptyMessageDelayed(0, (long) (duration / pager.minScale * pager.maxScale + pager.intervalMillis));
    }
}
