/*
 * Holds the views of the main list screen: two RelativeLayout containers, the RecyclerView, and
 * two nested bindings for the header and the footer. The constructor only stores what the subclass
 * extracts from the mapped view array and passes 2 as the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentMainBinding extends ViewDataBinding {
    public final RelativeLayout emptyContainer;
    public final ViewHeaderActivityBinding includedHeader;
    public final RelativeLayout listContainer;
    public final RecyclerView recyclerView;
    /**
     * This is a nested binding, not a plain view, so the subclass must forward invalidation and
     * lifecycle to it.
     */
    public final StatsBindingBase footerView;
    public ContentMainBinding(Object _bindingComponent, View _root, ViewHeaderActivityBinding includedHeader, RelativeLayout listContainer, RecyclerView recyclerView, RelativeLayout emptyContainer, StatsBindingBase footerView) {
        super(_bindingComponent, _root, 2);
        this.includedHeader = includedHeader;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.footerView = footerView;
    }
}
