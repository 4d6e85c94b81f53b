/*
 * Binds a four-slot row whose RelativeLayout root holds an image, a label and an input field;
 * mapBindings finds them by id and no field keeps them. After construction the only state is one
 * dirty flag. invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports it. It differs from InputRowBinding only in which slots the image and
 * label take.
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


public final class InputRowAltBinding extends BaseScreenBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public InputRowAltBinding(View root) {
        // Four slots: the root in slot 0 and the three views in 1 to 3.
        this(root, mapBindings(null, root, 4, (IncludedLayouts)null, viewIds));
    }
    private InputRowAltBinding(View root, Object[] bindings) {
        super(null, root);
        // -1 marks every bit until invalidateAll at the end of the constructor narrows it to 0x1.
        this.mDirtyFlags = -1;
        // bound views that no field keeps; only their types are checked
        ImageView icon = (ImageView)bindings[1];
        TextView label = (TextView)bindings[2];
        EditText input = (EditText)bindings[3];
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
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
        requestRebind();
    }
    static {
        viewIds = new SparseIntArray();
        // Here the image takes slot 1 and the label slot 2, and the constructor's casts read them
        // in that order.
        viewIds.put(R.id.feed_image, 1);
        viewIds.put(R.id.extra_info_tv_inline, 2);
        viewIds.put(R.id.input_field, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing; true reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
