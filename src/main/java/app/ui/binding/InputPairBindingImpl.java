/*
 * Builds an InputPairBinding from an inflated layout: five ids map to slots 1 to 5, mapBindings
 * fills a six-slot array, and the private constructor casts three slots into fields and checks the
 * types of two more.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import nl.bribelor.torrerio.R;

public final class InputPairBindingImpl extends InputPairBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // R.id.first_input (slot 3) becomes firstInput, while R.id.input_field (slot 1) becomes
        // secondInput.
        sViewsWithIds.put(R.id.input_field, 1);
        sViewsWithIds.put(R.id.feed_image, 2);
        sViewsWithIds.put(R.id.first_input, 3);
        sViewsWithIds.put(2131362544, 4);
        sViewsWithIds.put(2131362215, 5);
    }

    public InputPairBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdLookup));
    }

    private InputPairBindingImpl(View view, Object[] objArr) {
        // null is passed last as the binding component, matching the parent constructor's
        // parameter order.
        super(view, (EditText) objArr[3], (EditText) objArr[1], (TextView) objArr[5], null);
        // Mapped views without a field are still type-checked
        ImageView iconView = (ImageView) objArr[2];
        TextView labelText = (TextView) objArr[4];

        ((LinearLayout) objArr[0]).setTag(null);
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
            // Any nonzero value signals a pending rebind until executeBindings sets it back to 0.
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
