/*
 * Holds a drawer layout and the binding of an included header as public final fields that a
 * subclass fills.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBaseBinding2 extends ViewDataBinding {

    // fields
    public final DrawerLayout drawerLayout;
    public final CardImageBindingBase includedBinding;

    /**
     * Constructor.
     */
    public DrawerBaseBinding2(@Nullable Object bindingComponent, @NonNull View root,
        final DrawerLayout drawerLayout,
        final CardImageBindingBase includedBinding) {
        // Registers one observed local field slot with the library constructor.
        super(bindingComponent, root, 1);
        this.drawerLayout = drawerLayout;
        this.includedBinding = includedBinding;
    }

}
