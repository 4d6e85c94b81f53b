// Stand-in for a list adapter's change notifier: tells each registered observer of changed item ranges.
package recycler;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAdapter {
    public final Changes observable = new Changes();

    public static class Changes extends Observable<RecyclerView.AdapterDataObserver> {
        public void notifyItemRangeChanged(int position, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                // Calls the two-argument form, so observers that override only RecyclerView's
                // three-argument onItemRangeChanged (given a null payload there) miss it.
                mObservers.get(i).onItemRangeChanged(position, count);
            }
        }

        public void notifyItemRangeInserted(int position, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(position, count);
            }
        }

        public void notifyItemRangeRemoved(int position, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(position, count);
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }
}
