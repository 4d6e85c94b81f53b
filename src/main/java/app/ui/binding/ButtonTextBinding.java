/*
 * Binds the button-with-text layout. The static tables tell mapBindings which slot of a 13-entry
 * array each view or included header goes to, and the private constructor casts those slots into
 * the base fields. Its own state is one dirty flag guarded by the object's lock, and each
 * invalidate, execute, pending check and lifecycle-owner call is passed on to the included header
 * binding so the two stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class ButtonTextBinding extends ButtonTextBaseBinding {
    // Included layouts
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(13);

    // Map of view IDs
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Static block to initialize IncludedLayouts and SparseIntArray
    static {
        // Declares that the view in slot 0 holds one view_header_activity include whose binding
        // lands in slot 1, which the constructor reads as includedBinding.
        includedLayouts.setIncludes(0, new String[]{"view_header_activity"}, new int[]{1} , new int[]{R.layout.view_header_activity});
        // Each put maps a view id to an array slot; slots 2 to 12 are assigned here, so with slot
        // 0 for the root and slot 1 for the include all 13 slots are covered.
        viewIdMap.put(2131362295, 2);
        viewIdMap.put(R.id.value_view, 3);
        viewIdMap.put(2131362297, 4);
        viewIdMap.put(R.id.unit_view, 5);
        viewIdMap.put(2131362299, 6);
        viewIdMap.put(R.id.min_view, 7);
        viewIdMap.put(2131362301, 8);
        viewIdMap.put(R.id.max_view, 9);
        viewIdMap.put(R.id.label_view, 10);
        viewIdMap.put(R.id.content, 11);
        viewIdMap.put(R.id.action_button, 12);
    }

    // Android data binding stuff
    public long dirtyFlags = -1L;

    /**
     * Constructor.
     */
    public ButtonTextBinding(@NonNull View root) {
        // The length 13 must stay above the highest slot in viewIdMap (12); adding a view means
        // raising this count and the IncludedLayouts size together.
        this(root, mapBindings(null, root, 13, includedLayouts, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private ButtonTextBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: 12 is the action button,
        // 10 the label, 1 the header binding, and 3, 5, 7 and 9 the value, unit, min and max
        // views.
        super(null, root,
            (Button) bindings[12],
            (TextView) bindings[10],
            (ViewHeaderActivityBinding) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[5],
            (TextView) bindings[7],
            (TextView) bindings[9]);
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the dirty flags and executes the included binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flag is cleared, so one execute
        // brings both up to date.
        executeBindingsOn(includedBinding);
    }

    /**
     * Returns whether this or the included binding has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings reports true until executeBindings writes 0.
            dirtyFlags = 2;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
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
