/*
 * Binds a two-slot layout: a FrameLayout root and one TextView, which is found by id and passed up
 * as titleText. Construction clears the root tag, attaches the binding and schedules a pass.
 * Afterwards one dirty flag tracks whether a pass is due: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


public final class StatusFrameBinding extends StatusBaseBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public StatusFrameBinding(View root) {
        this(root, mapBindings(null, root, 2, (IncludedLayouts)null, viewIds));
    }
    private StatusFrameBinding(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[1]);
        // Every bit is set until invalidateAll replaces the value with 0x1.
        this.mDirtyFlags = -1;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    static {
        viewIds = new SparseIntArray();
        // The TextView with this id fills slot 1, which the constructor passes on as titleText.
        viewIds.put(2131362269, 1);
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
