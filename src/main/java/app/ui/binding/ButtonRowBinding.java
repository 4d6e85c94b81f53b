/*
 * Binds a five-slot view tree whose RelativeLayout root holds three TextViews and an
 * AppCompatButton, and keeps none of these views or any variable in fields. The public constructor
 * finds the views with mapBindings and the id table in the static block. The private one checks
 * their types, attaches the binding to the root and schedules a first pass. After that the only
 * state is one dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;


public final class ButtonRowBinding extends BaseScreenBinding {
    /**
     * Maps each view id to its slot in the bindings array; the constructor's casts read the same
     * slots, so the table and the casts must change together.
     */
    public static final SparseIntArray viewIds;
    /**
     * Holds -1 (every bit set) during construction until invalidateAll narrows it to 0x1; only 0
     * means nothing is pending.
     */
    public long mDirtyFlags;

    public ButtonRowBinding(View root) {
        // The 5 sizes the bindings array: slot 0 is the root and slots 1 to 4 come from viewIds.
        this(root, mapBindings(null, root, 5, (IncludedLayouts)null, viewIds));
    }
    private ButtonRowBinding(View root, Object[] bindings) {
        super(null, root);
        this.mDirtyFlags = -1;
        // bound views that no field keeps; only their types are checked
        AppCompatButton button = (AppCompatButton)bindings[4];
        TextView firstLabel = (TextView)bindings[2];
        TextView secondLabel = (TextView)bindings[3];
        TextView titleLabel = (TextView)bindings[1];
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No variables are bound, so a pass only clears the flag; the lock keeps it from
                // racing a concurrent invalidateAll.
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title_label, 1);
        viewIds.put(2131361986, 2);
        viewIds.put(2131361987, 3);
        viewIds.put(R.id.button, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing; returning true reports the variable as
        // handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
