/*
 * Click handler for the nutrition screen. Built with type 0 it calls the activity's onActionClick,
 * and with any other type it calls onNavigationClick, so one class serves two buttons.
 */
package app.ui2;

import android.view.View;

import base.KnowledgeBaseActivity;

import nl.bribelor.torrerio.recipe.NutritionActivity;

public final class NutritionClickListener implements View.OnClickListener {

    public final int type;
    public final NutritionActivity activity;

    public NutritionClickListener(final NutritionActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final KnowledgeBaseActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int i = NutritionActivity.classInit;
                activity.onActionClick();
                return;
            }
            default: {
                int i = NutritionActivity.classInit;
                activity.onNavigationClick();
                return;
            }
        }
    }
}
