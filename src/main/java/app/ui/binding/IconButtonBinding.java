/*
 * Binds the icon button layout by finding the image and button views once through the id map. It
 * keeps one dirty bit that invalidateAll sets and executeBindings clears. It has no included
 * layouts, ignores variables and observes no fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import nl.bribelor.torrerio.R;

public final class IconButtonBinding extends IconButtonBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public IconButtonBinding(View view) {

    // Five slots: the root FrameLayout at 0 and the four id entries at 1 to 4.
    this(view, mapBindings(null, view, 5, null, sViewsWithIds));
  }

  private IconButtonBinding(View view, Object[] bindings) {

    // Slot 2 (icon_image) becomes iconImage and slot 4 (icon_button) becomes iconButton.
    super(null, view, (ImageView) bindings[2],
        (Button) bindings[4]);

    // Starts with all bits set, and invalidateAll below narrows it to 1, still non-zero, so the
    // first pass stays pending.
    mDirtyFlags = -1L;

    ((FrameLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362283, 1);
    sViewsWithIds.put(R.id.icon_image, 2);
    sViewsWithIds.put(2131362058, 3);
    sViewsWithIds.put(R.id.icon_button, 4);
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
