/*
 * Exposes the list screen's two frame containers, two RecyclerViews, list layout, filter toggle,
 * search input and included header binding as final fields, set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBindingBase extends ViewDataBinding {
  public final FrameLayout emptyContainer;

  public final FrameLayout historyContainer;

  /**
   * Binding of the included view_header_activity layout.
   */
  public final ViewHeaderActivityBinding headerBinding;

  /**
   * Receives the RecyclerView with id nav_list.
   */
  public final RecyclerView historyRecycler;

  public final ToggleButton filterToggle;

  public final RecyclerView recyclerView;

  public final LinearLayout listContainer;

  public final EditText searchInput;

  public ListBindingBase(Object _bindingComponent, View _root, LinearLayout listContainer,
      FrameLayout emptyContainer, RecyclerView recyclerView, ViewHeaderActivityBinding headerBinding,
      RecyclerView historyRecycler, FrameLayout historyContainer, ToggleButton filterToggle,
      EditText searchInput) {
    // The 1 is the local field count ViewDataBinding tracks, and ListBinding's dirty bit 2 sits
    // just above it.
    super(_bindingComponent, _root, 1);
    this.listContainer = listContainer;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
    this.historyRecycler = historyRecycler;
    this.historyContainer = historyContainer;
    this.filterToggle = filterToggle;
    this.searchInput = searchInput;
  }
}
