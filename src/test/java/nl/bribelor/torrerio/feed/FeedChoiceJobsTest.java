/*
 * Walks the feed choice workflow on the seeded database screen by screen, then checks the rules it
 * rests on. Helpers chain the steps. chooseLivestock writes the livestock id as the dashboard
 * would and opens the feed list. tapFeed clicks a feed row and returns the started intent.
 * setUpFeed and submit fill in age and animal count, and overview lands on the quantity overview.
 * Each helper asserts the next screen's class before building it, so a test that fails early names
 * the broken step. Screens built with start() get no intent and read everything from the shared
 * PreferenceService.
 */
package nl.bribelor.torrerio.feed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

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

import feedui.FeedListAdapter;
import feedui.SectionRow;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.dashboard.DashboardActivity;
import nl.bribelor.torrerio.ingredients.ChooseIngredientsActivity;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.widget.RoughageWidget;

import torrerio.ui.NumberFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Reach.assertReachable;
import static testing.Wait.waitFor;

/**
 * The feed choice jobs through the screens on the seed data, starting as the dashboard's livestock
 * choice leaves things: choose a feed, set up the animals, the dairy milk yield and roughage
 * prices, the quantity overview; then the rules they rest on (age limits, yield bounds, period
 * titles and totals).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedChoiceJobsTest {

    private TorreRioApplication app;
    /**
     * The app's shared instance, the same one the screens read and write.
     */
    private PreferenceService preferences;

    @Before
    public void setUp() {
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        preferences = (PreferenceService) app.dependencies.preferenceServiceProvider.get();
    }

    /** What DashboardActivity.selectLivestock does, then the feed choice screen. */
    private ChooseFeedActivity chooseLivestock(long livestockId) {
        // Only the preference is set and no dashboard is built, so tests that use this need no
        // server or login.
        preferences.setLivestockId(livestockId);
        return Robolectric.buildActivity(ChooseFeedActivity.class).setup().get();
    }

    /** Taps the list row that shows the feed type. */
    private Intent tapFeed(ChooseFeedActivity screen, long feedTypeId) {
        ListView list = screen.binding.navList;
        // getCount and getItemAtPosition both include header views, so positions here are list
        // positions, which is what performItemClick expects.
        for (int position = 0; position < list.getCount(); position++) {
            Object item = list.getItemAtPosition(position);
            // Group rows hold LivestockType items and the trailing empty row holds neither, so
            // only feed rows can match.
            if (item instanceof FeedType && ((FeedType) item).getId() == feedTypeId) {
                // performItemClick needs a row view, so one is made fresh from the adapter,
                // because the list may not have laid out that child.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // fail throws, so the return below is never reached; it only satisfies the compiler.
        fail("feed type " + feedTypeId + " not listed");
        return null;
    }

    private <T extends android.app.Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private SetupFeedActivity setUpFeed(long livestockId, long feedTypeId) {
        Intent next = tapFeed(chooseLivestock(livestockId), feedTypeId);
        assertEquals(SetupFeedActivity.class.getName(), next.getComponent().getClassName());
        return start(SetupFeedActivity.class);
    }

    /**
     * Sets the age in searchInput and the count in amountInput, checks that all three controls are
     * reachable, then clicks submit. Returns the started intent, or null when validation kept the
     * screen open.
     */
    private Intent submit(SetupFeedActivity screen, String age, String count) {
        screen.binding.searchInput.setText(age);
        screen.amountInput.setText(count);
        assertReachable(screen.binding.searchInput);
        assertReachable(screen.amountInput);
        assertReachable(screen.binding.submitButton);
        screen.binding.submitButton.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private FeedQuantityOverviewActivity overview(long livestockId, long feedTypeId, String age, String count) {
        Intent next = submit(setUpFeed(livestockId, feedTypeId), age, count);
        assertEquals(FeedQuantityOverviewActivity.class.getName(), next.getComponent().getClassName());
        return start(FeedQuantityOverviewActivity.class);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // region Jobs

    @Test
    public void fromTheDashboardsLivestockButtonToTheQuantityOverview() throws Exception {
        // Only this path through the dashboard needs the server and a login.
        ApiServer.start();
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        boolean[] done = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
        DashboardActivity dashboard = start(DashboardActivity.class);
        // prevButton is livestock 1, the broilers.
        dashboard.binding.prevButton.performClick();

        // Broilers: the starter feed, then 250 animals in week 1.
        Intent choose = shadowOf(dashboard).getNextStartedActivity();
        // Here each step is built from the intent the previous one started, following the real
        // chain rather than start().
        Intent next = tapFeed(Robolectric.buildActivity(ChooseFeedActivity.class, choose).setup().get(), 1);
        next = submit(Robolectric.buildActivity(SetupFeedActivity.class, next).setup().get(), "1", "250");
        FeedQuantityOverviewActivity overview = Robolectric.buildActivity(FeedQuantityOverviewActivity.class, next).setup().get();
        // The count entered in setup reaches the overview's input field, and feed type 1, the
        // starter, is stored.
        assertEquals("250", text(overview.binding.inputField));
        assertEquals(1L, (long) preferences.getFeedType().getId());
    }

    @Test
    public void chooseFeedListsTypesAndFeedsAndStoresTheChoice() {
        ChooseFeedActivity screen = chooseLivestock(2);
        FeedListAdapter adapter = (FeedListAdapter) screen.binding.navList.getAdapter();
        // Layers: brown (chick, grower), white (layer mash), then the trailing empty row.
        assertEquals(20L, (long) ((LivestockType) adapter.getItem(0)).getId());
        assertEquals(3L, (long) ((FeedType) adapter.getItem(1)).getId());
        assertEquals(4L, (long) ((FeedType) adapter.getItem(2)).getId());
        assertEquals(21L, (long) ((LivestockType) adapter.getItem(3)).getId());
        assertEquals(5L, (long) ((FeedType) adapter.getItem(4)).getId());
        assertEquals(6, adapter.getCount());
        // The group header at row 0 cannot be clicked.
        assertFalse(adapter.isEnabled(0));
        // The layers list shows the image card titled with the layer name; the dairy list below
        // hides it.
        assertEquals(View.VISIBLE, screen.binding.cardImageBinding.getRoot().getVisibility());
        assertEquals(app.getString(R.string.livestock_name_layer), text(screen.binding.cardImageBinding.titleText));

        // Tapping feed 5 stores both the feed type and its group, type 21.
        Intent next = tapFeed(screen, 5);
        assertEquals(SetupFeedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, (long) preferences.getFeedType().getId());
        assertEquals(21L, (long) preferences.getLivestockType().getId());
        // Stored in the database too.
        assertEquals(5L, (long) new DatabaseService().queryLivestockPreference().getFeedTypeId());

        // The dairy list has the menu header and the steps header above the rows; its feeds go
        // to the milk yield screen.
        ChooseFeedActivity dairy = chooseLivestock(6);
        // Dairy hides the card and puts its title in the content header instead.
        assertEquals(View.GONE, dairy.binding.cardImageBinding.getRoot().getVisibility());
        assertEquals(app.getString(R.string.livestock_name_dairy), text(dairy.binding.contentHeaderBinding.cardTitle));
        // One header view shifts list positions by one against the adapter; tapFeed copes by going
        // through the list.
        assertEquals(1, dairy.binding.navList.getHeaderViewsCount());
        next = tapFeed(dairy, 12);
        // Dairy feed 12 leads to the milk yield screen and stores livestock type 60.
        assertEquals(DairyMilkFeedSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(60L, (long) preferences.getLivestockType().getId());
    }

    @Test
    public void theTilapiaNpcGroupLinksToItsInformation() {
        ChooseFeedActivity tilapia = chooseLivestock(4);
        ListView list = tilapia.binding.navList;
        for (int position = 0; position < list.getCount(); position++) {
            Object item = list.getItemAtPosition(position);
            // Group rows are matched by reference name, not by position.
            if (item instanceof LivestockType && "tilapia_npc".equals(((LivestockType) item).getReferenceName())) {
                View row = list.getAdapter().getView(position, null, list);
                // The row's holder is kept as its tag, and its labelText serves as the link.
                TextView link = ((feedui.FeedGroupHolder) row.getTag()).binding.labelText;
                assertEquals(app.getString(R.string.feed_group_description_tilapia_npc), text(link));
                // Clicking the link opens NpcInfoActivity.
                link.performClick();
                assertEquals(nl.bribelor.torrerio.npc_info.NpcInfoActivity.class.getName(),
                        shadowOf(tilapia).getNextStartedActivity().getComponent().getClassName());
                // Tapping feed 15 afterwards shows the list still takes feed taps after the link;
                // its intent is not checked.
                tapFeed(tilapia, 15);
                return;
            }
        }
        // Reached only when no group row has that reference name.
        fail("no tilapia_npc group");
    }

    @Test
    public void setupFeedStoresAgeAndAnimalsAndGoesOn() {
        // Broiler starter: inline input, age 0 to 2 weeks.
        SetupFeedActivity screen = setUpFeed(1, 1);
        // With nothing remembered, the age field starts at 0, the starter's lowest age.
        assertEquals("0", text(screen.binding.searchInput));
        // The inline info puts the lower-cased feed type name into the use-on-livestock sentence.
        TextView info = screen.findViewById(R.id.extra_info_tv_inline);
        FeedType starter = preferences.getFeedType();
        assertEquals(app.getString(R.string.setup_feed_type_use_on_livestock,
                screen.translationService.getFeedTypeName(app, starter).toLowerCase()), text(info));

        // Age 2 lies within the starter's range, so the overview is started.
        Intent next = submit(screen, "2", "250");
        assertEquals(FeedQuantityOverviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, preferences.getLivestockAge());
        assertEquals(250, preferences.getLivestockQuantity());
        // The values are also remembered per feed type and written into the stored livestock
        // preference.
        FeedTypeInputPreference remembered = preferences.getRememberedFeedTypePreference(starter);
        assertEquals(2L, (long) remembered.getAgeInWeeks());
        assertEquals(250L, (long) remembered.getCount());
        assertEquals(250, (int) new DatabaseService().queryLivestockPreference().getLivestockQuantity());

        // Coming back, the remembered values are filled in.
        SetupFeedActivity again = start(SetupFeedActivity.class);
        // A new setup screen for the same feed type reads back the remembered 2 and 250.
        assertEquals("2", text(again.binding.searchInput));
        assertEquals("250", text(again.amountInput));

        // Broiler finisher: expanded input.
        SetupFeedActivity finisher = setUpFeed(1, 2);
        // The finisher uses the send-to-livestock sentence instead.
        assertEquals(app.getString(R.string.setup_feed_type_send_to_livestock,
                finisher.translationService.getFeedTypeName(app, preferences.getFeedType()).toLowerCase()),
                text((TextView) finisher.findViewById(R.id.extra_info_tv_inline)));
        // With nothing remembered for it, the finisher's age starts at 3, its lowest age.
        assertEquals("3", text(finisher.binding.searchInput));
    }

    @Test
    public void dairyMilkYieldPicksTheFeedAndGoesOnToRoughages() {
        Intent next = tapFeed(chooseLivestock(6), 12);
        assertEquals(DairyMilkFeedSelectionActivity.class.getName(), next.getComponent().getClassName());
        DairyMilkFeedSelectionActivity screen = start(DairyMilkFeedSelectionActivity.class);
        // Three concentrate rows, with none selected at first (-1).
        assertEquals(3, screen.feedAdapter.getCount());
        assertEquals(-1, screen.feedAdapter.selectedPosition);

        // 400 litres from 20 cows: 20 per cow, the 15 to 25 concentrate.
        screen.binding.headerBinding.firstInput.setText("400");
        // Each text change recomputes at once: 400 litres over 20 cows gives 20 per cow, shown in
        // titleText, which falls in the band above 15 up to 25, row 1.
        screen.binding.headerBinding.secondInput.setText("20");
        assertEquals("20", text(screen.binding.headerBinding.titleText));
        assertEquals(1, screen.feedAdapter.selectedPosition);

        // The rows lie one below the other; each can be reached.
        for (int i = 0; i < 3; i++) {
            // Each of the three rows must pass assertReachable.
            assertReachable(screen.binding.listView.getChildAt(i));
        }
        // Clicking row 1 stores feed type 13 and the cow count 20, then opens the ingredients
        // screen with for_roughages true.
        screen.binding.listView.getChildAt(1).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseIngredientsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("for_roughages", false));
        assertEquals(13L, (long) preferences.getFeedType().getId());
        assertEquals(20, preferences.getLivestockQuantity());
    }

    @Test
    public void dairyRoughagePriceLevelIsSavedAndTheWorkflowGoesOn() throws Exception {
        // Roughage prices are read through the user service, so this test logs in.
        ApiServer.start();
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        boolean[] done = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
        // Tapping feed 12 stores the dairy type before the roughage screen is built; the returned
        // intent is not used.
        tapFeed(chooseLivestock(6), 12);

        DairyRoughageSelectionActivity screen = start(DairyRoughageSelectionActivity.class);
        ListView list = screen.binding.list;
        // The steps header, then one widget per checked roughage.
        assertTrue(list.getCount() > 1);
        // Position 0 is the steps header, so position 1 is the first roughage widget and
        // getItemAtPosition(1) gives its ingredient.
        View row = list.getAdapter().getView(1, null, list);
        RoughageWidget widget = (RoughageWidget) row;
        Ingredient roughage = (Ingredient) list.getItemAtPosition(1);

        // Clicking the widget opens a dialog with five price levels.
        widget.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, dialog.getListView().getCount());
        // The first level is the most expensive: 5.0.
        shadowOf(dialog).clickOnItem(0);
        // Item 0 is level 5: the widget's unit text shows it, and the stored price becomes 5.0.
        assertEquals(app.getString(R.string.price_level_5), text(widget.unitText));
        // The ingredient is read back from the shared DatabaseService, showing that the choice was
        // stored and not only displayed.
        DatabaseService database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
        Ingredient saved = null;
        for (Ingredient ingredient : database.queryAllIngredients()) {
            // Ids are compared with equals because they are objects here.
            if (ingredient.getId().equals(roughage.getId())) {
                saved = ingredient;
            }
        }
        assertEquals(5.0, saved.getPrice(database, users), 1e-9);

        // The action button goes on to the ingredients with for_roughages false, unlike the milk
        // yield step.
        screen.binding.actionButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseIngredientsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("for_roughages", false));
    }

    @Test
    public void quantityOverviewScalesByTheAnimalsAndSavesAPicture() {
        // Broiler starter, age 1, with 10 animals.
        FeedQuantityOverviewActivity screen = overview(1, 1, "1", "10");
        assertEquals("10", text(screen.binding.inputField));
        // Broilers: seven weekly rates, two per-feed totals and the overall total.
        assertEquals(7, screen.rowsWithViews.size());
        assertEquals(10, screen.quantityRows.size());
        SectionRow first = screen.rowsWithViews.get(0);
        // The first weekly rate is 0.17 per animal, so 10 animals show 1.7, formatted with
        // grouping.
        assertEquals(NumberFormatter.formatWithGrouping(screen, 0.17 * 10, true), text(first.binding.subtitleText));

        // Changing the count updates the rows at once: 0.17 * 20 = 3.4, and the overall total of
        // 5.78 per animal gives 115.6.
        screen.binding.inputField.setText("20");
        assertEquals(NumberFormatter.formatWithGrouping(screen, 0.17 * 20, true), text(first.binding.subtitleText));
        SectionRow total = screen.quantityRows.get(screen.quantityRows.size() - 1);
        assertEquals(NumberFormatter.formatWithGrouping(screen, 5.78 * 20, true), text(total.binding.subtitleText));

        // The picture is drawn from the scroll area's content, which holds the rows, the totals
        // and the source link; the save control shows its word.
        assertSame(screen.binding.scrollArea.getChildAt(0), screen.binding.rightPanel.getParent());
        assertReachable(screen.binding.footerText);
        // The first child of actionPanel carries the save-as-picture label.
        assertEquals(app.getString(R.string.save_as_picture), text((TextView) screen.binding.actionPanel.getChildAt(0)));
        assertReachable(screen.binding.actionPanel);
        assertReachable(screen.binding.submitButton);

        // Saving the overview as a picture (API 29 and up: no storage permission).
        screen.binding.actionPanel.performClick();
        // The click shows a progress dialog; two simulated seconds let the save finish, close the
        // dialog and toast image_saved.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());

        // Next: the ingredients.
        screen.binding.submitButton.performClick();
        // The submit button goes on to the ingredients.
        assertEquals(ChooseIngredientsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // endregion

    // region Rules

    @Test
    public void ageMustLieWithinTheFeedTypesLimits() {
        // Broiler finisher: limits 3 and 7, so ages 3 to 6 weeks.
        SetupFeedActivity screen = setUpFeed(1, 2);
        // Limits 3 and 7 reject ages 2 and 7 and accept 3 to 6. A rejected submit returns null and
        // puts an error on searchInput.
        assertNull(submit(screen, "2", "10"));
        assertNotNull(screen.binding.searchInput.getError());
        assertNull(submit(screen, "7", "10"));
        // An empty age or an empty count is also rejected; an empty count puts the error on
        // amountInput.
        assertNull(submit(screen, "", "10"));
        assertNull(submit(screen, "4", ""));
        assertNotNull(screen.amountInput.getError());
        // Both ends of the range are accepted, and the last accepted age, 6, is stored.
        assertNotNull(submit(screen, "3", "10"));
        assertNotNull(submit(screen, "6", "10"));
        assertEquals(6, preferences.getLivestockAge());
    }

    @Test
    public void milkYieldSelectsTheFeedAtItsBounds() {
        tapFeed(chooseLivestock(6), 12);
        DairyMilkFeedSelectionActivity screen = start(DairyMilkFeedSelectionActivity.class);
        // With one cow, the yield per cow equals the litres typed, so each case value is the yield
        // itself.
        screen.binding.headerBinding.secondInput.setText("1");
        // lt_15: up to 15; 15_25: above 15 up to 25; gt_25: above 25.
        int[][] cases = {{1, 0}, {15, 0}, {16, 1}, {25, 1}, {26, 2}, {60, 2}};
        // Each pair is a yield and its expected row: 15 stays in row 0, 16 moves to row 1, 25
        // stays in row 1 and 26 moves to row 2.
        for (int[] c : cases) {
            screen.binding.headerBinding.firstInput.setText(String.valueOf(c[0]));
            assertEquals("yield " + c[0], c[1], screen.feedAdapter.selectedPosition);
        }
        // The average rounds: 31 / 2 = 15.5 gives 16.
        screen.binding.headerBinding.firstInput.setText("31");
        // 31 litres over 2 cows is 15.5, which rounds to 16 and so selects row 1, not row 0.
        screen.binding.headerBinding.secondInput.setText("2");
        assertEquals("16", text(screen.binding.headerBinding.titleText));
        assertEquals(1, screen.feedAdapter.selectedPosition);
        // No cows: nothing shown, the selection stays.
        screen.binding.headerBinding.secondInput.setText("0");
        // Zero cows blanks the title and keeps the previous selection.
        assertEquals("", text(screen.binding.headerBinding.titleText));
        assertEquals(1, screen.feedAdapter.selectedPosition);
    }

    @Test
    public void overviewPeriodTitlesAndTotals() {
        // Layers, brown: chick and grower rates, weeks shown from 1.
        FeedQuantityOverviewActivity layers = overview(2, 3, "0", "1");
        // Age 0 and one animal, so the values are per animal. Titles count weeks from 1: the first
        // row reads weeks 1 to 2 for chick and the last reads 17 to 18 for grower.
        assertEquals(7, layers.rowsWithViews.size());
        assertEquals(app.getString(R.string.feed_overview_between_weeks_listen, 1, 2, "chick"),
                text(layers.rowsWithViews.get(0).binding.titleText));
        assertEquals(app.getString(R.string.feed_overview_between_weeks_listen, 17, 18, "grower"),
                text(layers.rowsWithViews.get(6).binding.titleText));
        // Per-feed totals in kg (chick 910 g, grower 1290 g) and the fixed row of brown layers.
        assertEquals(10, layers.quantityRows.size());
        // The per-feed totals are in kg: 910 g is 0.91 and 1290 g is 1.29; row 9 holds the fixed
        // 3.90 for brown layers.
        assertTotals(layers, 0.91, 1.29);
        assertEquals(3.90, layers.quantityRows.get(9).startValue, 1e-9);

        // Pigs: the three pig feeds, one overall total, per day values.
        FeedQuantityOverviewActivity pigs = overview(3, 6, "0", "1");
        // Pigs show six rows with views, the first one expanded; its end value is the weekly 2.8
        // over 7 days, 0.4 per day.
        assertEquals(6, pigs.rowsWithViews.size());
        assertTrue(pigs.rowsWithViews.get(0).expanded);
        assertEquals(2.8 / 7, pigs.rowsWithViews.get(0).endValue, 1e-6);
        // Seven quantity rows, the last of which is the overall total of 58.8.
        assertEquals(7, pigs.quantityRows.size());
        assertEquals(58.8, pigs.quantityRows.get(6).startValue, 1e-6);
    }

    /**
     * Rows 7 and 8 hold the two per-feed totals in map order, which is not fixed, so either order
     * passes as long as each value is within 1e-6.
     */
    private static void assertTotals(FeedQuantityOverviewActivity screen, double a, double b) {
        double x = screen.quantityRows.get(7).startValue;
        double y = screen.quantityRows.get(8).startValue;
        // The per-feed rows come in map order.
        assertTrue((Math.abs(x - a) < 1e-6 && Math.abs(y - b) < 1e-6) || (Math.abs(x - b) < 1e-6 && Math.abs(y - a) < 1e-6));
    }

    // endregion

}
