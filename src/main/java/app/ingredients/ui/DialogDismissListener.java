/*
 * Handles a dialog's dismissal in one of two ways chosen by type. Type 0 asks the
 * ChooseIngredientsActivity target for coarse location permission; any other type hands an
 * IngredientRow target's item to that row's callback. The target is cast according to type, so it
 * must match.
 */
package app.ingredients.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Object target;
  public final int type;

  public DialogDismissListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    switch (this.type) {
      case 0:
        ChooseIngredientsActivity chooseIngredientsActivity = (ChooseIngredientsActivity) this.target;
        chooseIngredientsActivity.getClass();
        // 1000 is the request code the activity receives back with the permission result.
        ActivityCompat.requestPermissions(chooseIngredientsActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1000);
        return;
      default:
        ((IngredientRow) this.target).callback.onDialogDismissed(((IngredientRow) this.target).item);
        return;
    }
  }
}
