/*
 * Binds the scrolling form layout. The static tables direct mapBindings to fill a 12-entry array
 * whose slot 0 is the RelativeLayout root and slot 1 the included header's binding, and the
 * private constructor casts seven slots into ScrollFormBaseBinding's fields. Its dirty flag is
 * guarded by the object's lock, and each invalidate, execute, pending check and lifecycle-owner
 * call is passed on to the header binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class ScrollFormBinding extends ScrollFormBaseBinding {
    // Included layouts
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(12);

    // Map of view IDs
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // Static block to initialize IncludedLayouts and SparseIntArray
    static {
        // The header include sits in the root view at slot 0, and its binding goes to slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_header_activity"}, new int[]{1} , new int[]{R.layout.view_header_activity});
        // The ten puts cover slots 2 to 11, the last index of the 12-entry array.
        viewIdMap.put(2131362289, 2);
        viewIdMap.put(R.id.clear_button, 3);
        viewIdMap.put(2131362284, 4);
        viewIdMap.put(2131362290, 5);
        viewIdMap.put(2131362126, 6);
        viewIdMap.put(R.id.note_edit, 7);
        viewIdMap.put(2131362125, 8);
        viewIdMap.put(R.id.amount_edit, 9);
        viewIdMap.put(2131361909, 10);
        viewIdMap.put(2131361910, 11);
    }

    // Android data binding stuff
    public long dirtyFlags = -1L;

    /**
     * Constructor.
     */
    public ScrollFormBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 12, includedLayouts, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private ScrollFormBinding(View root, Object[] bindings) {
        // Slot 10 becomes the title, 11 the save button, 3 the cancel button, 7 the note edit, 1
        // the header, 2 the scroll view and 9 the amount edit.
        super(null, root,
            (TextView) bindings[10],
            (Button) bindings[11],
            (Button) bindings[3],
            (EditText) bindings[7],
            (ViewHeaderActivityBinding) bindings[1],
            (ScrollView) bindings[2],
            (EditText) bindings[9]);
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
        // Runs the header's bindings after this binding's flag is cleared.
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
            // 2 keeps hasPendingBindings true until executeBindings clears it; the header is
            // dirtied before the rebind is requested.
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
