/*
 * Fourth feed step: lists the roughage ingredients the user has checked for the current feed type.
 * onCreate fetches services, wires the action button and card image with RoughageListener codes 0
 * and 1, sets up the drawer and adds a step-four header to the list. Every onResume rebuilds the
 * list from preferences.
 */
package nl.bribelor.torrerio.feed;

import base.KnowledgeBaseActivity;

import feedui.FeedListAdapter;
import feedui.RoughageListener;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import di.DependencyContainer;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.widget.StepsHeaderWidget;

import com.kofigyan.stateprogressbar.StateProgressBar.StateNumber;

import app.ui.binding.DrawerBaseBinding;
import nl.bribelor.torrerio.R;

public class DairyRoughageSelectionActivity extends KnowledgeBaseActivity<DrawerBaseBinding> {
    public static final int DEFAULT_VALUE;
    public PreferenceService preferenceService;
    public UserService userService;
    public DatabaseService databaseService;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyContainer dependencyContainer = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.preferenceService = (PreferenceService) dependencyContainer.preferenceServiceProvider.get();
        TranslationService translationService = (TranslationService) dependencyContainer.translationServiceProvider.get();
        this.userService = (UserService) dependencyContainer.userServiceProvider.get();
        ImageService imageService = (ImageService) dependencyContainer.imageServiceProvider.get();
        this.databaseService = (DatabaseService) dependencyContainer.databaseServiceProvider.get();

        this.binding.actionButton.setOnClickListener(new RoughageListener(this, 0));

        this.binding.navDrawer.cardTitle.setText(R.string.feed_selection_title);
        this.binding.navDrawer.cardImage.setOnClickListener(new RoughageListener(this, 1));
        setupDrawer(this.binding.drawer);

        StepsHeaderWidget stepsHeaderWidget = new StepsHeaderWidget(this);
        stepsHeaderWidget.setStep(StateNumber.FOUR);
        // Added in onCreate, before onResume first sets an adapter, as ListView on older Android
        // versions required.
        this.binding.list.addHeaderView(stepsHeaderWidget);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dairy_roughage_selection;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Fetched fresh on each resume for the stored feed type and current user, limited to
        // roughages, so checks changed on another screen show up on return.
        List<Ingredient> ingredientsFromFeedTypeAndUser = this.preferenceService.getIngredientsFromFeedTypeAndUser(
                this.preferenceService.getFeedType(), this.userService.getCurrentUser(), DatabaseService.IngredientFilter.RoughagesOnly);

        // Removing through the iterator avoids ConcurrentModificationException and needs a list
        // that supports remove; unchecked ingredients are dropped, and if none are checked the
        // list ends up empty.
        Iterator<Ingredient> it = ingredientsFromFeedTypeAndUser.listIterator();
        while (it.hasNext()) {
            if (!it.next().isChecked(this.preferenceService)) {
                it.remove();
            }
        }

        // The adapter gets only the checked roughages, along with userService and databaseService.
        this.binding.list.setAdapter(
                new FeedListAdapter(this.userService, this.databaseService, ingredientsFromFeedTypeAndUser));
    }
}
