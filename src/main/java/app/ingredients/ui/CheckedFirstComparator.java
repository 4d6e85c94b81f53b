/*
 * Orders market items with checked items first, then by translated ingredient name. Check state
 * comes from the owner's PreferenceService, and names come from its TranslationService together
 * with the stored Context.
 */
package app.ingredients.ui;

import android.content.Context;

import java.util.Comparator;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;

/**
 * Comparator that sorts the list on checked first then alphabetic.
 */
public final class CheckedFirstComparator implements Comparator<SelectableMarketItem> {
  public final IngredientSelectionState owner;
  public final Context context;

  public CheckedFirstComparator(IngredientSelectionState ingredientSelectionState, Context context) {
    this.owner = ingredientSelectionState;
    this.context = context;
  }

  @Override
  public final int compare(SelectableMarketItem ingredient, SelectableMarketItem other) {
    IngredientSelectionState ingredientSelectionState = this.owner;
    PreferenceService preferenceService = ingredientSelectionState.preferenceService;
    // The arguments are swapped in this Boolean.compare so that true sorts before false: if other
    // is checked and ingredient is not, the result is 1 and ingredient is placed after other.
    int compare = Boolean.compare(other.isChecked(preferenceService), ingredient.isChecked(preferenceService));
    if (compare == 0) {
      TranslationService translationService = ingredientSelectionState.translationService;
      Context context = this.context;
      compare = translationService.getIngredientName(context, ingredient)
          .compareTo(translationService.getIngredientName(context, other));
    }
    return compare;
  }
}
