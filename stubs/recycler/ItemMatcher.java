// Stand-in for a list diff's item callback: same item, same contents.
package recycler;

public interface ItemMatcher {
    boolean sameItem(Object oldItem, Object newItem);

    boolean sameContents(Object oldItem, Object newItem);
}
