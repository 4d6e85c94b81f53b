/*
 * Holds a screen made of an included header binding, a spinner, an arrow image, an action button,
 * five row layouts and a footer text, stored exactly as the subclass passes them. One local field
 * is declared to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSpinnerBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout rowOne;
    /**
     * This is a nested binding rather than a view, so a subclass must forward invalidation and
     * lifecycle to it.
     */
    public final ViewHeaderActivityBinding headerBinding;
    public final LinearLayout rowFour;
    public final LinearLayout rowThree;
    public final ImageView arrowImage;
    public final LinearLayout rowFive;
    public final Spinner spinner;
    public final TextView footerText;
    public final LinearLayout rowTwo;
    /**
     * The parameter order (header, spinner, arrow, button, rows one to five, footer) differs from
     * the field order, and callers must follow it.
     */
    public ItemSpinnerBinding(Object _bindingComponent, View _root, ViewHeaderActivityBinding headerBinding, Spinner spinner, ImageView arrowImage, Button actionButton, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, TextView footerText) {
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.rowOne = rowOne;
        this.headerBinding = headerBinding;
        this.rowFour = rowFour;
        this.rowThree = rowThree;
        this.arrowImage = arrowImage;
        this.rowFive = rowFive;
        this.spinner = spinner;
        this.footerText = footerText;
        this.rowTwo = rowTwo;
    }
}
