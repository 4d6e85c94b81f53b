/*
 * Builds an ItemInputBinding from a layout rooted at a ConstraintLayout. Ten ids map to slots 1 to
 * 10, mapBindings fills an eleven-slot array, and the private constructor casts five slots into
 * fields and checks the type of five more. dirtyFlags records only whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import nl.bribelor.torrerio.R;

public final class ItemInputBindingImpl extends ItemInputBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // R.id.detail_text (slot 1) becomes detailText; R.id.divider (slot 6) is only type-checked
        // as a View.
        sViewsWithIds.put(R.id.detail_text, 1);
        sViewsWithIds.put(2131362143, 2);
        sViewsWithIds.put(2131362505, 3);
        sViewsWithIds.put(R.id.caption_text, 4);
        sViewsWithIds.put(R.id.label_text, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(2131362319, 7);
        sViewsWithIds.put(R.id.hint_text, 8);
        sViewsWithIds.put(2131362012, 9);
        sViewsWithIds.put(2131362361, 10);
    }

    public ItemInputBindingImpl(View view) {
        this(view, mapBindings(null, view, 11, null, viewIdLookup));
    }

    private ItemInputBindingImpl(View view, Object[] objArr) {
        // Title is taken from slot 9, the icon from 2, the input field from 7, the action button
        // from 10 and the detail text from 1.
        super(null, view, (TextView) objArr[9], (ImageView) objArr[2], (EditText) objArr[7], (Button) objArr[10], (TextView) objArr[1]);
        // Mapped views without a field are still type-checked
        View divider = (View) objArr[6];
        TextView labelText = (TextView) objArr[5];
        TextView hintText = (TextView) objArr[8];
        View separator = (View) objArr[3];
        TextView captionText = (TextView) objArr[4];

        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true; executeBindings resets it to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
