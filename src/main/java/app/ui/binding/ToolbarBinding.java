/*
 * Holds the binding of the included header, created by the subclass and passed in. Toolbar code
 * reaches the header's views through it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of ToolbarBindingImpl. boundView is the included header, which the subclass casts to
 * ViewHeaderActivityBinding at every use.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final ViewDataBinding boundView;

    protected ToolbarBinding(Object bindingComponent, View root, ViewDataBinding boundView) {
        // 1 is the one included binding, the header.
        super(bindingComponent, root, 1);
        this.boundView = boundView;
    }
}
