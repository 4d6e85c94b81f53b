/*
 * Binds a drawer layout with two included headers. The static tables direct mapBindings to fill a
 * 10-entry array, and the private constructor hands slots 0, 2 and 3 to DrawerRootBaseBinding,
 * then works through the inherited drawer, toolbar and menu members. Each invalidate, execute,
 * pending check and lifecycle-owner call applies to this binding and then to toolbar and menu in
 * that order, so all three stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class DrawerNavigationBinding extends DrawerRootBaseBinding {
    // Included layouts
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(10);

    // Map of view IDs
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Static block to initialize IncludedLayouts and SparseIntArray
    static {
        // Both includes sit inside the view in slot 1: view_header_activity's binding goes to slot
        // 2 and view_header_with_menu_activity's to slot 3.
        includedLayouts.setIncludes(1, new String[]{"view_header_activity", "view_header_with_menu_activity"}, new int[]{2, 3} , new int[]{R.layout.view_header_activity, R.layout.view_header_with_menu_activity});
        // Slots 4 to 9 are taken by id; with 0 to 3 filled by the root, its child and the two
        // includes, the 10-entry array is full.
        viewIdMap.put(2131362493, 4);
        viewIdMap.put(2131362494, 5);
        viewIdMap.put(2131362495, 6);
        viewIdMap.put(2131362496, 7);
        viewIdMap.put(2131362497, 8);
        viewIdMap.put(R.id.navigation_view, 9);
    }

    // Android data binding stuff
    public long dirtyFlags = -1L;

    /**
     * Constructor.
     */
    public DrawerNavigationBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 10, includedLayouts, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private DrawerNavigationBinding(View root, Object[] bindings) {
        // Only slots 0, 2 and 3 reach the base constructor; slot 1 is the LinearLayout whose tag
        // is cleared below.
        super(null, root,
            (DrawerLayout) bindings[0],
            (ViewHeaderActivityBinding) bindings[2],
            (CardImageBindingBase) bindings[3]);
        drawer.setTag(null);
        // Each included binding is registered as contained only when its slot was filled.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        if (menu != null) {
            setContainedBinding(menu);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        // Attaches this binding to the root view once the mapped views' tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags and executes the included bindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(menu);
    }

    /**
     * Returns whether this or an included binding has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's own flag, toolbar and then menu are asked in turn; the first with
        // work returns true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is nonzero, so this binding reports pending work until executeBindings sets the
            // flag to 0.
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        menu.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        menu.setLifecycleOwner(lifecycleOwner);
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
