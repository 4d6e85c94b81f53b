/*
 * A BindingDialog for the dialog_ingredient_details_premix layout. It holds the item it shows in
 * selectedItem and a DatabaseService taken from the application's dependency provider. The
 * constructor wires the icon click, the input field's text changes and its editor action to
 * listeners from feedui, each of which receives this dialog.
 */
package app.ingredients.ui;

import android.content.Context;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.DatabaseService;

import app.ui.binding.ItemInputBinding;

import dialog.BindingDialog;

import feedui.EditorActionListener;
import feedui.InputWatcher;
import feedui.TilapiaLinkListener;

public final class MarketItemDialog extends BindingDialog {
  public final DatabaseService databaseService;
  /**
   * Not assigned inside this class; callers or the listeners given this dialog set it.
   */
  public SelectableMarketItem selectedItem;

  public MarketItemDialog(Context context) {
    super(context);
    setWindowSize(0.98f, 0.9f);
    ((ItemInputBinding) this.binding).iconView.setOnClickListener(new TilapiaLinkListener(4, this));
    // The context's application must be a TorreRioApplication, or this cast throws.
    this.databaseService = (DatabaseService) ((TorreRioApplication) context.getApplicationContext()).dependencies.databaseServiceProvider.get();
    ((ItemInputBinding) this.binding).inputField.addTextChangedListener(new InputWatcher(1, this));
    ((ItemInputBinding) this.binding).inputField.setOnEditorActionListener(new EditorActionListener(3, this));
  }

  /**
   * Returns the layout for this MarketItemDialog.
   */
  @Override
  public final int getLayoutId() {
    return R.layout.dialog_ingredient_details_premix;
  }
}
