/*
 * The one-argument LinearLayoutManager constructor gives a vertical, non-reversed layout. Only
 * smoothScrollToPosition is overridden, and it builds a fresh scroller for each request.
 */
package recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;

/**
 * Vertical layout of the supplier list. A smooth scroll to a supplier (a marker tap) brings its row
 * to the top of the list rather than just into view.
 */
public final class RecyclerCallback extends LinearLayoutManager {
    public final SuppliersActivity activity;

    public RecyclerCallback(SuppliersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target row's top edge with the list's top edge.
                // Returning SNAP_TO_ANY would bring back the default behaviour.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        // Starting a new smooth scroll stops any one still running, so repeated taps end on the
        // last target.
        startSmoothScroll(scroller);
    }
}
