/*
 * Holds the icon image and button as final fields. The 0 passed to ViewDataBinding means no local
 * fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBindingBase extends ViewDataBinding {
  public final Button iconButton;

  public final ImageView iconImage;

  public IconButtonBindingBase(Object _bindingComponent, View _root, ImageView iconImage,
      Button iconButton) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.iconButton = iconButton;
  }
}
