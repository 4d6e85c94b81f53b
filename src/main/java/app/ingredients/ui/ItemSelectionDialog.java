/*
 * A BindingDialog that uses the dialog_ingredient_details layout, sets its window size, and
 * attaches a TilapiaLinkListener of kind 3 to its action button.
 */
package app.ingredients.ui;

import android.content.Context;

import app.ui.binding.ItemDetailBinding2;

import dialog.BindingDialog;

import feedui.TilapiaLinkListener;

import nl.bribelor.torrerio.R;

public final class ItemSelectionDialog extends BindingDialog {
  public ItemSelectionDialog(Context context) {
    super(context);
    ((ItemDetailBinding2) this.binding).actionButton.setOnClickListener(new TilapiaLinkListener(3, this));
    setWindowSize(0.98f, 0.9f);
  }

  /**
   * Returns the layout for this dialog.
   */
  @Override
  public final int getLayoutId() {
    return R.layout.dialog_ingredient_details;
  }
}
