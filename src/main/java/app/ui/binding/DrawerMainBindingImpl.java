/*
 * Builds a DrawerMainBinding from an inflated drawer layout. mapBindings fills six slots using an
 * include table and an id table, and the private constructor casts them into fields and links both
 * included header bindings as children. From then on, invalidation, execution, pending checks and
 * lifecycle updates are forwarded to both children, each guarded by a null-free assumption on the
 * two nested fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import nl.bribelor.torrerio.R;


public final class DrawerMainBindingImpl extends DrawerMainBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdLookup;
    /**
     * Starts at -1, all bits set, so the binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        IncludedLayouts sIncludes = new IncludedLayouts(6);
        includedLayouts = sIncludes;
        // Includes sit under slot 1, a LinearLayout: view_header_activity is bound into slot 2 and
        // view_header_with_menu_activity into slot 3.
        sIncludes.setIncludes(1, new String[] {"view_header_activity", "view_header_with_menu_activity"}, new int[] {
                2, 3}, new int[] {R.layout.view_header_activity, R.layout.view_header_with_menu_activity});
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // R.id.nav_list maps to slot 4, cast to ListView for navList; R.id.navigation_view maps to
        // slot 5, checked as a NavigationView but kept in no field.
        sViewsWithIds.put(R.id.nav_list, 4);
        sViewsWithIds.put(R.id.navigation_view, 5);
    }

    public DrawerMainBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, includedLayouts, viewIdLookup));
    }

    private DrawerMainBindingImpl(View view, Object[] objArr) {
        super(null, view, (DrawerLayout) objArr[0], (ViewHeaderActivityBinding) objArr[2], (CardImageBindingBase) objArr[3], (ListView) objArr[4]);
        // Mapped views without a field are still type-checked
        NavigationView navigationView = (NavigationView) objArr[5];

        // Slot 0 is the root DrawerLayout; its tag is cleared once mapping is done.
        this.drawerLayout.setTag(null);
        // Link the included bindings back to this binding
        if (this.cardImageBinding != null) {
            setContainedBinding(this.cardImageBinding);
        }
        if (this.contentHeaderBinding != null) {
            setContainedBinding(this.contentHeaderBinding);
        }
        ((LinearLayout) objArr[1]).setTag(null);
        setRootTag(view);
        // Called after both children are linked, since it invalidates each of them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Own flags are cleared first, then each child runs its pending bindings, card header
        // before content header.
        executeBindingsOn(this.cardImageBinding);
        executeBindingsOn(this.contentHeaderBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checks stop at the first source of pending work: own flags, then cardImageBinding, then
        // contentHeaderBinding.
        if (this.cardImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.contentHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is nonzero, so hasPendingBindings reports true until executeBindings resets the
            // value to 0.
            this.dirtyFlags = 4L;
        }
        this.cardImageBinding.invalidateAll();
        this.contentHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children receive the same owner as this binding.
        this.cardImageBinding.setLifecycleOwner(lifecycleOwner);
        this.contentHeaderBinding.setLifecycleOwner(lifecycleOwner);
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
