package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;


/**
 * Binds a RelativeLayout root with "view_header_activity" included at slot 1, shared with the
 * header child.
 */
public final class FormBinding extends FormBindingBase {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public FormBinding(View view) {

    // The slot numbers must match the casts below. For example, slot 13 is clearButton and slot 2
    // is formScroll.
    this(view, mapBindings(null, view, 14, sIncludes, sViewsWithIds));
  }

  private FormBinding(View view, Object[] bindings) {

    super(null, view, (Button) bindings[13], (EditText) bindings[9],
        (EditText) bindings[7], (EditText) bindings[3],
        (ViewHeaderActivityBinding) bindings[1], (EditText) bindings[6],
        (EditText) bindings[4], (EditText) bindings[5],
        (EditText) bindings[11],
        (EditText) bindings[12], (ScrollView) bindings[2],
        (EditText) bindings[8]);

    mDirtyFlags = -1L;

    // The header records this binding as its container. The null check covers an include missing
    // from the view.
    if (headerBinding != null) setContainedBinding(headerBinding);

    ((RelativeLayout) bindings[0]).setTag(null);

    setRootTag(view);
    // This runs after the header is linked, because it also invalidates the header.
    invalidateAll();
  }

  static {

    String[] items = new String[1];
    items[0] = "view_header_activity";

    int[] ids = new int[1];
    ids[0] = 1;

    sIncludes = new IncludedLayouts(14);
    sIncludes.setIncludes(0, items, ids, new int[] {2131558578});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362372, 2);
    sViewsWithIds.put(2131362044, 3);
    sViewsWithIds.put(2131362309, 4);
    sViewsWithIds.put(2131362310, 5);
    sViewsWithIds.put(2131362252, 6);
    sViewsWithIds.put(2131361982, 7);
    sViewsWithIds.put(2131362528, 8);
    sViewsWithIds.put(2131361914, 9);
    sViewsWithIds.put(2131362322, 10);
    sViewsWithIds.put(2131362321, 11);
    sViewsWithIds.put(2131362338, 12);
    sViewsWithIds.put(2131361912, 13);
  }

  @Override
  public final void executeBindings() {

    synchronized(this) {
      // Flags are cleared before the header runs, so an invalidation during its execution is kept.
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
      // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
