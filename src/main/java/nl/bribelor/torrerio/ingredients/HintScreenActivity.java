package nl.bribelor.torrerio.ingredients;

import base.KnowledgeBaseActivity;

import databinding.HintScreenBinding;

import android.os.Bundle;
import android.view.View;

import feedui.TilapiaLinkListener;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.service.PreferenceService;

/**
 * Hint screen that picks the same menu or toolbar layout as the ingredient screen, based on
 * livestock.
 */
public class HintScreenActivity extends KnowledgeBaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        PreferenceService preferenceService = (PreferenceService) application.container.preferenceServiceProvider.get();

        // Livestock id 6 gets the menu and drawer, matching ChooseIngredientsActivity. Keep both
        // checks in step.
        if (preferenceService.getLivestock().getId() == 6) {
            ((HintScreenBinding) binding).toolbar.container.setVisibility(View.GONE);
            ((HintScreenBinding) binding).menu.container.setVisibility(View.VISIBLE);
            ((HintScreenBinding) binding).menu.actionView.setOnClickListener(new TilapiaLinkListener(2, this));
            setupDrawer(((HintScreenBinding) binding).drawer);
        } else {
            ((HintScreenBinding) binding).menu.container.setVisibility(View.GONE);
            ((HintScreenBinding) binding).toolbar.container.setVisibility(View.VISIBLE);
            ((HintScreenBinding) binding).toolbar.titleView.setText(2131887566);
            ((HintScreenBinding) binding).toolbar.subtitleView.setText(2131887527);
            ((HintScreenBinding) binding).toolbar.navigationButton.setVisibility(View.GONE);
            ((HintScreenBinding) binding).toolbar.actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131558436;
    }
}
