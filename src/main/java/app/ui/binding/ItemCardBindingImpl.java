/*
 * Binds a card row whose root is a LinearLayout. Six ids map to slots 1 to 6 of a seven-slot
 * array, and the constructor keeps the root from slot 0. The state is a single dirty flag word:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ItemCardBindingImpl extends BaseScreenBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_text, 1);
        sViewsWithIds.put(R.id.third_text_view, 2);
        sViewsWithIds.put(2131361941, 3);
        sViewsWithIds.put(2131362139, 4);
        sViewsWithIds.put(2131362140, 5);
        sViewsWithIds.put(2131362137, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemCardBindingImpl(@Nullable View _root) {
        // There are no includes, so null is passed for the include table.
        this(null, _root, mapBindings(null, _root, 7, null, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives only the component and the root, not any mapped child view.
        super(bindingComponent, root);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after capture; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After the initializer set all bits, this leaves the flags at 1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 1 replaces any earlier bits.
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, since nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
