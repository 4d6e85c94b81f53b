/*
 * Abstract base storing a title TextView and an included ViewHeaderActivityBinding toolbar in
 * public final fields, and reserving one local field slot with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final ViewHeaderActivityBinding toolbar;
    public final TextView titleText;
    public ToolbarBaseBinding(Object _bindingComponent, View _root, TextView titleText
        , ViewHeaderActivityBinding toolbar
        ) {
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
