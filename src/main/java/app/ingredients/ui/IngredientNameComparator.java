/*
 * Sorts market items by their translated ingredient names alone, using the owning activity both as
 * the source of the TranslationService and as the Context. The order is the case-sensitive order
 * of String.compareTo.
 */
package app.ingredients.ui;

import java.util.Comparator;

import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;

public final class IngredientNameComparator implements Comparator<SelectableMarketItem> {
  public final ChooseIngredientsActivity owner;

  public IngredientNameComparator(ChooseIngredientsActivity activity) {
    this.owner = activity;
  }

  @Override
  public final int compare(SelectableMarketItem ingredient, SelectableMarketItem other) {
    ChooseIngredientsActivity chooseFeedActivity = this.owner;
    return chooseFeedActivity.translationService.getIngredientName(chooseFeedActivity, ingredient)
        .compareTo(chooseFeedActivity.translationService.getIngredientName(chooseFeedActivity, other));
  }
}
