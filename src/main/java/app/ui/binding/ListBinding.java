/*
 * Binds the list screen by resolving its containers, two RecyclerViews, filter toggle, search
 * input and included header. It forwards invalidation, pending checks, execution and the lifecycle
 * owner to the header binding. Its own dirty bit is set by invalidateAll and cleared by
 * executeBindings, and variables and field changes are ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import nl.bribelor.torrerio.R;


public final class ListBinding extends ListBindingBase {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public ListBinding(View view) {

    // Eleven slots: the root at 0, the header binding at 1 and the id entries at 2 to 10.
    this(view, mapBindings(null, view, 11, sIncludes, sViewsWithIds));
  }

  private ListBinding(View view, Object[] bindings) {

    // Slot 8 (nav_list) becomes historyRecycler and slot 10 (recycler_view) becomes recyclerView.
    // Slot 3 becomes searchInput and slot 4 (filter_toggle) becomes filterToggle.
    super(null, view, (LinearLayout) bindings[5], (FrameLayout) bindings[9],
        (RecyclerView) bindings[10], (ViewHeaderActivityBinding) bindings[1],
        (RecyclerView) bindings[8], (FrameLayout) bindings[7],
        (ToggleButton) bindings[4], (EditText) bindings[3]);

    mDirtyFlags = -1L;

    if (headerBinding != null) setContainedBinding(headerBinding);

    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    String[] items = new String[1];
    items[0] = "view_header_activity";

    int[] ids = new int[1];
    ids[0] = 1;

    sIncludes = new IncludedLayouts(11);
    // Includes under the root: view_header_activity binds into slot 1.
    sIncludes.setIncludes(0, items, ids, new int[] {R.layout.view_header_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362382, 2);
    sViewsWithIds.put(2131362375, 3);
    sViewsWithIds.put(R.id.filter_toggle, 4);
    sViewsWithIds.put(R.id.list_container, 5);
    sViewsWithIds.put(2131362077, 6);
    sViewsWithIds.put(R.id.history_container, 7);
    sViewsWithIds.put(R.id.nav_list, 8);
    sViewsWithIds.put(R.id.empty_container, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
  }

  @Override
  public final void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0;
    }

    executeBindingsOn(headerBinding);
  }

  @Override
  public final boolean hasPendingBindings() {

    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }

    // Reports pending work if either this binding or the included header still has some.
    if (headerBinding.hasPendingBindings()) return true;

    return false;
  }

  @Override
  public final void invalidateAll() {

    synchronized(this) {
      mDirtyFlags = 2;
    }

    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

    super.setLifecycleOwner(lifecycleOwner);

    // Passes the same owner down so the header observes with it too.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
