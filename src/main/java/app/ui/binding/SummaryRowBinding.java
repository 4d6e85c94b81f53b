/*
 * Binds a four-slot row with a ConstraintLayout root, a divider and two TextViews, and passes the
 * three views to SummaryBaseBinding. After construction the only state is one dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;


public final class SummaryRowBinding extends SummaryBaseBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public SummaryRowBinding(View root) {
        this(root, mapBindings(null, root, 4, (IncludedLayouts)null, viewIds));
    }
    private SummaryRowBinding(View root, Object[] bindings) {
        // The parameter order is divider, label, value, so slot 3 becomes labelText and slot 2
        // valueText.
        super(null, root, (View)bindings[1]
            , (TextView)bindings[3]
            , (TextView)bindings[2]
            );
        // -1 holds every bit until invalidateAll narrows it to 0x1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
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
        // requestRebind defers executeBindings to a later frame.
        requestRebind();
    }
    static {
        viewIds = new SparseIntArray();
        // value_text takes slot 2, which the constructor passes as valueText.
        viewIds.put(R.id.first_divider_view, 1);
        viewIds.put(R.id.value_text, 2);
        viewIds.put(2131362101, 3);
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
