/*
 * Binds the card layout by looking up its views once through the id map and handing the image
 * view, the root layout and a text view to the base class. It keeps a single dirty bit, which
 * invalidateAll sets and executeBindings clears. Variables are accepted but ignored, and no field
 * changes are observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import nl.bribelor.torrerio.R;

public final class CardImageBinding extends CardImageBindingBase {

  /**
   * Maps view ids to binding slots for mapBindings. Slot 2 becomes cardImage, and slot 3, with id
   * detail_text, becomes cardTitle.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public CardImageBinding(View view) {

    // Six slots: the root at 0 and the five id entries at 1 to 5, with no included layouts.
    this(view, mapBindings(null, view, 6, null, sViewsWithIds));
  }

  private CardImageBinding(View view, Object[] bindings) {

    super(null, view, (AppCompatImageView) bindings[2],
        (ConstraintLayout) bindings[0], (TextView) bindings[3]);

    // Starts with every bit set, and invalidateAll below narrows it to 1, which still counts as
    // pending.
    mDirtyFlags = -1L;

    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361895, 1);
    sViewsWithIds.put(R.id.card_image, 2);
    sViewsWithIds.put(R.id.detail_text, 3);
    sViewsWithIds.put(2131362419, 4);
    sViewsWithIds.put(R.id.bottom_view, 5);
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
