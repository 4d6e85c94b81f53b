/*
 * Lets the user pick market ingredients or roughages for the current feed type and user, and
 * reruns a ration calculation whenever a choice changes. onCreate takes its services from the
 * application's dependency container and loads the items. It then keeps at most one
 * concentrate-group item checked, and at least one when any exist. It splits the items into a
 * concentrate list and a name-sorted list of the rest, and hands both to an
 * IngredientSelectionState adapter that is also given this activity as its SelectionListener.
 * Checks and edits are saved and followed by recalculate, while showCalculationState renders a
 * result code of 0 or 1. sendStatisticsAndOpenShoppingList requires coarse location permission
 * before it uploads statistics and opens the shopping list.
 */
package nl.bribelor.torrerio.ingredients;

import base.KnowledgeBaseActivity;

import callback.TaggedCallback;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.torrerio.support.AppProvider;

import alert.DialogParams;

import app.ingredients.ui.ChooseIngredientsCallback;
import app.ingredients.ui.ChooseIngredientsClickListener;
import app.ingredients.ui.DialogDismissListener;
import app.ingredients.ui.IngredientNameComparator;
import app.ingredients.ui.IngredientSelectionState;
import app.ingredients.ui.KeyboardHidingScrollListener;
import app.ingredients.ui.SelectionListener;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import app.ui.binding.DrawerNavigationBaseBinding;

import di.DependencyContainer;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;

import logging.AppLogger;
import nl.bribelor.torrerio.R;

public class ChooseIngredientsActivity extends KnowledgeBaseActivity implements SelectionListener {

    public DatabaseService databaseService;

    public PreferenceService preferenceService;

    public CalculatorService calculatorService;

    public TranslationService translationService;

    public UserService userService;

    /**
     * Disposed in onDestroy when it is set and not already disposed.
     */
    public Disposable disposable;

    /**
     * Read once from the "for_roughages" intent extra, defaulting to false; when true, sachets are
     * left out, the action button starts enabled and recalculate does nothing.
     */
    public boolean forRoughages;

    /**
     * Items whose group reference starts with "concentrate_" or equals "vitamin_trace_elements",
     * kept in load order, which puts sachets first when they are loaded.
     */
    public ArrayList concentrateItems;

    /**
     * All remaining items, sorted with IngredientNameComparator before they reach the adapter.
     */
    public ArrayList otherItems;

    public IngredientSelectionState adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application context to be the TorreRioApplication, since every
        // service here is read from its dependency container.
        DependencyContainer container = ((TorreRioApplication) getApplicationContext()).dependencies;
        databaseService = (DatabaseService) container.databaseServiceProvider.get();
        preferenceService = (PreferenceService) container.preferenceServiceProvider.get();
        calculatorService = (CalculatorService) container.calculatorServiceProvider.get();
        translationService = (TranslationService) container.translationServiceProvider.get();
        userService = (UserService) container.userServiceProvider.get();
        ImageService imageService = (ImageService) container.imageServiceProvider.get();

        forRoughages = getIntent().getBooleanExtra("for_roughages", false);
        ((DrawerNavigationBaseBinding) binding).headerBinding.titleText.setText(R.string.ingredients_title);
        ((DrawerNavigationBaseBinding) binding).menuBinding.cardTitle.setText(R.string.ingredients_menu_title);
        ((DrawerNavigationBaseBinding) binding).headerBinding.messageText.setText(R.string.ingredients_subtitle);
        ((DrawerNavigationBaseBinding) binding).headerBinding.iconImage.setOnClickListener(new ChooseIngredientsClickListener(this, 1));
        ((DrawerNavigationBaseBinding) binding).headerBinding.closeImage.setOnClickListener(new ChooseIngredientsClickListener(this, 2));
        ((DrawerNavigationBaseBinding) binding).actionButton.setOnClickListener(new ChooseIngredientsClickListener(this, 3));

        // Livestock id 6 gets the drawer layout with the menu card and navigation view; any other
        // livestock gets the plain header, and the drawer is locked closed so it cannot be swiped
        // open.
        if (preferenceService.getLivestock().getId() == 6) {
            ((DrawerNavigationBaseBinding) binding).headerBinding.rootLayout.setVisibility(View.GONE);
            ((DrawerNavigationBaseBinding) binding).navigationView.setVisibility(View.VISIBLE);
            ((DrawerNavigationBaseBinding) binding).menuBinding.cardLayout.setVisibility(View.VISIBLE);
            ((DrawerNavigationBaseBinding) binding).menuBinding.cardImage.setOnClickListener(new ChooseIngredientsClickListener(this, 0));
            setupDrawer(((DrawerNavigationBaseBinding) binding).drawerLayout);
        } else {
            ((DrawerNavigationBaseBinding) binding).menuBinding.cardLayout.setVisibility(View.GONE);
            ((DrawerNavigationBaseBinding) binding).headerBinding.rootLayout.setVisibility(View.VISIBLE);
            ((DrawerNavigationBaseBinding) binding).navigationView.setVisibility(View.GONE);
            ((DrawerNavigationBaseBinding) binding).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        final FeedType feedType = preferenceService.getFeedType();
        // The displayed list holds only roughages or only ingredients, depending on forRoughages.
        final DatabaseService.IngredientFilter filter = forRoughages ? DatabaseService.IngredientFilter.RoughagesOnly
                : DatabaseService.IngredientFilter.IngredientsOnly;

        ArrayList<SelectableMarketItem> items = new ArrayList<SelectableMarketItem>(
                preferenceService.getIngredientsFromFeedTypeAndUser(feedType, userService.getCurrentUser(), filter));

        // remove missing ingredients if any: checked against the feed's whole list, so each step keeps the other's ticks
        preferenceService.removeMissingIngredients(new ArrayList<SelectableMarketItem>(preferenceService.getIngredientsFromFeedTypeAndUser(
                feedType, userService.getCurrentUser(), DatabaseService.IngredientFilter.IngredientsAndRoughages)));

        // Scans only the filtered items, before any sachets are added, for a checked item in a
        // "concentrate_" group; null items and null group references are skipped in this scan.
        boolean atLeastOneConcentrateChecked = false;
        for (SelectableMarketItem item : items) {
            if (item != null
                    && item.getGroupNameReference() != null
                    && item.getGroupNameReference().startsWith("concentrate_")
                    && item.isChecked(preferenceService)) {
                atLeastOneConcentrateChecked = true;
                break;
            }
        }
        // With no checked concentrate found, the first sachet returned is checked; otherwise it is
        // explicitly unchecked. Roughage mode instead adds no sachets, enables the action button,
        // hides the header container and relabels the button.
        if (!forRoughages) {
            List<Sachet> sachets = databaseService.queryAllSachets();
            items.addAll(0, sachets);
            if (sachets.size() > 0) {
                sachets.get(0).setChecked(preferenceService, !atLeastOneConcentrateChecked);
            }
        } else {
            ((DrawerNavigationBaseBinding) binding).actionButton.setEnabled(true);
            ((DrawerNavigationBaseBinding) binding).headerContainer.setVisibility(View.GONE);
            ((DrawerNavigationBaseBinding) binding).actionButton.setText(R.string.ingredients_next);
        }
        ((DrawerNavigationBaseBinding) binding).recyclerView.addOnScrollListener(new KeyboardHidingScrollListener());

        concentrateItems = new ArrayList<SelectableMarketItem>();
        otherItems = new ArrayList<SelectableMarketItem>();
        int concentrateCount = 0;
        // This count treats "vitamin_trace_elements" as a concentrate too and covers the sachets
        // just added, so it can differ from the earlier scan.
        for (SelectableMarketItem item : items) {
            boolean selectedConcentrate = (item.getGroupNameReference().startsWith("concentrate_")
                    || "vitamin_trace_elements".equals(item.getGroupNameReference()))
                    && item.isChecked(preferenceService);
            if (selectedConcentrate) {
                concentrateCount++;
            }
        }
        // Unchecks in list order until the count reaches 1, so the last checked item survives:
        // with A, B and C checked the count is 3, A is unchecked (2), B is unchecked (1), and C is
        // kept.
        if (concentrateCount > 1) {
            AppLogger.log.warn("More than one checked concentrate found!");
            for (SelectableMarketItem item : items) {
                boolean selectedConcentrate = (item.getGroupNameReference().startsWith("concentrate_")
                        || "vitamin_trace_elements".equals(item.getGroupNameReference()))
                        && item.isChecked(preferenceService);
                if (selectedConcentrate && concentrateCount > 1) {
                    // this is so that only one may be checked!
                    item.setChecked(preferenceService, false);
                    concentrateCount -= 1;
                }
            }
        }
        // Splits items into the two lists. If no concentrate is checked at this point, the first
        // unchecked concentrate met is checked and the count becomes 1, so no later item is
        // touched.
        for (SelectableMarketItem item : items) {
            boolean isConcentrate = item.getGroupNameReference().startsWith("concentrate_") ||
                    "vitamin_trace_elements".equals(item.getGroupNameReference());
            ArrayList target = isConcentrate ? concentrateItems : otherItems;
            target.add(item);
            if (isConcentrate && concentrateCount == 0 && !item.isChecked(preferenceService)) {
                AppLogger.log.debug("Checked %s so that we have at least one checked concentrate.", item.getReferenceName());
                item.setChecked(preferenceService, true);
                concentrateCount += 1;
            }
        }

        // Only the other items are sorted; concentrates keep their load order.
        Collections.sort(otherItems, new IngredientNameComparator(this));

        adapter = new IngredientSelectionState(
                this,
                forRoughages,
                concentrateItems,
                otherItems,
                translationService,
                preferenceService,
                databaseService,
                userService,
                this
        );
        ((DrawerNavigationBaseBinding) binding).recyclerView.setAdapter(adapter);
        ((DrawerNavigationBaseBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ingredients;
    }

    @Override
    public final void onDestroy() {
        // Disposal comes before super.onDestroy so a pending subscription held here is cut while
        // the views still exist.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 is the request code used by sendStatisticsAndOpenShoppingList. A grant reruns that
        // method, which now finds the permission and goes on; a denial or an empty result array
        // only shows a long toast.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendStatisticsAndOpenShoppingList();
            } else {
                Toast.makeText(this, R.string.calculation_location_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the shown result
        // matches the stored selection.
        recalculate();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Livestock preference is stored whenever the system saves state, not only when the screen
        // closes.
        preferenceService.storeLivestockPreference();
    }

    @Override
    public final void onItemChecked(SelectableMarketItem item) {
        // Only Ingredient and Sachet items are saved, but every item still triggers a
        // recalculation.
        if (item instanceof Ingredient) {
            databaseService.saveIngredient((Ingredient) item);
        } else if (item instanceof Sachet) {
            databaseService.saveSachet((Sachet) item);
        }
        recalculate();
    }

    /**
     * Removal needs no saving or recalculation here.
     */
    @Override
    public final void onItemRemoved(SelectableMarketItem item) {

    }

    @Override
    public final void onItemEdited(SelectableMarketItem item) {
        if (item instanceof Ingredient) {
            databaseService.saveIngredient((Ingredient) item);
        } else if (item instanceof Sachet) {
            databaseService.saveSachet((Sachet) item);
        }
        recalculate();
    }

    /**
     * Focus changes are ignored by this screen.
     */
    @Override
    public final void onItemFocused(SelectableMarketItem item) {

    }

    @Override
    public final void onFocusLost() {

    }

    /**
     * Skipped in roughage mode, where the button stays enabled from onCreate. Otherwise it
     * disables the button and shows the busy title, fades the progress bar in and the menu icon
     * out over 200 ms, and starts the calculation for the current user. Only showCalculationState
     * with result 0 enables the button again.
     */
    public final void recalculate() {
        if (forRoughages) {
            return;
        }
        ((DrawerNavigationBaseBinding) binding).actionButton.setEnabled(false);
        ((DrawerNavigationBaseBinding) binding).titleView.setText(R.string.calculation_busy);
        ((DrawerNavigationBaseBinding) binding).subtitleView.setText(null);
        ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(((DrawerNavigationBaseBinding) binding).progressBar);
        fadeIn.alpha(1.0F);
        fadeIn.setDuration(200L);
        fadeIn.start();
        ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(((DrawerNavigationBaseBinding) binding).menuIcon);
        fadeOut.alpha(0.0F);
        fadeOut.setDuration(200L);
        fadeOut.start();

        Single<Map<Ingredient, Double>> calculationSingle = calculatorService.calculate(this, userService.getCurrentUser());
        // ChooseIngredientsCallback tag 0 runs on subscribe. In ConsumerSingleObserver's
        // success-then-error argument order, tag 3 receives the success value and tag 4 the error.
        Single mappedSingle = calculationSingle.doOnSubscribe(new ChooseIngredientsCallback(this, 0));
        mappedSingle.subscribe(new ConsumerSingleObserver(new ChooseIngredientsCallback(this, 3),
                new ChooseIngredientsCallback(this, 4)));
    }

    /**
     * Accepts only 0 (done) and 1 (failed). Any other value throws, but only after the icon, the
     * fades and the button state have already changed.
     */
    public final void showCalculationState(int result) {
        ((DrawerNavigationBaseBinding) binding).menuIcon.setImageResource(result == 0 ? R.drawable.ic_calculation_success : R.drawable.ic_calculation_error);
        ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(((DrawerNavigationBaseBinding) binding).progressBar);
        fadeOut.alpha(0.0F);
        fadeOut.setDuration(200L);
        fadeOut.start();
        ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(((DrawerNavigationBaseBinding) binding).menuIcon);
        fadeIn.alpha(1.0F);
        fadeIn.setDuration(200L);
        fadeIn.start();
        ((DrawerNavigationBaseBinding) binding).actionButton.setEnabled(result == 0);

        int title;
        int subtitle;
        if (result == 0) {
            title = R.string.calculation_done_title;
            // -1 marks that there is no subtitle, so below the subtitle is cleared instead of set.
            subtitle = -1;
        } else if (result == 1) {
            title = R.string.calculation_failed_title;
            subtitle = R.string.calculation_failed_subtitle;
        } else {
            throw new RuntimeException("Unhandled calculation result!");
        }

        ((DrawerNavigationBaseBinding) binding).titleView.setText(title);
        if (subtitle != -1) {
            ((DrawerNavigationBaseBinding) binding).subtitleView.setText(subtitle);
        } else {
            ((DrawerNavigationBaseBinding) binding).subtitleView.setText(null);
        }

    }

    /**
     * Without coarse location permission, nothing is sent or opened now: Android's rationale
     * dialog appears on API 23 and up when it asks for one, and otherwise the system request goes
     * out with code 1000.
     */
    public final void sendStatisticsAndOpenShoppingList() {
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // do we have location permission?
        boolean permission = locationPermission == PackageManager.PERMISSION_GRANTED;
        if (!permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Dismissal is routed through DialogDismissListener with tag 0; the OK button has
                // no listener of its own.
                AppProvider dialog = new AppProvider(this);
                dialog.setMessageRes(R.string.calculation_location_message);
                dialog.setTitleRes(R.string.calculation_location_title);
                dialog.setPositiveButton(R.string.dialog_ok, null);
                ((DialogParams) dialog.data).onDismissListener = new DialogDismissListener(0, this);
                dialog.showDialog();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
            }
            return;
        }

        // All statistics inputs come from stored preferences, including the last calculation
        // results rather than a fresh calculation.
        FeedType feedType = preferenceService.getFeedType();
        Sachet sachet = preferenceService.getPreferredSachet();
        int age = preferenceService.getLivestockAge();
        Livestock livestock = preferenceService.getLivestock();
        long livestockCount = preferenceService.getLivestockQuantity();
        CalculationResult result = preferenceService.getLastCalculationResults();

        Completable statistics = userService.sendRecipeStatistics(result, sachet, 1000d, livestock,
                feedType, livestockCount, 0, age);
        TaggedCallback onComplete = new TaggedCallback(6);
        TaggedCallback onError = new TaggedCallback(7);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second. The upload is not awaited, so the shopping list opens straight away whether it
        // succeeds or fails.
        statistics.subscribe(new CallbackCompletableObserver(onError, onComplete));

        Intent intent = new Intent(ChooseIngredientsActivity.this, ShoppingListActivity.class);
        startActivity(intent);
    }
}
