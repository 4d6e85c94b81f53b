/*
 * Handles two buttons on the roughage price screen by kind, starting the ingredient choice or
 * opening the navigation drawer.
 */
package feedui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import nl.bribelor.torrerio.feed.DairyRoughageSelectionActivity;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;

/**
 * The roughage price screen's buttons: 0 goes on to the ingredients, 1 opens the drawer.
 */
public final class RoughageListener implements View.OnClickListener {

    public final DairyRoughageSelectionActivity activity;
    public final int kind;

    public RoughageListener(DairyRoughageSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, ChooseIngredientsActivity.class));
        } else {
            activity.binding.drawer.openDrawer(GravityCompat.START);
        }
    }
}
