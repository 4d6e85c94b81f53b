/*
 * Binds a three-text layout with a LinearLayout root: viewIdMap places three views in slots 1 to 3
 * of a 4-entry array, the private constructor hands them to the base in a reordered sequence, and
 * a single dirty flag tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;

public final class TripleTextBinding extends TripleTextBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.detail_text, 1);
        viewIdMap.put(2131362531, 2);
        viewIdMap.put(2131362159, 3);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor.
     */
    public TripleTextBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 4, null, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private TripleTextBinding(View root, Object[] bindings) {
        // The order is not slot order: slot 3 becomes firstTextView, slot 1 secondTextView and
        // slot 2 thirdTextView.
        super(null, root,
            (TextView) bindings[3],
            (TextView) bindings[1],
            (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero until executeBindings runs, so hasPendingBindings returns true after each
            // invalidateAll.
            dirtyFlags = 1;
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
