/*
 * Maps a form row with a ConstraintLayout root into a nine-slot array from eight id entries. It
 * then passes slot 7 as the name input, slot 5 as the value input and slot 8 as the label. Its
 * only state is mDirtyFlags, which invalidateAll sets to 1 and executeBindings clears, and which
 * hasPendingBindings tests under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ItemFormBindingImpl extends ItemFormBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        // Eight ids fill slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362543, 1);
        sViewsWithIds.put(2131362545, 2);
        sViewsWithIds.put(2131362329, 3);
        sViewsWithIds.put(2131362331, 4);
        sViewsWithIds.put(R.id.value_input, 5);
        sViewsWithIds.put(2131362157, 6);
        sViewsWithIds.put(R.id.input, 7);
        sViewsWithIds.put(2131362509, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemFormBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 9, null, sViewsWithIds));
    }
    private ItemFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root comes first and the component last, matching the parent's parameter order; slot
        // 7 must be an EditText and slot 8 a TextView.
        super(root, (EditText) bindings[7], (EditText) bindings[5], (TextView) bindings[8], bindingComponent);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1, overriding the all-ones initializer that ran when super returned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so earlier bits are lost.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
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
