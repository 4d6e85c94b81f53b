/*
 * Binds the stats layout by mapping the four text views through the id map and handing them, with
 * the root ConstraintLayout, to StatsBindingBase. It keeps one dirty bit that invalidateAll sets
 * and executeBindings clears. Variables and field changes are ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import nl.bribelor.torrerio.R;

public final class StatsBinding extends StatsBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public StatsBinding(View view) {

    // Six slots: the root at 0 and the id entries at 1 to 5.
    this(view, mapBindings(null, view, 6, null, sViewsWithIds));
  }

  private StatsBinding(View view, Object[] bindings) {

    // Slot 5 (first_text) becomes firstText, then slots 2, 3 and 4 fill secondText, thirdText and
    // fourthText.
    super(null, view, (TextView) bindings[5], (TextView) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4],
        (ConstraintLayout) bindings[0]);

    // Starts with every bit set until invalidateAll below narrows it to 1.
    mDirtyFlags = -1L;

    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362061, 1);
    sViewsWithIds.put(R.id.second_text, 2);
    sViewsWithIds.put(R.id.third_text, 3);
    sViewsWithIds.put(R.id.fourth_text, 4);
    sViewsWithIds.put(R.id.first_text, 5);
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
