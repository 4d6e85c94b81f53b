/*
 * Holds the views of a navigation drawer screen (a header container with menu icon, progress bar,
 * title, subtitle and button, plus a drawer, a list and a navigation view) together with the
 * bindings of two included headers, as public final fields a subclass fills from its mapped view
 * array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerNavigationBaseBinding extends ViewDataBinding {

    // fields
    public final LinearLayout headerContainer;
    public final AppCompatImageView menuIcon;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final DrawerLayout drawerLayout;
    /**
     * Binding of the included view_header_activity layout; the subclass registers it as a
     * contained binding when present.
     */
    public final ViewHeaderActivityBinding headerBinding;
    /**
     * Receives the binding of the view_header_with_menu_activity include.
     */
    public final CardImageBindingBase menuBinding;
    public final RecyclerView recyclerView;
    public final NavigationView navigationView;

    /**
     * Constructor.
     */
    public DrawerNavigationBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
        final LinearLayout headerContainer,
        final AppCompatImageView menuIcon,
        final ProgressBar progressBar,
        final TextView titleView,
        final TextView subtitleView,
        final Button actionButton,
        final DrawerLayout drawerLayout,
        final ViewHeaderActivityBinding headerBinding,
        final CardImageBindingBase menuBinding,
        final RecyclerView recyclerView,
        final NavigationView navigationView) {
        // Passes 2 as the count of observed local fields.
        super(bindingComponent, root, 2);
        this.headerContainer = headerContainer;
        this.menuIcon = menuIcon;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.drawerLayout = drawerLayout;
        this.headerBinding = headerBinding;
        this.menuBinding = menuBinding;
        this.recyclerView = recyclerView;
        this.navigationView = navigationView;
    }

}
