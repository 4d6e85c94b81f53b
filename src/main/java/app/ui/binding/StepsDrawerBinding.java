/*
 * Exposes a drawer screen: its drawer layout, a list view, a steps header widget and two nested
 * bindings, an InputPairBinding and a CardImageBindingBase.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.linearlistview.LinearListView;

import nl.bribelor.torrerio.widget.StepsHeaderWidget;

public abstract class StepsDrawerBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final InputPairBinding headerBinding;
    public final LinearListView listView;
    public final CardImageBindingBase menuHeaderBinding;
    public final StepsHeaderWidget stepsHeader;

    public StepsDrawerBinding(Object obj, View view, DrawerLayout drawerLayout, InputPairBinding inputPairBinding, LinearListView linearListView, CardImageBindingBase cardImageBindingBase, StepsHeaderWidget stepsHeaderWidget) {
        // Two observed local fields, one per nested binding held.
        super(obj, view, 2);
        this.drawerLayout = drawerLayout;
        this.headerBinding = inputPairBinding;
        this.listView = linearListView;

        this.menuHeaderBinding = cardImageBindingBase;
        this.stepsHeader = stepsHeaderWidget;
    }
}
