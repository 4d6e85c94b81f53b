/*
 * Drives the feed-ration screens end to end under Robolectric: the ingredient chooser, the
 * shopping list, the nutrition table and the hint screen, against the ApiServer started in setup.
 * Setup logs the demo user in, blocks until the login finishes, and writes a livestock and feed
 * choice into PreferenceService. The tests then build activities and read their view bindings. The
 * calculate helper runs CalculatorService and saves its ratios into the preferences, so it must
 * run before a ShoppingListActivity or NutritionActivity is built. The row and layOut helpers
 * force a full RecyclerView layout so that every adapter position has a view holder to click or
 * inspect.
 */
package nl.bribelor.torrerio.ingredients;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import app.ingredients.ui.IngredientRow;
import app.ingredients.ui.IngredientSelectionState;
import app.ingredients.ui.ItemSelectionDialog;
import app.ingredients.ui.MarketItemDialog;
import app.ui.binding.ContentMainBinding;
import app.ui.binding.DrawerNavigationBaseBinding;
import app.ui.binding.DrawerRootBaseBinding;
import app.ui.binding.ItemDetailBinding2;
import app.ui.binding.ItemFormBinding;
import app.ui.binding.ItemInputBinding;
import app.ui.binding.ItemSummaryBinding;
import app.ui.binding.ScrollPanelBindingBase;
import app.ui.binding.TripleTextBaseBinding;
import app.ui2.NutritionAdapter;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.CalculatorService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.RatingPreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.recipe.NutritionActivity;
import nl.bribelor.torrerio.recipe.ShoppingListActivity;

import torrerio.ui.NumberFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Reach.assertReachable;
import static testing.Wait.waitFor;

/**
 * The ration jobs through the screens, on the seed data and against the server stand-in: choose
 * ingredients with a live result, next (stored result, recipe sent, shopping list), the location
 * refusal, the shopping list, the nutrient content and the hints; then the screen's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationJobsTest {

    /**
     * Started in setup; its recipes map, keyed by user id, shows what the app sent, and its credit
     * grant lets those sends be paid.
     */
    private ApiServer server;
    /**
     * The Robolectric application; its dependencies providers supply the services below, each cast
     * to its concrete type so the tests can call methods beyond the provided interface.
     */
    private TorreRioApplication app;
    private PreferenceService preferences;
    private DatabaseService database;
    private UserService users;

    /**
     * Order matters here: the server must run before login, and login must finish before pickFeed
     * and before any test reads getCurrentUser.
     */
    @Before
    public void logInAndPickAFeed() throws Exception {
        // The same server is returned across tests, which is why its recipe map is cleared right
        // after.
        server = ApiServer.start();
        // The server outlives a test: recipes sent by an earlier one are dropped.
        server.recipes.clear();
        // The recipes are paid with credits, which the stand-in gives only on a test's call.
        server.grantCredits(ApiServer.DEMO_EMAIL, 100);
        // The service fields are filled from this application's dependency graph, so the tests and
        // the screens they build share the same instances.
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        preferences = (PreferenceService) app.dependencies.preferenceServiceProvider.get();
        database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
        users = (UserService) app.dependencies.userServiceProvider.get();
        // A one-element array so the subscribe lambda can flip a flag that the enclosing method
        // then polls.
        boolean[] done = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        // Polls until the success callback has run, which turns the asynchronous login into a
        // blocking step.
        waitFor(() -> done[0]);
        // Broilers, standard type, starter feed, 100 animals, week 0.
        pickFeed(1, 10, 1);
    }

    /**
     * Writes the five livestock settings and then calls storeLivestockPreference; tests that
     * change the sachet afterwards call the store step again. Quantity is always 100 and unit
     * always 0 here, which the weekly weight numbers in the unit test rely on.
     */
    private void pickFeed(long livestockId, long livestockTypeId, long feedTypeId) {
        preferences.setLivestockId(livestockId);
        preferences.setLivestockTypeId(livestockTypeId);
        preferences.setFeedTypeId(feedTypeId);
        preferences.setLivestockQuantity(100);
        preferences.setLivestockUnit(0);
        preferences.storeLivestockPreference();
    }

    // region Jobs

    @Test
    public void chooseIngredientsShowsTheListAndALiveResult() throws Exception {
        // setup() runs the activity through create, start and resume, so the opening calculation
        // has already been started.
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        DrawerNavigationBaseBinding binding = (DrawerNavigationBaseBinding) screen.binding;

        // Premixes and the brand's concentrates first, then the other ingredients by name.
        assertEquals(names(screen.concentrateItems), List.of("premix_poultry", "premix_pig", "conc_general", "conc_intraco"));
        // Unlike the concentrate group, this group is asserted in alphabetical order of reference
        // name.
        assertEquals(List.of("dicalcium_phosphate", "fish_meal", "limestone", "maize", "soybean_meal", "wheat_bran"), names(screen.otherItems));
        // Four concentrate items plus six other items, plus two rows that are not items, give 12
        // adapter positions.
        assertEquals(4 + 6 + 2, screen.adapter.getItemCount());

        // The calculation on opening succeeds with the seed's choice, and Calculate lies on the screen.
        waitFor(() -> binding.actionButton.isEnabled());
        assertReachable(binding.actionButton);
        // The title is compared with a string fetched by its raw resource id, so this checks for
        // the same text as the success state asserted again at the end.
        assertEquals(app.getString(2131886157), binding.titleView.getText().toString());
        // Looked up only after the calculation has enabled the button, so the row already shows a
        // live ratio.
        IngredientRow maize = row(screen, "maize");
        // The row's value is the ingredient's share of the mix, written as a percentage.
        assertTrue(maize.binding.valueText.getText().toString().endsWith("%"));

        // Without maize, bran and soya only limestone and the concentrate are left: too much
        // calcium, so no mix meets the rules.
        row(screen, "maize").itemView.performClick();
        // Each click toggles the ingredient's tick, and the screen recalculates with the new
        // choice.
        row(screen, "wheat_bran").itemView.performClick();
        row(screen, "soybean_meal").itemView.performClick();
        // isChecked reads the tick back from PreferenceService, which shows that the click was
        // saved and not only drawn.
        assertFalse(isChecked("maize"));
        // The recalculation is asynchronous, so the test waits for the failure title instead of
        // checking it at once.
        waitFor(() -> app.getString(2131886155).equals(binding.titleView.getText().toString()));
        assertEquals(app.getString(2131886156), binding.subtitleView.getText().toString());
        // With no valid mix, Next stays disabled.
        assertFalse(binding.actionButton.isEnabled());

        // Checking them again brings the mix back.
        row(screen, "maize").itemView.performClick();
        row(screen, "wheat_bran").itemView.performClick();
        row(screen, "soybean_meal").itemView.performClick();
        // Re-ticking all three restores a solvable set, and the button comes back on after the
        // next calculation.
        waitFor(() -> binding.actionButton.isEnabled());
        assertEquals(app.getString(2131886157), binding.titleView.getText().toString());
    }

    @Test
    public void theDairyStepsKeepEachOthersTicksAndTheRoughageStepsNextGoesOn() {
        // Switches to livestock 6, feed type 13, which sets the chooser up for the dairy flow
        // named in the test.
        pickFeed(6, 60, 13);
        // The for_roughages extra makes this chooser instance the roughage step.
        Intent roughages = new Intent(app, ChooseIngredientsActivity.class).putExtra("for_roughages", true);
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class, roughages).setup().get();
        DrawerNavigationBaseBinding binding = (DrawerNavigationBaseBinding) screen.binding;
        // Maize is already ticked from the seed for this feed, before any click.
        assertTrue(isChecked("maize"));
        row(screen, "hay").itemView.performClick();
        assertReachable(binding.actionButton);
        // Next is pressed right after the click, without waiting for a calculation, and it still
        // moves on.
        binding.actionButton.performClick();
        // getNextStartedActivity pops the recorded intent, so only the roughage selection screen
        // is expected here.
        assertEquals(nl.bribelor.torrerio.feed.DairyRoughageSelectionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second chooser without the extra is the other step; it reads the same saved ticks, so
        // the hay ticked in the roughage step stays ticked alongside napier_grass and maize.
        Robolectric.buildActivity(ChooseIngredientsActivity.class).setup();
        assertTrue(isChecked("hay"));
        assertTrue(isChecked("napier_grass"));
        assertTrue(isChecked("maize"));
    }

    @Test
    public void nextStoresTheResultSendsTheRecipeAndOpensTheShoppingList() throws Exception {
        // With coarse location already granted, Next goes straight on instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        DrawerNavigationBaseBinding binding = (DrawerNavigationBaseBinding) screen.binding;
        waitFor(() -> binding.actionButton.isEnabled());

        binding.actionButton.performClick();
        // The shopping list starts only after the asynchronous store and send, so the start is
        // polled for.
        Intent next = waitForStart();
        assertEquals(ShoppingListActivity.class.getName(), next.getComponent().getClassName());

        // Next has written the calculation result into the database; queryLastCalculationResults
        // returns the latest one.
        CalculationResult stored = database.queryLastCalculationResults();
        assertNotNull(stored);
        double total = 0;
        for (Double ratio : stored.getRatioMap().values()) {
            total += ratio;
        }
        // The stored ratios are shares of one kilogram of mix, so they must add up to 1 within
        // rounding.
        assertEquals(1.0, total, 1e-9);

        long userId = users.getCurrentUser().getId();
        // The recipe reaches the server asynchronously; its map is keyed by the logged-in user's
        // id.
        waitFor(() -> server.recipes.containsKey(userId));
        // The first sent recipe carries the feed type chosen in setup (livestock 1, type 10, feed
        // 1).
        assertEquals("broiler_starter", server.recipes.get(userId).get(0).get("feedType").getAsString());
    }

    @Test
    public void nextWithoutTheLocationShowsAToastAndStays() throws Exception {
        // No permission is granted here, so Next has to ask for coarse location.
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        DrawerNavigationBaseBinding binding = (DrawerNavigationBaseBinding) screen.binding;
        waitFor(() -> binding.actionButton.isEnabled());

        binding.actionButton.performClick();
        waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        // The chooser asks with request code 1000, the same code the denial below is answered
        // with.
        assertEquals(1000, shadowOf(screen).getLastRequestedPermission().requestCode);

        // Robolectric does not answer the request, so the denial is delivered by calling the
        // result callback directly.
        screen.onRequestPermissionsResult(1000, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is reported with a toast whose text is read by its raw resource id.
        assertEquals(app.getString(2131886148), ShadowToast.getTextOfLatestToast());
        // Only the permission request was started, no screen of the app.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Draining every recorded start: none of them may name a component, so no screen of
            // the app was opened.
            assertNull(next.getComponent());
        }
        // A refused location also means no recipe was sent.
        assertTrue(server.recipes.isEmpty());
    }

    @Test
    public void shoppingListShowsWeightsAndPricesAndFollowsTheTotals() throws Exception {
        // Layers on layer mash (a kilogram feed) with the poultry premix.
        pickFeed(2, 21, 5);
        // Preferred sachet 1 is the premix; the store call below saves it along with the feed
        // choice.
        preferences.setPreferredSachet(1L);
        preferences.storeLivestockPreference();
        // The ratios are calculated and saved before the list is built, because the list reads the
        // saved result.
        Map<Ingredient, Double> ratios = calculate();
        CalculatorService calculator = (CalculatorService) app.dependencies.calculatorServiceProvider.get();
        Sachet sachet = preferences.getPreferredSachet();

        // The shopping list opens at a base weight of 1000 kg, as the total asserted below shows.
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        ScrollPanelBindingBase binding = (ScrollPanelBindingBase) list.binding;
        // In the total row, valueInput holds the total weight and nameInput holds the total price.
        ItemFormBinding totals = (ItemFormBinding) list.totalRow.binding;

        // 1000 kg: the premix at 0.5 % of it, the ingredients share the rest by their ratios.
        double sachetWeight = calculator.getSachetWeight(sachet, 1000);
        // The premix's stored mix ratio is 5.0, in parts per thousand, so 1000 kg needs 5 kg of
        // it.
        assertEquals(5.0, sachetWeight, 1e-9);
        // The ingredient rows share the remaining 995 kg by their ratios.
        assertRows(list, ratios, 1000 - sachetWeight);
        assertEquals(NumberFormatter.formatWithGrouping(list, 1000, false), totals.valueInput.getText().toString());
        // The sachet row shows the ratio as a percentage, 0.5, for the stored 5.0.
        assertEquals(app.getString(nl.bribelor.torrerio.R.string.mix_ratio, 0.5), list.sachetRow.binding.label.getText().toString());
        // One row per ingredient with a ratio above 1e-6, plus two rows beyond the ingredients.
        assertEquals(1 + countUsed(ratios) + 1, binding.contentLayout.getChildCount());

        // Half the weight halves every row and the total price.
        double price = list.totalPrice;
        // Typing into the weight field recalculates the list at once; 500 kg leaves 497.5 kg after
        // the 2.5 kg premix.
        totals.valueInput.setText("500");
        assertRows(list, ratios, 500 - calculator.getSachetWeight(sachet, 500));
        // Every row scales linearly with the weight, so the total price halves exactly, within
        // floating point.
        assertEquals(price / 2, list.totalPrice, 1e-6);
        // The recalculated price is written back into the price field of the total row.
        assertEquals(NumberFormatter.formatWithGrouping(list, price / 2, false), totals.nameInput.getText().toString());

        // A typed price gives the weight that costs that much.
        totals.nameInput.setText(String.format(Locale.US, "%.2f", price));
        // The price was typed to the cent, so the weight it buys is 1000 to within a gram.
        assertEquals(1000, list.totalWeight, 1e-3);
        // The weight found from the typed price is written back into the weight field.
        assertEquals(NumberFormatter.formatWithGrouping(list, 1000, false), totals.valueInput.getText().toString());

        // The links: nutrition, hints and the quantity overview.
        binding.secondaryButton.performClick();
        assertEquals(NutritionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The cancel button opens the hint screen.
        binding.cancelButton.performClick();
        assertEquals(HintScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInfoAndPremixDialogsShowTheItemAndSaveTheMixRatio() throws Exception {
        // Only builds the chooser; the dialogs are opened from the rows' badge icons.
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        TranslationService translations = (TranslationService) app.dependencies.translationServiceProvider.get();
        IngredientRow maize = row(screen, "maize");
        // The maize row has a badge icon drawn, which is the way into its info dialog.
        assertNotNull(maize.binding.badgeIcon.getDrawable());
        maize.binding.badgeIcon.performClick();
        ItemSelectionDialog info = (ItemSelectionDialog) ShadowDialog.getLatestDialog();
        // The info dialog's title and detail come from TranslationService for the row's item.
        assertEquals(translations.getIngredientName(app, maize.item), ((ItemDetailBinding2) info.binding).titleText.getText().toString());
        assertEquals(translations.getIngredientDescription(app, maize.item), ((ItemDetailBinding2) info.binding).detailText.getText().toString());
        info.dismiss();

        // The premix dialog shows the mix ratio in percent; a typed one is saved and recalculated.
        row(screen, "premix_poultry").binding.badgeIcon.performClick();
        // The premix badge opens a different dialog type, with an input field for the mix ratio.
        MarketItemDialog premix = (MarketItemDialog) ShadowDialog.getLatestDialog();
        // Its button has no action, so it is not shown.
        assertEquals(View.GONE, ((ItemInputBinding) premix.binding).actionButton.getVisibility());
        EditText ratio = ((ItemInputBinding) premix.binding).inputField;
        // The field shows the stored 5.0 as 0.5 percent.
        assertEquals("0.5", ratio.getText().toString());
        assertEquals(5.0, database.querySachet(1L).getMixRatio(), 1e-9);
        // 0.8 percent is stored as 8.0 parts per thousand once the dialog is dismissed; before
        // that the database still holds 5.0.
        ratio.setText("0.8");
        premix.dismiss();
        assertEquals(8.0, database.querySachet(1L).getMixRatio(), 1e-9);
        // The changed ratio starts a new calculation, which the test waits on until Next is
        // enabled again.
        waitFor(() -> ((DrawerNavigationBaseBinding) screen.binding).actionButton.isEnabled());
    }

    @Test
    public void nextExplainsTheLocationRequestWhenTheSystemAsksForIt() throws Exception {
        // Makes the system report that an explanation should be shown before asking for location.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        DrawerNavigationBaseBinding binding = (DrawerNavigationBaseBinding) screen.binding;
        waitFor(() -> binding.actionButton.isEnabled());

        binding.actionButton.performClick();
        // The explanation is shown asynchronously, so the test polls until the latest dialog is an
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(2131886150), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // While the explanation is showing, no permission has been asked for yet.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        // Closing the explanation asks for the permission.
        rationale.dismiss();
        // Runs the dismiss handling queued on the main looper before the request is checked.
        ShadowLooper.idleMainLooper();
        // Same request code, 1000, as the direct request without an explanation.
        assertEquals(1000, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theShoppingListIsSavedAsAPicture() {
        // A saved calculation is needed before the shopping list can be built.
        calculate();
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        ScrollPanelBindingBase binding = (ScrollPanelBindingBase) list.binding;
        // The picture is drawn from the scroll view's content: the rows, the total and the buttons.
        View picture = binding.scrollView.getChildAt(0);
        // Each part must have that content view somewhere in its parent chain to appear in the
        // picture.
        for (View part : new View[]{binding.contentLayout, binding.cancelButton, binding.primaryButton, binding.secondaryButton, binding.actionButton}) {
            assertTrue(inside(part, picture));
        }
        assertReachable(binding.actionButton);
        // The primary button starts the save, with a progress dialog shown while it runs.
        binding.primaryButton.performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Moves the main looper's clock two seconds forward, enough for the save to finish and the
        // dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());
        // Success is reported by a toast with the image_saved string.
        assertEquals(app.getString(nl.bribelor.torrerio.R.string.image_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRatingPromptShowsOnceTenLaunchesAreCounted() {
        // The shopping list needs a saved calculation; the prompt is shown on that screen.
        calculate();
        // The launch count and the check date live in the preference file edited below.
        RatingPreferenceService ratings = (RatingPreferenceService) app.dependencies.ratingPreferenceServiceProvider.get();
        // The app's start counted the first launch: no prompt yet.
        ScrollPanelBindingBase first = (ScrollPanelBindingBase) Robolectric.buildActivity(ShoppingListActivity.class).setup().get().binding;
        // None of the three prompt views is shown after the single launch counted so far.
        assertFalse(first.summaryText.isShown() || first.saveButton.isShown() || first.deleteButton.isShown());

        // A launch on a later day starts the full count, and nine more that day make ten.
        app.getSharedPreferences("preference_ratings_preferences", 0).edit()
                .putString("preference_key_rating_check_date", "2000-01-01").commit();
        // Ten calls then give a count of 10, the count that the assertion below checks.
        for (int launch = 0; launch < 10; launch++) {
            ratings.addRatingLaunchCount();
        }
        assertEquals(10, ratings.getRatingLaunchCount());
        // The next day's first launch keeps that day's ten.
        java.util.Calendar dayBefore = java.util.Calendar.getInstance();
        // A check date four days back makes the next call a launch on a later day again.
        dayBefore.add(java.util.Calendar.DAY_OF_YEAR, -4);
        // The date is written in the same yyyy-MM-dd pattern the service stores, with an English
        // locale so the digits are plain.
        app.getSharedPreferences("preference_ratings_preferences", 0).edit().putString("preference_key_rating_check_date",
                new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dayBefore.getTime())).commit();
        ratings.addRatingLaunchCount();
        // The count goes on from 10 to 11 instead of starting again.
        assertEquals(11, ratings.getRatingLaunchCount());
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        ScrollPanelBindingBase binding = (ScrollPanelBindingBase) list.binding;
        // With the count above ten, the prompt's text and both buttons are shown.
        assertTrue(binding.summaryText.isShown() && binding.saveButton.isShown() && binding.deleteButton.isShown());

        // The first answer changes the question, the second closes the prompt for good.
        binding.saveButton.performClick();
        // The first press on the save button swaps the question for a second one, read by raw
        // resource id.
        assertEquals(app.getString(2131887384), binding.summaryText.getText().toString());
        // The second press hides the prompt.
        binding.saveButton.performClick();
        assertFalse(binding.summaryText.isShown() || binding.saveButton.isShown() || binding.deleteButton.isShown());
        // A freshly built shopping list does not show the prompt again.
        assertFalse(((ScrollPanelBindingBase) Robolectric.buildActivity(ShoppingListActivity.class).setup().get().binding).summaryText.isShown());
    }

    @Test
    public void pricePerKgAndWeeklyWeightFollowTheFeedsUnit() {
        // Broiler starter for 100 birds: 170, 380 and 630 g a bird in weeks 0, 1 and 2.
        CalculatorService calculator = (CalculatorService) app.dependencies.calculatorServiceProvider.get();
        // 100 birds over weeks 0 to 2: (170 + 380 + 630) g times 100 is 118 kg.
        assertEquals(118.0, calculator.calculateTotalWeightKgWeekUnit(3, 0), 1e-9);
        // Starting at week 1 for two weeks: (380 + 630) g times 100 is 101 kg.
        assertEquals(101.0, calculator.calculateTotalWeightKgWeekUnit(2, 1), 1e-9);

        // With the premix: a week feed adds it to the mix, a kilogram feed takes it from the mix.
        preferences.setPreferredSachet(1L);
        // Stored again so the priceShown calls below read the premix choice.
        preferences.storeLivestockPreference();
        Sachet premix = preferences.getPreferredSachet();
        // The stored ratio is in parts per thousand, so 5.0 gives a share of 0.005.
        double share = premix.getMixRatio() / 1000;
        // The premix's cost per kilogram of mix: its price times its share, divided by its package
        // weight.
        double premixPrice = premix.getPrice(database, users) * share / premix.getWeight();
        // For a week feed the premix is added on top, so the total cost is spread over 1 + share
        // kilograms.
        assertEquals(priceText((mixPrice(calculate()) + premixPrice) / (1 + share)), priceShown());
        // Feed type 5 is a kilogram feed, where the premix is taken out of the mix.
        pickFeed(2, 21, 5);
        // Here no division is applied: the premix cost is simply added to the mix price per
        // kilogram.
        assertEquals(priceText(mixPrice(calculate()) + premixPrice), priceShown());
    }

    @Test
    public void nutritionAddsUpTheNutrientsOfTheMix() throws Exception {
        // Layers on layer mash, the same feed the expected labels are written for.
        pickFeed(2, 21, 5);
        // The nutrient table reads the saved result, so it is saved before the screen is built.
        Map<Ingredient, Double> ratios = calculate();

        NutritionActivity screen = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        RecyclerView list = ((ContentMainBinding) screen.binding).recyclerView;
        NutritionAdapter adapter = (NutritionAdapter) list.getAdapter();

        // Layers (livestock 2) on feed type 5: energy from oelh, then protein, lysine ... fibre.
        double oelh = 0, cp = 0, ca = 0, cfibre = 0;
        for (Map.Entry<Ingredient, Double> entry : ratios.entrySet()) {
            oelh += entry.getValue() * entry.getKey().oelh;
            cp += entry.getValue() * entry.getKey().cp;
            ca += entry.getValue() * entry.getKey().ca;
            cfibre += entry.getValue() * entry.getKey().cfibre;
        }
        // Slot 0 is energy, 1 crude protein, 5 calcium and 8 crude fibre, matching the label list
        // below.
        assertEquals(oelh, adapter.values[0], 1e-3);
        assertEquals(cp, adapter.values[1], 1e-3);
        assertEquals(ca, adapter.values[5], 1e-3);
        assertEquals(cfibre, adapter.values[8], 1e-3);
        assertEquals(9, adapter.getItemCount());

        // Forces a layout so that every row has a view holder.
        layOut(list);
        TripleTextBaseBinding proteinRow = ((app.ui2.NutritionViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        // The third text shows the value as a float with one decimal, in US format.
        assertEquals(String.format(Locale.US, "%.1f", (float) cp), proteinRow.thirdTextView.getText().toString());
        // Each label names what its slot holds, in its unit.
        String[] labels = {"Energy (poultry)", "Crude protein", "Digestible lysine", "Digestible methionine",
                "Digestible methionine + cystine", "Calcium", "Phosphorus", "Crude fat", "Crude fibre"};
        for (int slot = 0; slot < labels.length; slot++) {
            TripleTextBaseBinding row = ((app.ui2.NutritionViewHolder) list.findViewHolderForAdapterPosition(slot)).binding;
            assertEquals(labels[slot], row.secondTextView.getText().toString());
            // Only the energy row uses MJ; every other slot is a percentage.
            assertEquals(slot == 0 ? "MJ" : "%", row.firstTextView.getText().toString());
        }
    }

    @Test
    public void hintsShowTheToolbarOrTheDairyMenu() {
        // With the feed chosen in setup, the hint screen uses its toolbar.
        HintScreenActivity hints = Robolectric.buildActivity(HintScreenActivity.class).setup().get();
        DrawerRootBaseBinding binding = (DrawerRootBaseBinding) hints.binding;
        assertEquals(app.getString(2131887566), binding.toolbar.titleText.getText().toString());
        assertEquals(app.getString(2131887527), binding.toolbar.messageText.getText().toString());
        // The menu card stays hidden when the toolbar is used.
        assertEquals(View.GONE, binding.menu.cardLayout.getVisibility());
        assertHintsShown(hints);

        // Dairy livestock 6 with feed type 12 switches the hint screen to the menu card.
        pickFeed(6, 60, 12);
        HintScreenActivity dairy = Robolectric.buildActivity(HintScreenActivity.class).setup().get();
        DrawerRootBaseBinding dairyBinding = (DrawerRootBaseBinding) dairy.binding;
        assertEquals(View.VISIBLE, dairyBinding.menu.cardLayout.getVisibility());
        // In that layout the toolbar is hidden and its title moves into the card.
        assertEquals(View.GONE, dairyBinding.toolbar.rootLayout.getVisibility());
        assertEquals(app.getString(2131887566), dairyBinding.menu.cardTitle.getText().toString());
        assertHintsShown(dairy);
    }

    // endregion

    // region Rules

    @Test
    public void exactlyOneConcentrateOrPremixStaysChecked() throws Exception {
        // Both brand concentrates checked: the last one in the list is kept.
        preferences.setIngredient(database.queryIngredients(List.of(8L)).get(0), true);
        // With both brand concentrates ticked, the chooser keeps only the one that comes last in
        // its list.
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        assertEquals(List.of("conc_intraco"), checked(screen.concentrateItems));

        // Checking another one unchecks the others.
        row(screen, "conc_general").itemView.performClick();
        // The group is exclusive: ticking one unticks the rest.
        assertEquals(List.of("conc_general"), checked(screen.concentrateItems));
        row(screen, "premix_poultry").itemView.performClick();
        // The premix belongs to the same exclusive group as the concentrates.
        assertEquals(List.of("premix_poultry"), checked(screen.concentrateItems));

        // None checked: the first premix is.
        preferences.setPreferredSachet(null);
        // With the preferred sachet also cleared, no item in the group is ticked.
        preferences.setIngredient(database.queryIngredients(List.of(7L)).get(0), false);
        preferences.setIngredient(database.queryIngredients(List.of(8L)).get(0), false);
        ChooseIngredientsActivity again = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        // When nothing in the group is ticked, the chooser ticks the first premix when it opens.
        assertEquals(List.of("premix_poultry"), checked(again.concentrateItems));
    }

    @Test
    public void pricesShowAndTakeTwoDecimals() throws Exception {
        ChooseIngredientsActivity screen = Robolectric.buildActivity(ChooseIngredientsActivity.class).setup().get();
        // The price field of the maize row is edited directly below.
        IngredientRow maize = row(screen, "maize");
        EditText input = maize.binding.input;
        // The row's item is cast so its price can be read back from the database and users
        // services.
        Ingredient item = (Ingredient) maize.item;

        // Kenya's factor is 100: 0.3 in the seed shows as 30.00.
        assertEquals("30.00", input.getText().toString());

        // Input is held to two decimals, so 1.234 is shown as 1.23.
        input.setText("1.234");
        assertEquals("1.23", input.getText().toString());
        // The price read back is the value shown in the field, not the one typed.
        assertEquals(1.23, item.getPrice(database, users), 1e-9);

        input.setText("123.4");
        // 123.4 is shown as 123.
        assertEquals("123", input.getText().toString());

        input.setText(".");
        // A lone decimal point is shown as 0.
        assertEquals("0.", input.getText().toString());

        input.setText("42.5");
        // Typing updates the item's price at once, before anything is saved.
        assertEquals(42.5, item.getPrice(database, users), 1e-9);
        // Leaving the field saves the price and recalculates.
        input.requestFocus();
        input.clearFocus();
        Ingredient saved = database.queryIngredients(List.of(item.getId())).get(0);
        // The saved price is the typed value divided by the factor: 42.5 / 100 = 0.425.
        assertEquals(0.425, saved.price, 1e-9);
    }

    // endregion

    // region Helpers

    private Map<Ingredient, Double> calculate() {
        // Runs the same calculation the chooser runs for the current user and the saved
        // preferences.
        CalculatorService calculator = (CalculatorService) app.dependencies.calculatorServiceProvider.get();
        // A one-element array lets the subscribe lambda hand the map out; the generic array
        // creation is unchecked.
        Map<Ingredient, Double>[] result = new Map[1];
        calculator.calculate(app, users.getCurrentUser()).subscribe(map -> result[0] = map, error -> fail(String.valueOf(error)));
        try {
            waitFor(() -> result[0] != null);
        } catch (InterruptedException e) {
            // Wrapped so the tests that call this helper need not declare InterruptedException.
            throw new RuntimeException(e);
        }
        CalculationResult stored = new CalculationResult();
        stored.setRatioMap(result[0]);
        // Saving into PreferenceService is what the shopping list and nutrition screens read; the
        // chooser's own Next saves to the database instead.
        preferences.saveCalculationResults(stored);
        return result[0];
    }

    private void assertRows(ShoppingListActivity list, Map<Ingredient, Double> ratios, double mixWeight) {
        // The expected total starts from the premix price at the list's base weight, because the
        // list's total price includes it.
        double total = list.calculatorService.getSachetPrice(list.preferenceService.getPreferredSachet(), list.baseWeight, database, users);
        for (Map.Entry<Ingredient, Double> entry : ratios.entrySet()) {
            // Ratios at or below 1e-6 get no row, the same cut-off countUsed uses.
            if (entry.getValue() <= 1e-6) {
                continue;
            }
            // Rows are looked up by ingredient id.
            ItemSummaryBinding row = list.ingredientRows.get(entry.getKey().getId()).binding;
            // Each row's weight is its ratio times the weight left after the premix, for example
            // 0.6 × 995 kg = 597 kg.
            double weight = entry.getValue() * mixWeight;
            double price = entry.getKey().getPrice(database, users) * weight;
            assertEquals(NumberFormatter.formatWithGrouping(list, weight, true), row.value.getText().toString());
            // The price is formatted by the list's own formatAmount, and the currency comes from
            // the user service.
            assertEquals(ShoppingListActivity.formatAmount(price), row.subtitle.getText().toString());
            assertEquals(users.getUserCurrency(), row.status.getText().toString());
            total += price;
        }
        // The list's total price must equal the premix plus every row price.
        assertEquals(total, list.totalPrice, 1e-6);
    }

    /**
     * With ratios that add up to 1, this is the price of one kilogram of the mix without the
     * premix.
     */
    private double mixPrice(Map<Ingredient, Double> ratios) {
        double price = 0;
        for (Map.Entry<Ingredient, Double> entry : ratios.entrySet()) {
            price += entry.getValue() * entry.getKey().getPrice(database, users);
        }
        return price;
    }

    /**
     * Builds the same text the shopping list shows: the price label, a space, then the
     * per-kilogram price with two decimals.
     */
    private String priceText(double pricePerKg) {
        return app.getString(nl.bribelor.torrerio.R.string.price) + " "
                + app.getString(nl.bribelor.torrerio.R.string.price_kg, NumberFormatter.twoDecimalFormat.format(pricePerKg));
    }

    /**
     * Builds a new list each time, so the text reflects the preferences and the result saved just
     * before.
     */
    private String priceShown() {
        return Robolectric.buildActivity(ShoppingListActivity.class).setup().get().getPriceView().getText().toString();
    }

    private static boolean inside(View view, View ancestor) {
        // Walks up the parents and stops at the first parent that is not a View, which ends the
        // chain at the window root.
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static void assertHintsShown(HintScreenActivity screen) {
        // Looks up five consecutive raw view ids and requires each to be shown with some text.
        for (int id = 0x7f0a02bd; id <= 0x7f0a02c1; id++) {
            TextView hint = screen.findViewById(id);
            assertTrue(hint.isShown() && hint.getText().length() > 0);
        }
    }

    /**
     * Counts the ingredients that get a shopping-list row.
     */
    private static int countUsed(Map<Ingredient, Double> ratios) {
        int used = 0;
        for (Double ratio : ratios.values()) {
            if (ratio > 1e-6) {
                used++;
            }
        }
        return used;
    }

    /**
     * Reads the tick from PreferenceService through the database entity; an unknown reference name
     * fails the test.
     */
    private boolean isChecked(String referenceName) {
        for (Ingredient ingredient : database.queryAllIngredients()) {
            if (ingredient.getReferenceName().equals(referenceName)) {
                return ingredient.isChecked(preferences);
            }
        }
        throw new AssertionError(referenceName);
    }

    /**
     * Returns, in list order, the reference names of the items that are ticked, so tests can check
     * both which and how many.
     */
    private List<String> checked(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (((SelectableMarketItem) item).isChecked(preferences)) {
                names.add(((SelectableMarketItem) item).getReferenceName());
            }
        }
        return names;
    }

    /**
     * Keeps the list order, which the chooser's sort checks rely on.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(((SelectableMarketItem) item).getReferenceName());
        }
        return names;
    }

    /** The row of the item, laid out. */
    private static IngredientRow row(ChooseIngredientsActivity screen, String referenceName) {
        // The list is laid out on every call, so rows reflect any click or recalculation made
        // before.
        RecyclerView list = ((DrawerNavigationBaseBinding) screen.binding).recyclerView;
        layOut(list);
        IngredientSelectionState adapter = screen.adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Skips positions whose holder is not an IngredientRow, such as the two non-item rows.
            if (holder instanceof IngredientRow && ((IngredientRow) holder).item.getReferenceName().equals(referenceName)) {
                return (IngredientRow) holder;
            }
        }
        throw new AssertionError("no row for " + referenceName);
    }

    private static void layOut(RecyclerView list) {
        // Runs pending main-thread work first, so adapter changes are applied before measuring.
        ShadowLooper.idleMainLooper();
        // The 100000 px height fits every row, so no position is left without a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    private Intent waitForStart() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Polls and keeps the popped intent, since getNextStartedActivity removes it from the
        // queue.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    // endregion
}
