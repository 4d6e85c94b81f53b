/*
 * Binds the progress step layout. It maps the status description and progress bar ids, passes only
 * the root LinearLayout to ContainerBinding, and keeps one dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import nl.bribelor.torrerio.R;

public final class ProgressStepBinding extends ContainerBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public ProgressStepBinding(View view) {

    // Three slots: the root at 0 and the two id entries at 1 and 2, with no included layouts.
    this(view, mapBindings(null, view, 3, null, sViewsWithIds));
  }

  private ProgressStepBinding(View view, Object[] bindings) {

    // Only slot 0 is handed to the base class.
    super(null, view, (LinearLayout) bindings[0]);

    mDirtyFlags = -1L;

    ((LinearLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusDescriptionTextView, 1);
    sViewsWithIds.put(R.id.stateProgressBar, 2);
  }

  @Override
  public final void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {

    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }

    return false;
  }

  @Override
  public final void invalidateAll() {

    synchronized(this) {
      mDirtyFlags = 1;
    }

    // Schedules a pass even though executeBindings only clears the flag.
    requestRebind();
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
