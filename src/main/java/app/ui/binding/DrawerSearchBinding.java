/*
 * Binds the drawer search screen. It resolves its views, two included layouts and two ViewStubs,
 * then makes sure invalidation, pending checks, execution and the lifecycle owner all reach the
 * included header and card bindings. The two stub proxies are attached to this binding as their
 * container. Its only state of its own is a dirty bit that invalidateAll sets and executeBindings
 * clears, and variables and field changes are ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class DrawerSearchBinding extends DrawerSearchBindingBase {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public DrawerSearchBinding(View view) {

    // Fourteen slots: the root at 0, a LinearLayout at 1 that has no id entry, the two included
    // bindings at 2 and 3, and the id entries at 4 to 13.
    this(view, mapBindings(null, view, 14, sIncludes, sViewsWithIds));
  }

  private DrawerSearchBinding(View view, Object[] bindings) {

    // Slot 6 (expanded_box_stub) becomes headerStub and slot 5 (inline_box_stub) becomes
    // contentStub. Slot 9 (search_input) becomes searchInput and slot 10 (footer_text) becomes
    // footerText.
    super(null, view, (EditText) bindings[9], (TextView) bindings[8],
        (ImageView) bindings[7], (Button) bindings[12],
        (DrawerLayout) bindings[0], (TextView) bindings[10],
        new ViewStubProxy((ViewStub) bindings[6]),
        new ViewStubProxy((ViewStub) bindings[5]),
        (ViewHeaderActivityBinding) bindings[2], (CardImageBindingBase) bindings[3]);

    mDirtyFlags = -1L;

    ((DrawerLayout) bindings[0]).setTag(null);

    // Makes this the containing binding of whatever each stub later inflates, so those bindings
    // rebind through this one.
    headerStub.setContainingBinding(this);
    contentStub.setContainingBinding(this);

    ((LinearLayout) bindings[1]).setTag(null);

    // Registers the included bindings as children, so their rebind requests are routed through
    // this binding.
    if (headerBinding != null) setContainedBinding(headerBinding);

    if (cardBinding != null) setContainedBinding(cardBinding);

    setRootTag(view);
    invalidateAll();
  }

  static {

    String[] items = new String[2];
    items[0] = "view_header_activity";
    items[1] = "view_header_with_menu_activity";

    int[] ids = new int[2];
    ids[0] = 2;
    ids[1] = 3;

    sIncludes = new IncludedLayouts(14);
    // Includes found under the view at slot 1: view_header_activity binds into slot 2 and
    // view_header_with_menu_activity into slot 3. This matches the casts to
    // ViewHeaderActivityBinding and CardImageBindingBase.
    sIncludes.setIncludes(1, items, ids, new int[] {R.layout.view_header_activity,
          R.layout.view_header_with_menu_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362339, 4);
    sViewsWithIds.put(R.id.inline_box_stub, 5);
    sViewsWithIds.put(R.id.expanded_box_stub, 6);
    sViewsWithIds.put(2131361930, 7);
    sViewsWithIds.put(2131361866, 8);
    sViewsWithIds.put(R.id.search_input, 9);
    sViewsWithIds.put(R.id.footer_text, 10);
    sViewsWithIds.put(R.id.content, 11);
    sViewsWithIds.put(2131361974, 12);
    sViewsWithIds.put(R.id.navigation_view, 13);
  }

  @Override
  public final void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0;
    }

    executeBindingsOn(headerBinding);

    executeBindingsOn(cardBinding);

    // stub bindings exist only once their ViewStub has been inflated
    final ViewDataBinding headerStubBinding = headerStub.getBinding();
    if (headerStubBinding != null) executeBindingsOn(headerStubBinding);

    final ViewDataBinding contentStubBinding = contentStub.getBinding();
    if (contentStubBinding != null) executeBindingsOn(contentStubBinding);
  }

  @Override
  public final boolean hasPendingBindings() {

    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }

    if (headerBinding.hasPendingBindings()) return true;

    if (cardBinding.hasPendingBindings()) return true;

    return false;
  }

  @Override
  public final void invalidateAll() {

    synchronized(this) {
      // Value 4 is the bit just above the two local fields passed to the base constructor. Any
      // non-zero value counts as pending.
      mDirtyFlags = 4;
    }

    headerBinding.invalidateAll();
    cardBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

    super.setLifecycleOwner(lifecycleOwner);

    headerBinding.setLifecycleOwner(lifecycleOwner);
    cardBinding.setLifecycleOwner(lifecycleOwner);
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
