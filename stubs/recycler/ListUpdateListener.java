// Stand-in for the list-diff update callback: ranges changed, inserted, removed or moved.
package recycler;

public interface ListUpdateListener {
    void notifyItemRangeChanged(int position, int count);

    void notifyItemRangeInserted(int position, int count);

    void notifyItemRangeRemoved(int position, int count);

    void notifyRangeMoved(int fromPosition, int toPosition);
}
