/*
 * Shows a hint screen whose only logic picks a header style from the stored livestock. Id 6 gets
 * the drawer and a titled menu card. Any other id gets the plain toolbar with title and subtitle
 * and its icon and close buttons hidden.
 */
package nl.bribelor.torrerio.ingredients;

import base.KnowledgeBaseActivity;

import app.ui.binding.DrawerRootBaseBinding;

import android.os.Bundle;
import android.view.View;

import feedui.TilapiaLinkListener;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.R;

public class HintScreenActivity extends KnowledgeBaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TorreRioApplication application = (TorreRioApplication) getApplicationContext();
        // The cast requires the application context to be the TorreRioApplication that holds the
        // dependency container.
        PreferenceService preferenceService = (PreferenceService) application.dependencies.preferenceServiceProvider.get();

        if (preferenceService.getLivestock().getId() == 6) {
            ((DrawerRootBaseBinding) binding).toolbar.rootLayout.setVisibility(View.GONE);
            ((DrawerRootBaseBinding) binding).menu.cardLayout.setVisibility(View.VISIBLE);
            ((DrawerRootBaseBinding) binding).menu.cardTitle.setText(R.string.hint_screen_title);
            ((DrawerRootBaseBinding) binding).menu.cardImage.setOnClickListener(new TilapiaLinkListener(2, this));
            // Only the id 6 branch sets up the drawer; the other branch leaves it as the layout
            // defines it.
            setupDrawer(((DrawerRootBaseBinding) binding).drawer);
        } else {
            ((DrawerRootBaseBinding) binding).menu.cardLayout.setVisibility(View.GONE);
            ((DrawerRootBaseBinding) binding).toolbar.rootLayout.setVisibility(View.VISIBLE);
            ((DrawerRootBaseBinding) binding).toolbar.titleText.setText(R.string.hint_screen_title);
            ((DrawerRootBaseBinding) binding).toolbar.messageText.setText(R.string.hint_screen_subtitle);
            ((DrawerRootBaseBinding) binding).toolbar.iconImage.setVisibility(View.GONE);
            ((DrawerRootBaseBinding) binding).toolbar.closeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        // The casts in onCreate require the binding built for this layout to be a
        // DrawerRootBaseBinding.
        return R.layout.activity_hintscreen;
    }
}
