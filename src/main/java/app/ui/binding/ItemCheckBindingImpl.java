/*
 * Maps a filter row with a ConstraintLayout root, a checkbox in slot 1 and a chip in slot 2, then
 * passes the two views to the parent. Its only state is mDirtyFlags: invalidateAll sets it to 1
 * and requests a rebind, hasPendingBindings tests it, and executeBindings clears it without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ItemCheckBindingImpl extends ItemCheckBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.chip_view, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCheckBindingImpl(@Nullable View _root) {
        // Three slots: the root plus the two mapped ids; no include table is needed.
        this(null, _root, mapBindings(null, _root, 3, null, sViewsWithIds));
    }
    private ItemCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an AppCompatCheckBox and slot 2 a Chip, or the casts throw.
        super(bindingComponent, root, (AppCompatCheckBox) bindings[1], (Chip) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, replacing the all-ones value set by the field initializer once
        // super returned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so earlier bits are dropped.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means pending; there are no children to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
