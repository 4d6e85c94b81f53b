/*
 * Exposes the panel's buttons, layouts, scroll view, summary text and two included bindings as
 * final fields, set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollPanelBindingBase extends ViewDataBinding {
  /**
   * Binding of the included view_shopping_list_overview layout, typed as the stats binding base.
   */
  public final StatsBindingBase statsBinding;

  public final Button primaryButton;

  public final ScrollView scrollView;

  public final Button secondaryButton;

  public final LinearLayout buttonRow;

  public final Button deleteButton;

  public final Button cancelButton;

  public final Button saveButton;

  public final RelativeLayout footerLayout;

  /**
   * Binding of the included view_header_activity layout.
   */
  public final ViewHeaderActivityBinding headerBinding;

  public final Button actionButton;

  public final LinearLayout contentLayout;

  /**
   * Its text is written by ScrollPanelBinding.executeBindings from string resources.
   */
  public final TextView summaryText;

  public ScrollPanelBindingBase(Object _bindingComponent, View _root,
      ViewHeaderActivityBinding headerBinding, LinearLayout buttonRow, Button primaryButton,
      Button secondaryButton, ScrollView scrollView, Button cancelButton, Button saveButton,
      Button deleteButton, TextView summaryText, RelativeLayout footerLayout, Button actionButton,
      StatsBindingBase statsBinding, LinearLayout contentLayout) {
    // The 2 is the local field count ViewDataBinding tracks, and the panel's dirty bit 4 sits just
    // above those two bits.
    super(_bindingComponent, _root, 2);
    this.headerBinding = headerBinding;
    this.buttonRow = buttonRow;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.summaryText = summaryText;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.statsBinding = statsBinding;
    this.contentLayout = contentLayout;
  }
}
