/*
 * Binds the navigation drawer screen. The static tables direct mapBindings to fill a 16-entry
 * array, where slot 0 is the DrawerLayout root, slot 1 a ConstraintLayout holding two includes,
 * and slots 4 to 15 views found by id. The private constructor casts eleven of those slots into
 * DrawerNavigationBaseBinding's fields, registers the two included bindings and marks everything
 * dirty. Afterwards each invalidate, execute, pending check and lifecycle-owner call goes to this
 * binding and then to the header and menu bindings in that order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import nl.bribelor.torrerio.R;


public final class NavigationDrawerBinding extends DrawerNavigationBaseBinding {
    // Included layouts
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(16);

    // Map of view IDs
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Static block to initialize IncludedLayouts and SparseIntArray
    static {
        // Both includes live inside the view in slot 1, with view_header_activity bound into slot
        // 2 and view_header_with_menu_activity into slot 3.
        includedLayouts.setIncludes(1, new String[]{"view_header_activity", "view_header_with_menu_activity"}, new int[]{2, 3} , new int[]{R.layout.view_header_activity, R.layout.view_header_with_menu_activity});
        // The twelve puts cover slots 4 to 15, the top index of the 16-entry array.
        viewIdMap.put(2131362507, 4);
        viewIdMap.put(2131362144, 5);
        viewIdMap.put(R.id.divider, 6);
        viewIdMap.put(R.id.content, 7);
        viewIdMap.put(R.id.header_container, 8);
        viewIdMap.put(2131362437, 9);
        viewIdMap.put(R.id.progress_bar, 10);
        viewIdMap.put(R.id.menu_icon, 11);
        viewIdMap.put(2131361886, 12);
        viewIdMap.put(R.id.subtitle_view, 13);
        viewIdMap.put(2131361974, 14);
        viewIdMap.put(R.id.navigation_view, 15);
    }

    // Android data binding stuff
    public long dirtyFlags = -1L;

    /**
     * Constructor.
     */
    public NavigationDrawerBinding(@NonNull View root) {
        // 16 equals the IncludedLayouts size and is one more than the top slot, 15.
        this(root, mapBindings(null, root, 16, includedLayouts, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private NavigationDrawerBinding(View root, Object[] bindings) {
        // Slot 8 is the header container, 11 the menu icon, 10 the progress bar, 12 and 13 the
        // title and subtitle, 14 the button, 0 the drawer, 2 and 3 the included bindings, 5 the
        // list and 15 the navigation view.
        super(null, root,
            (LinearLayout) bindings[8],
            (AppCompatImageView) bindings[11],
            (ProgressBar) bindings[10],
            (TextView) bindings[12],
            (TextView) bindings[13],
            (Button) bindings[14],
            (DrawerLayout) bindings[0],
            (ViewHeaderActivityBinding) bindings[2],
            (CardImageBindingBase) bindings[3],
            (RecyclerView) bindings[5],
            (NavigationView) bindings[15]);
        // The root DrawerLayout's tag is cleared here and the slot 1 ConstraintLayout's tag below,
        // after the includes are registered.
        drawerLayout.setTag(null);
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        if (menuBinding != null) {
            setContainedBinding(menuBinding);
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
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
        executeBindingsOn(headerBinding);
        executeBindingsOn(menuBinding);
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
        // After this binding's own flag, the header and then the menu are asked in turn; the first
        // with work returns true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (menuBinding.hasPendingBindings()) {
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
            // 4 keeps the flag nonzero until executeBindings clears it; both included bindings are
            // dirtied before requestRebind schedules the pass.
            dirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        menuBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        menuBinding.setLifecycleOwner(lifecycleOwner);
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
