/*
 * Binds the steps header layout: viewIdMap places six views in slots 1 to 6 of a 7-entry array,
 * and the private constructor casts five of them into the base fields and clears the tag on the
 * ConstraintLayout root. A dirty flag, set by invalidateAll and cleared by executeBindings, is the
 * only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.widget.StepsHeaderWidget;
import nl.bribelor.torrerio.R;

public final class StepsHeaderBinding extends StepsHeaderBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.steps_header, 1);
        viewIdMap.put(2131361892, 2);
        viewIdMap.put(R.id.divider_view, 3);
        viewIdMap.put(2131362416, 4);
        viewIdMap.put(2131362393, 5);
        viewIdMap.put(2131362417, 6);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor.
     */
    public StepsHeaderBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 7, null, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private StepsHeaderBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 2 is the title, 4 the value, 6 the
        // unit, 1 the widget and 3 the divider.
        super(null, root,
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[6],
            (StepsHeaderWidget) bindings[1],
            (View) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // 1 makes the flag nonzero, so a pending check reports true until the scheduled
            // executeBindings writes 0.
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
