/*
 * Callbacks a row uses to report that a market item was checked, edited, focused or removed, or
 * that focus was lost.
 */
package app.ingredients.ui;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;

public interface SelectionListener {

    void onItemChecked(SelectableMarketItem item);

    void onItemEdited(SelectableMarketItem item);

    void onItemFocused(SelectableMarketItem item);

    void onItemRemoved(SelectableMarketItem item);

    void onFocusLost();
}
