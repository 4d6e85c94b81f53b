/*
 * Maps a summary row into an eight-slot array and hands slots 1, 2, 6, 7, 3 and 4 to the parent as
 * icon, title, subtitle, value, label and status. Unlike the sibling bindings, it keeps no field
 * for the root. The dirty-flag cycle is the same: invalidateAll sets the flags to 1 and
 * executeBindings clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ItemSummaryBindingImpl extends ItemSummaryBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Seven ids map to slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362143, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(2131362150, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.value, 7);
    }

    public ItemSummaryBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 8, null, sViewsWithIds));
    }
    private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Wrong view types in these slots make the casts throw ClassCastException; the root in
        // slot 0 is only cast to clear its tag and is not stored.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 after the field initializer's all-ones value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 1 replaces any prior bits.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children, so this binding's own flags decide alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
