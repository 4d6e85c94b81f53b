/*
 * Builds a ButtonsHeaderBinding from an inflated view tree. A static table maps view ids to array
 * slots, mapBindings fills a ten-slot array, and the private constructor casts each slot into the
 * matching inherited field. The included header layout becomes a nested binding in slot 1 and is
 * linked as a child, so invalidation, execution, pending checks and lifecycle updates are passed
 * down to it. dirtyFlags, guarded by this object's monitor, records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class ButtonsHeaderBindingImpl extends ButtonsHeaderBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdLookup;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;

    static {
        IncludedLayouts sIncludes = new IncludedLayouts(10);
        includedLayouts = sIncludes;
        // Includes are children of slot 0, the root; the view_header_activity layout is bound into
        // slot 1, so objArr[1] holds a ViewHeaderActivityBinding.
        sIncludes.setIncludes(0, new String[] {"view_header_activity"}, new int[] {1}, new int[] {R.layout.view_header_activity});
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        // Each entry maps a view id to its slot in the array; for example R.id.save_button goes to
        // slot 3, which the constructor casts to Button for saveButton.
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(2131361968, 4);
        sViewsWithIds.put(2131362390, 5);
        sViewsWithIds.put(2131362526, 6);
        sViewsWithIds.put(2131362525, 7);
        sViewsWithIds.put(2131361913, 8);
        sViewsWithIds.put(2131362185, 9);
    }

    public ButtonsHeaderBindingImpl(View view) {
        // Ten slots cover the root, the include and the eight mapped ids.
        this(view, mapBindings(null, view, 10, includedLayouts, viewIdLookup));
    }

    private ButtonsHeaderBindingImpl(View view, Object[] objArr) {
        super(null, view, (Button) objArr[3], (Button) objArr[8], (LinearLayout) objArr[2], (TextView) objArr[4], (ViewHeaderActivityBinding) objArr[1], (TextView) objArr[9], (LinearLayout) objArr[5], (EditText) objArr[7], (EditText) objArr[6]);

        // Link the included header back to this binding
        ViewHeaderActivityBinding viewHeaderActivityBinding = this.headerBinding;
        if (viewHeaderActivityBinding != null) {
            setContainedBinding(viewHeaderActivityBinding);
        }
        ((RelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Runs last, after headerBinding is assigned and linked, because it calls invalidateAll on
        // that nested binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this object's lock is released; a header with pending work makes this
        // binding pending too, even when its own flags are zero.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; requestRebind then schedules
            // executeBindings, which resets the value to 0.
            this.dirtyFlags = 2;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are stored, so every id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
