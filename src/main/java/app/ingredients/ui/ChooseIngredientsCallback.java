/*
 * An RxJava Consumer whose behaviour is chosen by kind at construction, always acting on a
 * ChooseIngredientsActivity. Kind 0 stores a new subscription, 1 saves a calculated ratio map and
 * moves on, 2 logs and shows a failed calculation, 3 applies a ratio map to the list adapter, and
 * any other value logs an interruption. The kind also decides which type accept casts its argument
 * to, so a value of the wrong type throws ClassCastException.
 */
package app.ingredients.ui;

import android.widget.Toast;

import java.util.Map;

import io.reactivex.functions.Consumer;

import logging.Logger;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;

import io.reactivex.disposables.Disposable;

public final class ChooseIngredientsCallback implements Consumer {
  public final ChooseIngredientsActivity activity;
  public final int kind;

  public ChooseIngredientsCallback(ChooseIngredientsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        ChooseIngredientsActivity chooseIngredientsActivity5 = this.activity;
        Disposable subscription = (Disposable) obj;
        Disposable current = chooseIngredientsActivity5.disposable;
        // The previous subscription is disposed only if it is still live, so the activity holds at
        // most one; a null or already disposed one is simply replaced.
        if (!(current == null || current.isDisposed())) {
          chooseIngredientsActivity5.disposable.dispose();
        }
        chooseIngredientsActivity5.disposable = subscription;
        return;
      case 1:
        ChooseIngredientsActivity chooseIngredientsActivity = this.activity;
        Map map = (Map) obj;
        CalculationResult calculationResult = new CalculationResult();
        calculationResult.setRatioMap(map);
        // The ratio map is wrapped in a CalculationResult and persisted through the preference
        // service before the activity sends statistics and opens the shopping list.
        chooseIngredientsActivity.preferenceService.saveCalculationResults(calculationResult);
        chooseIngredientsActivity.sendStatisticsAndOpenShoppingList();
        return;
      case 2:
        ChooseIngredientsActivity chooseIngredientsActivity2 = this.activity;
        Throwable th = (Throwable) obj;
        Object[] objArr = new Object[0];
        Logger.root.error(th, "Could not finish calculation even though preliminary did not fail!",
            objArr);
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(chooseIngredientsActivity2, R.string.calculation_error_dialog, 1).show();
        return;
      case 3:
        ChooseIngredientsActivity chooseIngredientsActivity3 = this.activity;
        Map map2 = (Map) obj;
        IngredientSelectionState ingredientSelectionState = chooseIngredientsActivity3.adapter;
        ingredientSelectionState.ratios = map2;
        Long l = ingredientSelectionState.pendingId;
        // A pending id replaces activeId only when one is present; otherwise the current activeId
        // is kept.
        if (l != null) {
          ingredientSelectionState.activeId = l;
        }
        // Runs after both the ratios and the id are set, so the refresh sees both.
        ingredientSelectionState.refresh();
        chooseIngredientsActivity3.showCalculationState(0);
        return;
      default:
        ChooseIngredientsActivity chooseIngredientsActivity4 = this.activity;
        Throwable th2 = (Throwable) obj;
        Object[] objArr2 = new Object[0];
        Logger.root.warn(th2, "Calculation interrupted.", objArr2);
        chooseIngredientsActivity4.showCalculationState(1);
        return;
    }
  }
}
