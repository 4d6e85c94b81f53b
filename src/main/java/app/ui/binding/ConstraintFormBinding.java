/*
 * Binds a form layout with a ConstraintLayout root: viewIdMap assigns slots 1 to 13 of a 14-entry
 * array, and the private constructor casts ten of those slots into the arguments of
 * EntryBaseBinding's constructor. With no includes, its only state is one dirty flag that
 * invalidateAll sets and executeBindings clears under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;

public final class ConstraintFormBinding extends EntryBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 13 are assigned here; slot 0 is the root, which the constructor casts to
        // ConstraintLayout.
        viewIdMap.put(2131361907, 1);
        viewIdMap.put(R.id.arrow_icon, 2);
        viewIdMap.put(2131362387, 3);
        viewIdMap.put(R.id.unit_text, 4);
        viewIdMap.put(2131362142, 5);
        viewIdMap.put(R.id.badge_icon, 6);
        viewIdMap.put(2131362019, 7);
        viewIdMap.put(R.id.icon, 8);
        viewIdMap.put(2131362172, 9);
        viewIdMap.put(2131362158, 10);
        viewIdMap.put(R.id.input, 11);
        viewIdMap.put(2131361994, 12);
        viewIdMap.put(R.id.group, 13);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor.
     */
    public ConstraintFormBinding(@NonNull View root) {
        // No includes are passed, so only the id map and the root fill the 14 slots.
        this(root, mapBindings(null, root, 14, null, viewIdMap));
    }

    // Binds the views mapped from the layout.
    private ConstraintFormBinding(View root, Object[] bindings) {
        // Arguments follow EntryBaseBinding's parameter order, not slot order: slot 8 comes first
        // and slot 2 last.
        super(null, root,
            (ImageView) bindings[8],
            (TextView) bindings[12],
            (TextView) bindings[7],
            (ImageView) bindings[6],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (EditText) bindings[11],
            (Group) bindings[13],
            (View) bindings[3],
            (ImageView) bindings[2]);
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
            // Reads the flag under the same lock that executeBindings and invalidateAll write it
            // with.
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
