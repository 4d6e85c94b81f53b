/*
 * Builds the drawer binding from a four-slot array. The DrawerLayout is the root in slot 0, a
 * LinearLayout in slot 1 holds the included header-with-menu layout, and that include's binding
 * fills slot 2. The only child binding is navContentView, so invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to it. The binding's own mDirtyFlags are
 * handled first, under its monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class DrawerContentBindingImpl extends DrawerContentBinding {

@Nullable
    public static final IncludedLayouts sIncludes;
@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        sIncludes = new IncludedLayouts(4);
        // The include sits inside slot 1 and its binding is placed in slot 2; the array size of 4
        // also counts slot 3 for the navigation view.
        sIncludes.setIncludes(1, 
            new String[] {"view_header_with_menu_activity"},
            new int[] {2},
            new int[] {R.layout.view_header_with_menu_activity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_view, 3);
    }
    @NonNull
    private final LinearLayout mboundView1;

    public DrawerContentBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to DrawerLayout, so a different root type throws ClassCastException; slot
        // 2 must hold a CardImageBindingBase.
        super(bindingComponent, root, (DrawerLayout) bindings[0], (CardImageBindingBase) bindings[2]);
        this.drawerLayout.setTag(null);
        // Registered as contained so that the nested binding's rebinds are routed through this
        // one.
        setContainedBinding(this.navContentView);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flags with 2 and marks the nested binding dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 1 (value 2) remains; any previously set bits are discarded.
                mDirtyFlags = 2L;
        }
        navContentView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only consulted when this binding's own flags are clear.
        if (navContentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navContentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before delegating, so requests raised during the nested run are not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navContentView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
