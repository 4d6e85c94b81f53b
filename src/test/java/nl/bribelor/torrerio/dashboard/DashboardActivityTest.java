/*
 * Exercises the dashboard against the local API server with a logged-in demo user. The review
 * carousel loads the server's three images and advances on a timer. Each of the eight coded
 * buttons starts its screen: the six livestock buttons store a livestock id first, and the
 * suppliers button sits behind a location permission. The profile warning disappears once the
 * account screen has been visited, and a logged-out user is sent to login. Setup logs in through
 * the real UserService and waits for it to finish, so every test begins authenticated.
 */
package nl.bribelor.torrerio.dashboard;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import app.ui.binding.ActivityListBinding;
import app.ui.binding.ItemSpinnerBinding;
import app.ui.binding.ReviewBaseBinding;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.feed.ChooseFeedActivity;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.settings.SettingsActivity;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;
import nl.bribelor.torrerio.user.LoginActivity;
import nl.bribelor.torrerio.user.MyAccountActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Reach.assertReachable;
import static testing.Wait.waitFor;

/** The dashboard: the review carousel from the server stand-in, its eight buttons and the login guard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private ApiServer server;
    private TorreRioApplication app;
    private UserService users;
    private PreferenceService preferences;

    /**
     * Runs before every test; the login completes asynchronously, so no test body may start before
     * the flag flips.
     */
    @Before
    public void logIn() throws Exception {
        server = ApiServer.start();
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        // The providers hand out the app's shared instances, so state changed here is the same
        // state the screens read.
        users = (UserService) app.dependencies.userServiceProvider.get();
        preferences = (PreferenceService) app.dependencies.preferenceServiceProvider.get();
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] done = new boolean[1];
        // Any login error fails the test at once, instead of leaving waitFor to time out.
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
    }

    @Test
    public void showsTheServersReviewsAdvancesAndEachButtonOpensItsScreen() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ReviewBaseBinding binding = dashboard.binding;
        ShadowActivity screen = shadowOf(dashboard);

        // The three review images of the server, in its order.
        waitFor(() -> dashboard.reviewAdapter.getCount() == 3);
        // Each URL is the server base URL plus images/review1.png to review3.png, so index 0 maps
        // to review1.
        for (int i = 0; i < 3; i++) {
            assertEquals(server.baseUrl() + "images/review" + (i + 1) + ".png", dashboard.reviewAdapter.reviews.get(i).getImage());
        }
        // A first pager child that is an ImageView shows that the pages are actually rendered and
        // not just counted.
        assertTrue(binding.pager.getChildAt(0) instanceof android.widget.ImageView);

        // The carousel moves on by itself: first after the interval, then again, and round.
        assertNotNull(binding.pager.scroller);
        assertEquals(0, binding.pager.getCurrentItem());
        // 5500 ms is enough for the first move and each further 6000 ms for one more, so the pages
        // go 0, 1, 2 and wrap back to 0.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        assertEquals(1, binding.pager.getCurrentItem());
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(2, binding.pager.getCurrentItem());
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        assertEquals(0, binding.pager.getCurrentItem());

        // Codes 0 to 5: the livestock 1 to 6, stored before the feed choice opens.
        Button[] livestock = {binding.prevButton, binding.saveButton, binding.deleteButton,
                binding.cancelButton, binding.editButton, binding.nextButton};
        // Button i stores livestock id i + 1, so prevButton gives 1 and nextButton gives 6, and
        // then ChooseFeedActivity is started.
        for (int i = 0; i < livestock.length; i++) {
            // Clears the intents left by earlier clicks, so the next getNextStartedActivity
            // returns this click's intent.
            drain(screen);
            livestock[i].performClick();
            assertEquals(ChooseFeedActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
            // The id is read after the start, which shows the preference was already written by
            // then.
            assertEquals(Long.valueOf(i + 1), preferences.getLivestock().getId());
        }

        // Code 6: the suppliers, after the location permission (request 2100); a refusal shows a toast.
        Application application = RuntimeEnvironment.getApplication();
        // Denying the permission first makes the click request it rather than open the suppliers
        // screen.
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        drain(screen);
        binding.addButton.performClick();
        // The request carries code 2100 and the coarse location permission, the values the result
        // callback is keyed on.
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(2100, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // The callback is called directly because the shadow only records the request. A denial
        // shows the toast for the given string resource id and starts nothing.
        dashboard.onRequestPermissionsResult(2100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(2131887547), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getNextStartedActivity());
        // A grant through the same callback starts SuppliersActivity.
        dashboard.onRequestPermissionsResult(2100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SuppliersActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // With the permission already held, the click opens the suppliers screen without going
        // through the callback.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        binding.addButton.performClick();
        assertEquals(SuppliersActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // Code 7: the settings.
        binding.shareButton.performClick();
        // Code 7, the share button, opens the settings screen.
        assertEquals(SettingsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCarouselAndEveryButtonCanBeReachedAndNoneIsDead() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ReviewBaseBinding binding = dashboard.binding;
        // The ninth button has no code and no word: it does not show.
        assertEquals(View.GONE, dashboard.findViewById(R.id.extra_button).getVisibility());
        View[] views = {binding.cancelButton, binding.editButton, binding.nextButton, binding.addButton,
                binding.shareButton, binding.pager, binding.saveButton, binding.deleteButton, binding.prevButton};
        // The pager and each of the eight coded buttons must pass assertReachable.
        for (View view : views) {
            assertReachable(view);
        }
    }

    @Test
    public void theProfileWarningShowsUntilTheAccountIsOpenedThroughTheSettings() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        // Right after login, the warning image shows and has a drawable.
        assertEquals(View.VISIBLE, dashboard.binding.image.getVisibility());
        assertNotNull(dashboard.binding.image.getDrawable());

        // Follows dashboard, then settings, then its first row, then the account screen, building
        // each screen from the intent the previous one started.
        dashboard.binding.shareButton.performClick();
        Intent settingsIntent = shadowOf(dashboard).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertNotNull(((ItemSpinnerBinding) settings.binding).arrowImage.getDrawable());
        ((ItemSpinnerBinding) settings.binding).rowOne.performClick();
        Intent accountIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), accountIntent.getComponent().getClassName());
        // Setting up the account screen is the step expected to clear the warning; it also shows
        // its logo and avatar.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, accountIntent).setup().get();
        assertEquals(View.VISIBLE, ((ActivityListBinding) account.binding).logoImage.getVisibility());
        assertNotNull(((ActivityListBinding) account.binding).logoImage.getDrawable());
        assertNotNull(((ActivityListBinding) account.binding).avatarImage.getDrawable());

        // Back on the dashboard the mark is gone.
        controller.pause().resume();
        // Pausing and resuming brings the dashboard back to the foreground, where the warning must
        // now be GONE.
        assertEquals(View.GONE, dashboard.binding.image.getVisibility());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        // With the user logged out, the dashboard's own check runs during setup.
        users.logout();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard also finishes itself, leaving the login screen as the only one started.
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Each call removes one queued intent; the loop ends at the first null, leaving the queue
     * empty.
     */
    private static void drain(ShadowActivity screen) {
        while (screen.getNextStartedActivity() != null) {
            // Drops what earlier clicks started.
        }
    }

}
