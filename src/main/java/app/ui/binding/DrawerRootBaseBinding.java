/*
 * Abstract base holding a drawer screen's DrawerLayout, an included ViewHeaderActivityBinding
 * toolbar and an included CardImageBindingBase menu; its constructor stores them and reserves two
 * local field slots with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerRootBaseBinding extends ViewDataBinding {
    public final DrawerLayout drawer;
    public final CardImageBindingBase menu;
    public final ViewHeaderActivityBinding toolbar;
    public DrawerRootBaseBinding(Object _bindingComponent, View _root, DrawerLayout drawer
        , ViewHeaderActivityBinding toolbar
        , CardImageBindingBase menu
        ) {
        super(_bindingComponent, _root, 2);
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.menu = menu;
    }
}
