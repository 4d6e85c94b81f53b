/*
 * Lists the feed types available for the livestock held in preferences. onCreate builds one of two
 * headers depending on the livestock id: either a titled card with the drawer and a step-one
 * progress header, or a hint card with the drawer layout disabled. It then attaches the item click
 * listener. onResume queries the livestock type and feed type pairs again and replaces the list
 * adapter, and the livestock preference is stored whenever instance state is saved.
 */
package nl.bribelor.torrerio.feed;

import base.KnowledgeBaseActivity;

import feedui.FeedChoiceListener;
import feedui.FeedItemClickListener;
import feedui.FeedListAdapter;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import java.util.List;

import di.DependencyContainer;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.widget.StepsHeaderWidget;

import app.ui.binding.DrawerMainBinding;

import com.kofigyan.stateprogressbar.StateProgressBar.StateNumber;
import nl.bribelor.torrerio.R;

public class ChooseFeedActivity extends KnowledgeBaseActivity<DrawerMainBinding> {
    public static final int DEFAULT_VALUE;
    public DatabaseService databaseService;
    public ImageService imageService;
    public PreferenceService preferenceService;
    public TranslationService translationService;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DependencyContainer dependencyContainer = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.preferenceService = (PreferenceService) dependencyContainer.preferenceServiceProvider.get();
        this.translationService = (TranslationService) dependencyContainer.translationServiceProvider.get();
        this.imageService = (ImageService) dependencyContainer.imageServiceProvider.get();
        UserService userService = (UserService) dependencyContainer.userServiceProvider.get();
        this.databaseService = (DatabaseService) dependencyContainer.databaseServiceProvider.get();
        // The dashboard's selectLivestock stores the id through setLivestockId just before
        // starting this screen; the shown name comes from translationService for this context.
        Livestock litestock = this.preferenceService.getLivestock();
        String liveStockName = this.translationService.getLiveStockName(this, litestock);
        // Id 6 gets the drawer and steps header; every other id gets the hint card, whose icon and
        // close images take FeedChoiceListener codes 1 and 2.
        if (litestock.getId() == 6) {
            this.binding.cardImageBinding.rootLayout.setVisibility(View.GONE);
            this.binding.contentHeaderBinding.cardLayout.setVisibility(View.VISIBLE);
            this.binding.contentHeaderBinding.cardTitle.setText(liveStockName);
            this.binding.contentHeaderBinding.cardImage.setOnClickListener(new FeedChoiceListener(this, 0));
            setupDrawer(this.binding.drawerLayout);
            StepsHeaderWidget stepsHeaderWidget = new StepsHeaderWidget(this);
            stepsHeaderWidget.setStep(StateNumber.ONE);
            // Added in onCreate, before onResume sets the adapter, since ListView on older Android
            // versions required header views to precede setAdapter.
            this.binding.navList.addHeaderView(stepsHeaderWidget);
        } else {
            this.binding.contentHeaderBinding.cardLayout.setVisibility(View.GONE);
            this.binding.cardImageBinding.rootLayout.setVisibility(View.VISIBLE);
            this.binding.cardImageBinding.iconImage.setOnClickListener(new FeedChoiceListener(this, 1));
            this.binding.cardImageBinding.closeImage.setOnClickListener(new FeedChoiceListener(this, 2));
            this.binding.cardImageBinding.titleText.setText(liveStockName);
            this.binding.cardImageBinding.messageText.setText(R.string.choose_feed_hint);
            // setupDrawer runs only in the id 6 branch; here the drawer layout is disabled
            // instead.
            this.binding.drawerLayout.setEnabled(false);
        }
        this.binding.navList.setOnItemClickListener(new FeedItemClickListener(this));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_choice_list;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Livestock livestock = this.preferenceService.getLivestock();
        // Queried on every resume, so the list follows the livestock currently in preferences
        // after returning from another screen.
        List<Pair<LivestockType, FeedType>> livestockTypeAndFeedTypesForLivestock =
                this.databaseService.queryAllLivestockTypeAndFeedTypesForLivestock(livestock);
        this.binding.navList.setAdapter(
                new FeedListAdapter(this.imageService, this.translationService, livestockTypeAndFeedTypesForLivestock));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The livestock preference is written whenever the system saves this screen's state.
        this.preferenceService.storeLivestockPreference();
    }
}
