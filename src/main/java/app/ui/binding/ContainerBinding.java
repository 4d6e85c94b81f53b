/*
 * Holds a single bound object, either a nested header binding or the root view group; the chosen
 * constructor sets the observed local field count to 1 or 0 to match.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final Object boundView;

    public ContainerBinding(Object obj, View view, ViewHeaderActivityBinding viewHeaderActivityBinding) {
        super(obj, view, 1);
        this.boundView = viewHeaderActivityBinding;
    }

    public ContainerBinding(Object obj, View view, ViewGroup viewGroup) {
        super(obj, view, 0);
        this.boundView = viewGroup;
    }

}
