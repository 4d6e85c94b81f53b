/*
 * Binds a layout whose root is a single RoughageWidget. The constructor maps a one-entry array
 * with no id table, keeps slot 0 as roughageWidget, and then runs the same dirty-flag cycle as the
 * other bindings; a static bind returns the binding for a view inflated from list_item_roughage.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.widget.RoughageWidget;
import nl.bribelor.torrerio.R;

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
        // With no include or id tables only the root is mapped, so the array holds just slot 0.
        final Object[] bindings = mapBindings(null, root, 1, null, null);
        roughageWidget = (RoughageWidget) bindings[0];
        // Set in the body because the field has no initializer; invalidateAll below replaces it
        // with 1.
        dirtyFlags = -1L;
        roughageWidget.setTag(null);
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

    /** Binds a view inflated from list_item_roughage, whose root carries the tag layout/list_item_roughage_0. */
    public static RoughageBinding bind(View view) {
        return (RoughageBinding) bind(null, view, R.layout.list_item_roughage);
    }
}
