/*
 * Forwards focus changes of an ingredient row to the row's SelectionListener. When focus is lost,
 * the row handles it first and then onFocusLost is called; when focus is gained, the row's item is
 * reported through onItemFocused.
 */
package app.ingredients.ui;

import android.view.View;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final IngredientRow row;

    public FocusChangeListener(IngredientRow row) {
        this.row= row;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        SelectionListener callback=this.row.listener;
        if(!z) {
            this.row.handleFocusLost();
            callback.onFocusLost();
        } else {
            SelectableMarketItem newValue = this.row.item;
            callback.onItemFocused(newValue);
        }
    }
}
