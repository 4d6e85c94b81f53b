/*
 * Handles clicks with an action chosen by kind: 0 opens the navigation drawer from the start edge,
 * 1 and 2 forward to the activity's navigation and action handlers, and any other value runs the
 * proceed step. In roughage mode that step opens roughage selection. Otherwise it persists the
 * selected items, stores the livestock preference and starts the calculation, showing a progress
 * dialog that cannot be cancelled while the resulting Single is pending. The result goes to
 * ChooseIngredientsCallback kind 1 and an error goes to kind 2.
 */
package app.ingredients.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import actions.DialogAction;

import app.ui.binding.DrawerNavigationBaseBinding;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.feed.DairyRoughageSelectionActivity;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;


public final class ChooseIngredientsClickListener implements View.OnClickListener {
  public final ChooseIngredientsActivity activity;
  public final int kind;

  public ChooseIngredientsClickListener(ChooseIngredientsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ChooseIngredientsActivity chooseIngredientsActivity;
    switch (this.kind) {
      case 0:
        ChooseIngredientsActivity chooseIngredientsActivity2 = this.activity;
        ((DrawerNavigationBaseBinding) chooseIngredientsActivity2.binding).drawerLayout.openDrawer(android.view.Gravity.START);
        return;
      case 1:
        chooseIngredientsActivity = this.activity;
        chooseIngredientsActivity.onNavigationClick();
        return;
      case 2:
        chooseIngredientsActivity = this.activity;
        chooseIngredientsActivity.onActionClick();
        return;
      default:
        chooseIngredientsActivity = this.activity;
        // In roughage mode nothing is saved or calculated; the flow continues in
        // DairyRoughageSelectionActivity.
        if (chooseIngredientsActivity.forRoughages) {
          chooseIngredientsActivity.startActivity(new Intent(chooseIngredientsActivity, DairyRoughageSelectionActivity.class));
          return;
        }
        ProgressDialog progressDialog = new ProgressDialog(chooseIngredientsActivity, R.style.CustomProgressDialogStyle);
        progressDialog.setMessage(chooseIngredientsActivity.getString(R.string.progress_calculating));
        // The user cannot back out of the dialog while the calculation runs; the doFinally action
        // below is tied to it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Both ingredients and sachets from the concentrate list are saved; the cast requires the
        // field to hold an ArrayList.
        Iterator it = ((ArrayList<SelectableMarketItem>) chooseIngredientsActivity.concentrateItems).iterator();
        while (it.hasNext()) {
          SelectableMarketItem selectableMarketItem = (SelectableMarketItem) it.next();
          if (selectableMarketItem instanceof Ingredient) {
            chooseIngredientsActivity.databaseService.saveIngredient((Ingredient) selectableMarketItem);
          } else if (selectableMarketItem instanceof Sachet) {
            chooseIngredientsActivity.databaseService.saveSachet((Sachet) selectableMarketItem);
          }
        }
        // From otherItems only Ingredient instances are saved; any other item type there is
        // skipped.
        it = ((ArrayList<SelectableMarketItem>) chooseIngredientsActivity.otherItems).iterator();
        while (it.hasNext()) {
          SelectableMarketItem selectableMarketItem2 = (SelectableMarketItem) it.next();
          if (selectableMarketItem2 instanceof Ingredient) {
            chooseIngredientsActivity.databaseService.saveIngredient((Ingredient) selectableMarketItem2);
          }
        }
        Sachet preferredSachet = chooseIngredientsActivity.preferenceService.getPreferredSachet();
        // With no preferred sachet, this save is skipped.
        if (preferredSachet != null) {
          chooseIngredientsActivity.databaseService.saveSachet(preferredSachet);
        }
        chooseIngredientsActivity.preferenceService.storeLivestockPreference();
        // All saves and the stored livestock preference happen before calculate builds the Single.
        Single<Map<Ingredient, Double>> calculate = chooseIngredientsActivity.calculatorService.calculate(chooseIngredientsActivity, chooseIngredientsActivity.userService.getCurrentUser());
        DialogAction dialogAction = new DialogAction(3, progressDialog);
        // doFinally runs the DialogAction on success, error or disposal, so the progress dialog's
        // action fires whatever the outcome.
        Single single = calculate.doFinally(dialogAction);
        ChooseIngredientsCallback chooseIngredientsCallback = new ChooseIngredientsCallback(chooseIngredientsActivity, 1);
        ChooseIngredientsCallback chooseIngredientsCallback2 = new ChooseIngredientsCallback(chooseIngredientsActivity, 2);
        // Success values go to kind 1, which saves the result and opens the shopping list; errors
        // go to kind 2, which logs and shows a toast.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(chooseIngredientsCallback, chooseIngredientsCallback2);
        single.subscribe(observer);
        // ConsumerSingleObserver is a Disposable, so keeping it in the activity's subscriptions
        // lets it be disposed along with the others.
        chooseIngredientsActivity.subscriptions.add(observer);
        return;
    }
  }
}
