/*
 * Binds a RelativeLayout root that includes the view_header_activity layout as a toolbar, plus one
 * TextView found by id. The constructor maps three slots, passes the TextView and the included
 * binding to ToolbarBaseBinding and registers the toolbar as a contained binding. Each rebind step
 * reaches the toolbar as well: invalidateAll invalidates it, executeBindings runs it,
 * hasPendingBindings asks it and setLifecycleOwner gives it the same owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class ToolbarActivityBinding extends ToolbarBaseBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public ToolbarActivityBinding(View root) {
        // 3 slots: root (0), included toolbar (1) and title text (2).
        this(root, mapBindings(null, root, 3, includes, viewIds));
    }
    private ToolbarActivityBinding(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[2]
            , (ViewHeaderActivityBinding)bindings[1]);
        this.mDirtyFlags = -1;
        if (this.toolbar != null) {
            // Sends the toolbar's rebind requests through this binding so the two update in one
            // pass.
            setContainedBinding(this.toolbar);
        }
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass.
        executeBindingsOn(this.toolbar);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; the toolbar guards its own flag.
        if (((ViewDataBinding)this.toolbar).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 lies one bit above the single local field slot that ToolbarBaseBinding reserves.
            this.mDirtyFlags = 0x2L;
        }
        ((ViewDataBinding)this.toolbar).invalidateAll();
        // Requested after the toolbar is invalidated, so the coming pass covers it too.
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    static {
        includes = new IncludedLayouts(3);
        // The root in slot 0 includes view_header_activity, whose binding goes to slot 1 and
        // becomes toolbar.
        includes.setIncludes(0, new String[] {"view_header_activity"}, new int[] {1}, new int[] {R.layout.view_header_activity});
        viewIds = new SparseIntArray();
        viewIds.put(2131362027, 2);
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
