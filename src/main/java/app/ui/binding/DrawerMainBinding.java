/*
 * Exposes a drawer layout, its navigation list and two nested header bindings built from included
 * layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerMainBinding extends ViewDataBinding {
    public final ViewHeaderActivityBinding cardImageBinding;
    public final CardImageBindingBase contentHeaderBinding;
    public final DrawerLayout drawerLayout;

    public final ListView navList;

    /**
     * The nested binding typed CardImageBindingBase is stored in contentHeaderBinding, the
     * ViewHeaderActivityBinding in cardImageBinding.
     */
    public DrawerMainBinding(Object obj, View view, DrawerLayout drawerLayout, ViewHeaderActivityBinding viewHeaderActivityBinding, CardImageBindingBase contentHeaderBindingBase, ListView listView) {
        // Two observed local fields, one per nested binding held.
        super(obj, view, 2);
        this.drawerLayout = drawerLayout;
        this.cardImageBinding = viewHeaderActivityBinding;
        this.contentHeaderBinding = contentHeaderBindingBase;

        this.navList = listView;
    }
}
