/*
 * Second feed step: the user enters two numbers, the screen shows their rounded quotient as a milk
 * yield and highlights the first feed type whose reference name range contains it. onCreate loads
 * the current feed type and pre-fills the second field from the remembered input count. It then
 * attaches listeners to both fields and the list and fills the adapter with the feed types of the
 * same group. recalculateYield parses and divides, and selectMatchingFeed maps the result onto the
 * adapter's selectedPosition.
 */
package nl.bribelor.torrerio.feed;

import base.KnowledgeBaseActivity;

import dashboardui.ActivityListener;

import feedui.EditorActionListener;
import feedui.FeedTextWatcher;
import feedui.MilkFeedAdapter;
import feedui.TilapiaLinkListener;

import android.os.Bundle;

import java.util.List;

import di.DependencyContainer;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

import logging.AppLogger;

import com.kofigyan.stateprogressbar.StateProgressBar.StateNumber;

import app.ui.binding.StepsDrawerBinding;
import nl.bribelor.torrerio.R;

public class DairyMilkFeedSelectionActivity extends KnowledgeBaseActivity<StepsDrawerBinding> {
    public static final int DEFAULT_VALUE;
    public DatabaseService databaseService;
    public MilkFeedAdapter feedAdapter;
    public ImageService imageService;
    public PreferenceService preferenceService;
    public TranslationService translationService;

    static {
        DEFAULT_VALUE = 0;
    }

    public static void recalculateYield(DairyMilkFeedSelectionActivity activity) {

        // Cleared first so that empty or invalid input, a zero second value or a zero result all
        // leave the field blank.
        activity.binding.headerBinding.titleText.setText("");

        try {
            // An empty or non-numeric field makes parseInt throw NumberFormatException, which the
            // catch below swallows.
            int numerator = Integer.parseInt(activity.binding.headerBinding.firstInput.getText().toString());
            int denominator = Integer.parseInt(activity.binding.headerBinding.secondInput.getText().toString());
            if (denominator == 0) {
                return;
            }
            // Float division, then rounding to nearest: 45 and 2 give 22.5, shown as 23, while 1
            // and 3 give 0.33, which rounds to 0 and selects nothing.
            int average = Math.round((float) numerator / denominator);

            if (average != 0) {
                activity.binding.headerBinding.titleText.setText(String.valueOf(average));

                // Needs feedAdapter, which onCreate assigns only after the text listeners are
                // attached.
                activity.selectMatchingFeed(average);
            }
        } catch (NumberFormatException | ArithmeticException e) {
        }
    }

    /**
     * Scans the adapter in order and selects the first item whose range contains milkProduction;
     * if none match, the previous selection stays. For example with 25, ..._lt_20 fails, ..._20_30
     * matches since 20 < 25 <= 30, and later items are not checked.
     */
    public final void selectMatchingFeed(int milkProduction) {
        for (int i = 0; i < this.feedAdapter.items.size(); i++) {
            // Reference names end with a milk production range: ..._lt_N, ..._gt_N or ..._N_M
            String[] split = this.feedAdapter.getItem(i).getReferenceName().split("_");
            boolean z = false;
            boolean valueOf;
            try {
                // The lt bound is inclusive: ..._lt_20 matches 20 but not 21.
                if ("lt".equals(split[split.length - 2])) {
                    if (milkProduction <= Integer.parseInt(split[split.length - 1])) {
                        z = true;
                    }
                    valueOf = z;
                } else if ("gt".equals(split[split.length - 2])) {
                    // The gt bound is exclusive: ..._gt_30 matches 31 but not 30.
                    if (milkProduction > Integer.parseInt(split[split.length - 1])) {
                        z = true;
                    }
                    valueOf = z;
                } else {
                    // A two-number range excludes its lower end and includes its upper end, so
                    // adjacent ranges such as 10_20 and 20_30 never both match one value.
                    if (milkProduction > Integer.parseInt(split[split.length - 2]) && milkProduction <= Integer.parseInt(split[split.length - 1])) {
                        z = true;
                    }
                    valueOf = z;
                }
            } catch (NumberFormatException e) {
                // A non-numeric part is logged and treated as no match, and scanning goes on with
                // the next item.
                AppLogger.logger.error(e, "Error while parsing milk production", new Object[0]);
                valueOf = false;
            }
            if (valueOf) {
                this.feedAdapter.selectedPosition = i;
                // Redraws the list so the new selectedPosition shows.
                this.feedAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DependencyContainer dependencyContainer = ((TorreRioApplication) getApplicationContext()).dependencies;
        this.preferenceService = (PreferenceService) dependencyContainer.preferenceServiceProvider.get();
        this.translationService = (TranslationService) dependencyContainer.translationServiceProvider.get();
        UserService userService = (UserService) dependencyContainer.userServiceProvider.get();
        this.imageService = (ImageService) dependencyContainer.imageServiceProvider.get();
        this.databaseService = (DatabaseService) dependencyContainer.databaseServiceProvider.get();

        FeedType feedType = this.preferenceService.getFeedType();
        FeedTypeInputPreference feedTypeInputPreference = this.preferenceService.getRememberedFeedTypePreference(feedType);

        this.binding.menuHeaderBinding.cardTitle.setText(R.string.feed_selection_title);
        this.binding.menuHeaderBinding.cardImage.setOnClickListener(new TilapiaLinkListener(0, this));
        setupDrawer(this.binding.drawerLayout);
        this.binding.stepsHeader.setStep(StateNumber.TWO);

        // Pre-fills only when a remembered preference with a count exists; this runs before the
        // text watchers are added, so it does not trigger them.
        if (!(feedTypeInputPreference == null || feedTypeInputPreference.getCount() == null)) {
            this.binding.headerBinding.secondInput.setText(String.valueOf(feedTypeInputPreference.getCount()));
        }

        this.binding.headerBinding.secondInput.setOnEditorActionListener(new EditorActionListener(0, this));
        this.binding.headerBinding.secondInput.addTextChangedListener(new FeedTextWatcher(this, 0));
        this.binding.headerBinding.firstInput.addTextChangedListener(new FeedTextWatcher(this, 1));
        this.binding.listView.setOnItemClickListener(new ActivityListener(1, this));

        List<FeedType> queryAllFeedTypesInSameGroupAsFeedType =
                this.databaseService.queryAllFeedTypesInSameGroupAsFeedType(this.preferenceService.getFeedType());

        this.feedAdapter = new MilkFeedAdapter(this.imageService, this.translationService, this.preferenceService.getLivestockType(),
                queryAllFeedTypesInSameGroupAsFeedType);
        this.binding.listView.setAdapter(this.feedAdapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dairy_milk_feed_selection;
    }
}
