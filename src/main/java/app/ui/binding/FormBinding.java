/*
 * Binds the form screen by resolving its text inputs, scroll area, clear button and one included
 * header. It forwards invalidation, pending checks, execution and the lifecycle owner to that
 * header binding. Its own dirty bit is set by invalidateAll and cleared by executeBindings.
 * Variables and field changes are ignored, so the only rebinding work is the header's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class FormBinding extends FormBindingBase {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public FormBinding(View view) {

    // Fourteen slots: the root at 0, the included header at 1 and the id entries at 2 to 13.
    this(view, mapBindings(null, view, 14, sIncludes, sViewsWithIds));
  }

  private FormBinding(View view, Object[] bindings) {

    // Each cast follows the id map. For example, slot 12 (note_input) becomes notesInput and slot
    // 2 (scroll_area) becomes formScroll.
    super(null, view, (Button) bindings[13], (EditText) bindings[9],
        (EditText) bindings[7], (EditText) bindings[3],
        (ViewHeaderActivityBinding) bindings[1], (EditText) bindings[6],
        (EditText) bindings[4], (EditText) bindings[5],
        (EditText) bindings[11],
        (EditText) bindings[12], (ScrollView) bindings[2],
        (EditText) bindings[8]);

    mDirtyFlags = -1L;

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

    sIncludes = new IncludedLayouts(14);
    // Includes directly under the root at slot 0: view_header_activity binds into slot 1.
    sIncludes.setIncludes(0, items, ids, new int[] {R.layout.view_header_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_area, 2);
    sViewsWithIds.put(R.id.phone_input, 3);
    sViewsWithIds.put(R.id.city_input, 4);
    sViewsWithIds.put(R.id.zip_input, 5);
    sViewsWithIds.put(R.id.address_input, 6);
    sViewsWithIds.put(R.id.email_input, 7);
    sViewsWithIds.put(R.id.comment_input, 8);
    sViewsWithIds.put(R.id.name_input, 9);
    sViewsWithIds.put(2131362322, 10);
    sViewsWithIds.put(R.id.country_input, 11);
    sViewsWithIds.put(R.id.note_input, 12);
    sViewsWithIds.put(R.id.clear_button, 13);
  }

  @Override
  public final void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0;
    }

    // This binding has nothing of its own to apply, so running the header binding is the whole
    // pass.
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
      // Value 2 is the bit just above the single local field passed to the base constructor.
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
