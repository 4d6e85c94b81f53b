/*
 * Holds the card's image, root ConstraintLayout and title text view as final fields, set once in
 * the constructor. The 0 passed to ViewDataBinding means this binding tracks no local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBindingBase extends ViewDataBinding {
  public final AppCompatImageView cardImage;

  public final ConstraintLayout cardLayout;

  public final TextView cardTitle;

  public CardImageBindingBase(Object _bindingComponent, View _root, AppCompatImageView cardImage,
      ConstraintLayout cardLayout, TextView cardTitle) {
    super(_bindingComponent, _root, 0);
    this.cardImage = cardImage;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
  }
}
