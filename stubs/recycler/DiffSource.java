// Stand-in for a list diff in progress: the old and new lists and the configuration that compares them.
package recycler;

import java.util.List;

public class DiffSource {
    public final List<?> oldItems;
    public final List<?> newItems;
    public final Object config;

    public DiffSource(List<?> oldItems, List<?> newItems, Object config) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.config = config;
    }
}
