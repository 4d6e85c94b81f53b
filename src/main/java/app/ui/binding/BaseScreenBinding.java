/*
 * Base class for screen bindings that hold no view fields, passing zero observed local fields to
 * the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseScreenBinding extends ViewDataBinding {

    public BaseScreenBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
