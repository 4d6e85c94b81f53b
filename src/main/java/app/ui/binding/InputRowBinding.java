/*
 * Binds a four-slot row whose RelativeLayout root holds a label, an image and an input field;
 * mapBindings locates them and no field keeps them. One dirty flag carries all state:
 * invalidateAll sets it and requests a pass, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import nl.bribelor.torrerio.R;


public final class InputRowBinding extends BaseScreenBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public InputRowBinding(View root) {
        this(root, mapBindings(null, root, 4, (IncludedLayouts)null, viewIds));
    }
    private InputRowBinding(View root, Object[] bindings) {
        super(null, root);
        // Starts at -1, every bit set, until invalidateAll at the end of the constructor replaces
        // it with 0x1.
        this.mDirtyFlags = -1;
        // bound views that no field keeps; only their types are checked
        ImageView icon = (ImageView)bindings[2];
        TextView label = (TextView)bindings[1];
        EditText input = (EditText)bindings[3];
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
        // Schedules executeBindings for a later frame; calls made before it runs only keep the
        // flag set.
        requestRebind();
    }
    static {
        viewIds = new SparseIntArray();
        // The label takes slot 1 and the image slot 2, the reverse of InputRowAltBinding; the
        // constructor's casts follow this table.
        viewIds.put(R.id.extra_info_tv_inline, 1);
        viewIds.put(R.id.feed_image, 2);
        viewIds.put(R.id.input_field, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }
}
