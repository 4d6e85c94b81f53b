package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


/**
 * Drawer binding with one include. includedBinding must be non-null, since o, r, s and w call it
 * directly.
 */
public final class SimpleDrawerBinding extends DrawerBaseBinding2 {
    // Included layouts
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(4);

    // Map of view IDs
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Static block to initialize IncludedLayouts and SparseIntArray
    static {
        // The include is registered under index 1 at index 2, the slot the constructor casts to
        // CardImageBindingBase.
        includedLayouts.setIncludes(1, new String[]{"view_header_with_menu_activity"}, new int[]{2} , new int[]{R.layout.view_header_with_menu_activity});
        // Index 3 is the only mapped view. As the highest index it gives the array size 4.
        viewIdMap.put(R.id.navigation_view, 3);
    }

    // Android data binding stuff
    public long dirtyFlags = -1L;

    /**
     * Constructor.
     */
    public SimpleDrawerBinding(@NonNull View root) {
        // 4 matches IncludedLayouts(4) and is the highest index 3 plus one.
        this(root, mapBindings(null, root, 4, includedLayouts, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private SimpleDrawerBinding(View root, Object[] bindings) {
        super(null, root,
            (DrawerLayout) bindings[0],
            (CardImageBindingBase) bindings[2]);
        drawerLayout.setTag(null);
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 2 once the -1L initialiser has run.
        invalidateAll();
    }

    /**
     * Clears the dirty flags and executes the included binding.
     */
    @Override
    public void executeBindings() {
        // Own flags are cleared under the lock before the included binding's p runs outside it.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }

    /**
     * Returns whether this or the included binding has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first. The included binding is asked only when they are 0, and
            // outside this lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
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
            // 2 replaces -1L. r only tests whether the value is nonzero.
            dirtyFlags = 2;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        // The base class receives the owner before the included binding.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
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
