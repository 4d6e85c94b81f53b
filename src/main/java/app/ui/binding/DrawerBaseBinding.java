package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Abstract base keeping a drawer layout's DrawerLayout, ListView, action Button and an included
 * CardImageBindingBase in public final fields. Its constructor only stores them and reserves one
 * local field slot with ViewDataBinding.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final DrawerLayout drawer;
    public final ListView list;
    public final CardImageBindingBase navDrawer;
    public DrawerBaseBinding(Object _bindingComponent, View _root, Button actionButton
        , DrawerLayout drawer
        , ListView list
        , CardImageBindingBase navDrawer
        ) {
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.drawer = drawer;
        this.list = list;
        this.navDrawer = navDrawer;
    }
}
