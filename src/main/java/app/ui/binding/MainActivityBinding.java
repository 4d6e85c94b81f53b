/*
 * Binds the main screen by resolving a spinner, an image, a button, a text view, five row layouts
 * and one included header, and passing them to ItemSpinnerBinding's constructor. It forwards
 * invalidation, pending checks, execution and the lifecycle owner to the header binding. Its own
 * dirty bit is set by invalidateAll and cleared by executeBindings, and variables and field
 * changes are ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class MainActivityBinding extends ItemSpinnerBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public MainActivityBinding(View view) {

    // Twelve slots: the root at 0, the header binding at 1 and the id entries at 2 to 11.
    this(view, mapBindings(null, view, 12, sIncludes, sViewsWithIds));
  }

  private MainActivityBinding(View view, Object[] bindings) {

    // The five rows are passed in the order row_one, row_two, row_three, row_four, row_five, taken
    // from slots 7, 6, 5, 2 and 8. The spinner comes from slot 4 and the image from slot 3.
    super(null, view, (ViewHeaderActivityBinding) bindings[1],
        (Spinner) bindings[4], (ImageView) bindings[3], (Button) bindings[10],
        (LinearLayout) bindings[7], (LinearLayout) bindings[6],
        (LinearLayout) bindings[5], (LinearLayout) bindings[2],
        (LinearLayout) bindings[8], (TextView) bindings[11]);

    mDirtyFlags = -1L;

    // Makes the header a child binding, so its rebind requests go through this one.
    if (headerBinding != null) setContainedBinding(headerBinding);

    ((RelativeLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    String[] items = new String[1];
    items[0] = "view_header_activity";

    int[] ids = new int[1];
    ids[0] = 1;

    sIncludes = new IncludedLayouts(12);
    sIncludes.setIncludes(0, items, ids, new int[] {R.layout.view_header_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.row_four, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.spinner, 4);
    sViewsWithIds.put(R.id.row_three, 5);
    sViewsWithIds.put(R.id.row_two, 6);
    sViewsWithIds.put(R.id.row_one, 7);
    sViewsWithIds.put(R.id.row_five, 8);
    sViewsWithIds.put(R.id.content, 9);
    sViewsWithIds.put(2131362361, 10);
    sViewsWithIds.put(2131362532, 11);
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

    if (headerBinding.hasPendingBindings()) return true;

    return false;
  }

  @Override
  public final void invalidateAll() {

    synchronized(this) {
      // Bit 2 marks this binding dirty. The header is invalidated next, then requestRebind
      // schedules one pass for both.
      mDirtyFlags = 2;
    }

    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

    super.setLifecycleOwner(lifecycleOwner);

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
