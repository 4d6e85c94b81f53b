package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.widget.RoughageWidget;

/**
 * The root view is the RoughageWidget itself. There are no includes and no view ID map.
 */
public final class RoughageBinding extends ViewDataBinding {

    public static final int localeId = 0;

    // fields
    public final RoughageWidget roughageWidget;
    public long dirtyFlags;

    /**
     * Constructor.
     */
    public RoughageBinding(@NonNull View root) {
        super(null, root, 0);
        // A size of 1 holds only the root at slot 0, so both maps are passed as null.
        final Object[] bindings = ViewDataBinding.u(root, 1, null, null);
        roughageWidget = (RoughageWidget) bindings[0];
        // Set here because the field has no initialiser. s then overwrites it with 1.
        dirtyFlags = -1L;
        roughageWidget.setTag(null);
        x(root);
        s();
    }

    /**
     * Clears the dirty flags.
     */
    @Override
    public void o() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void s() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        v();
    }

}
