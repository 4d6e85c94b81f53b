/*
 * Holds the drawer container and the nested binding for the navigation content, both supplied by
 * the subclass from the mapped view array, and declares one local field to the superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerContentBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final CardImageBindingBase navContentView;
    public DrawerContentBinding(Object _bindingComponent, View _root, DrawerLayout drawerLayout, CardImageBindingBase navContentView) {
        super(_bindingComponent, _root, 1);
        this.drawerLayout = drawerLayout;
        this.navContentView = navContentView;
    }
}
