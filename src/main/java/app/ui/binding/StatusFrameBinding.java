package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import layout.IncludedLayouts;

/**
 * a FrameLayout root and a single TextView
 */
public final class StatusFrameBinding extends StatusBaseBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    public StatusFrameBinding(View root) {
        // 2 slots: the root at 0 and the title at 1
        this(root, ViewDataBinding.u(root, 2, (IncludedLayouts)null, viewIds));
    }
    private StatusFrameBinding(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[1]);
        this.mDirtyFlags = -1;
        ((FrameLayout)bindings[0]).setTag((Object)null);
        x(root);
        s();
    }
    @Override
    public final void o() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean r() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void s() {
        synchronized(this) {
            // no included bindings, so a single bit, 0x1; r() reports dirty until o() clears it
            this.mDirtyFlags = 0x1L;
        }
        v();
    }
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362269, 1);
    }
}
