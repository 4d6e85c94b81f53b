/*
 * Exposes the drawer search screen's views, its two stub proxies and its two included bindings as
 * final fields, filled once by the constructor. The binding-typed fields hold the included
 * layouts' own bindings, not views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.databinding.ViewStubProxy;

public abstract class DrawerSearchBindingBase extends ViewDataBinding {
  /**
   * Binding of the included view_header_with_menu_activity layout, typed as the card binding base.
   */
  public final CardImageBindingBase cardBinding;

  public final Button submitButton;

  public final EditText searchInput;

  public final DrawerLayout drawerLayout;

  public final TextView titleText;

  public final ViewStubProxy contentStub;

  public final ViewStubProxy headerStub;

  /**
   * Binding of the included view_header_activity layout.
   */
  public final ViewHeaderActivityBinding headerBinding;

  public final ImageView menuIcon;

  public final TextView footerText;

  public DrawerSearchBindingBase(Object _bindingComponent, View _root, EditText searchInput,
      TextView titleText, ImageView menuIcon, Button submitButton, DrawerLayout drawerLayout,
      TextView footerText, ViewStubProxy headerStub, ViewStubProxy contentStub,
      ViewHeaderActivityBinding headerBinding, CardImageBindingBase cardBinding) {
    // The 2 is the count of local fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, 2);
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.menuIcon = menuIcon;
    this.submitButton = submitButton;
    this.drawerLayout = drawerLayout;
    this.footerText = footerText;
    this.headerStub = headerStub;
    this.contentStub = contentStub;
    this.headerBinding = headerBinding;
    this.cardBinding = cardBinding;
  }
}
