/*
 * Maps the header layout into a seven-slot array from six ids and passes the root and four child
 * views to the parent. Its dirty state is one word: invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings clears it. Containing bindings call both methods during their own
 * passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import nl.bribelor.torrerio.R;

@SuppressWarnings("unchecked")
public final class ViewHeaderActivityBindingImpl extends ViewHeaderActivityBinding {

@Nullable
    public static final SparseIntArray sViewsWithIds;
static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361895, 1);
        sViewsWithIds.put(2131362115, 2);
        sViewsWithIds.put(R.id.detail_text, 3);
        sViewsWithIds.put(2131362446, 4);
        sViewsWithIds.put(R.id.close_image, 5);
        sViewsWithIds.put(R.id.bottom_view, 6);
    }

    public ViewHeaderActivityBindingImpl(@Nullable View _root) {
        this(null, _root, mapBindings(null, _root, 7, null, sViewsWithIds));
    }
    private ViewHeaderActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, doubles as rootLayout; slots 2 and 5 become the icon and close images,
        // and slots 4 and 3 the title and message texts.
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // Because rootLayout is the root view, this clears the root's layout tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 once the all-ones initializer has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites earlier bits with 1.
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
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
