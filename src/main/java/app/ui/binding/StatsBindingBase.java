/*
 * Holds the four stats text views and the root ConstraintLayout as final fields, set once by the
 * constructor. ScrollPanelBindingBase keeps one of these as its included stats binding. The 0
 * passed to ViewDataBinding means no local fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBindingBase extends ViewDataBinding {
  public final TextView firstText;

  public final TextView thirdText;

  public final TextView secondText;

  public final TextView fourthText;

  public final ConstraintLayout rootLayout;

  public StatsBindingBase(Object _bindingComponent, View _root, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.rootLayout = rootLayout;
  }
}
