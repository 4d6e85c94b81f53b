/*
 * Tests the retry of recipe statistic uploads against a local ApiServer. The network is switched
 * off by a global ProxySelector that sends every connection to a closed port. Each test logs in
 * during setup, stores a CreatedRecipe through DatabaseService and calls
 * UserService.syncRecipeStatistics. It then waits for the observer code that marks an unsuccessful
 * or successful sync. With JobScheduler, a failure leaves one pending job for
 * BackgroundJobService; without it, ConnectivitySyncReceiver is enabled and, once connected,
 * starts BackgroundSyncService. The third test checks that recipes refused with 402 or 404 are
 * deleted rather than kept for a retry. Because the selector is JVM-wide, teardown must restore
 * the previous one.
 */
package nl.bribelor.torrerio.model.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apiserver.ApiServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;
import nl.bribelor.torrerio.util.ConnectivitySyncReceiver;

import okhttp3.OkHttpClient;

import platform.PlatformFeatures;

import org.junit.After;
import io.reactivex.Completable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testing.Wait.waitFor;

/** Recipe statistics that failed to upload are sent again in the background, by the job or the receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    /** The device's network: offline, every connection goes to a port where nothing listens. */
    private static final class Network extends ProxySelector {
        /**
         * Kept so restoreNetwork can reinstate the JVM-wide selector after each test.
         */
        final ProxySelector previous = ProxySelector.getDefault();
        /**
         * Volatile because the test thread flips it while HTTP client threads call select.
         */
        volatile boolean offline;
        final int deadPort;

        /**
         * The port comes from binding an ephemeral server socket and closing it straight away, so
         * nothing listens there afterwards.
         */
        Network() throws IOException {
            try (ServerSocket socket = new ServerSocket(0)) {
                deadPort = socket.getLocalPort();
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            // When offline, every URI goes through an HTTP proxy at the closed port, so connecting
            // fails with a refused connection; when online, NO_PROXY lets requests reach the
            // server directly.
            return Collections.singletonList(offline ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", deadPort)) : Proxy.NO_PROXY);
        }

        /**
         * Failures are ignored; the next select still decides by the offline flag alone.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException error) {
        }
    }

    private Network network;
    private ApiServer server;
    private TorreRioApplication app;
    private UserService users;
    private DatabaseService database;

    @Before
    public void logIn() throws Exception {
        // Set before the container builds its clients, which take the default proxy selector.
        network = new Network();
        ProxySelector.setDefault(network);
        // The server keeps per-user recipe lists and user records, which the tests read back
        // directly to see what was really sent.
        server = ApiServer.start();
        // The recipes are paid with credits, which the stand-in gives only on a test's call.
        server.grantCredits(ApiServer.DEMO_EMAIL, 100);
        app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        // The services come from the application's dependency container, so the test drives the
        // instances the app wires together rather than its own copies.
        users = (UserService) app.dependencies.userServiceProvider.get();
        database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
        // Login is asynchronous: the one-element array lets the success lambda flag completion,
        // waitFor polls it, and any error fails the test from the subscriber.
        boolean[] done = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
    }

    @After
    public void restoreNetwork() {
        // Without this, later tests that build HTTP clients from the default selector could stay
        // offline.
        ProxySelector.setDefault(network.previous);
    }

    @Test
    public void aFailedUploadSchedulesTheJobAndTheJobSendsIt() throws Exception {
        // Observer codes can arrive on background threads, hence the synchronized list.
        List<Object> codes = Collections.synchronizedList(new ArrayList<>());
        users.addObserver((observable, code) -> codes.add(code));
        // Counted first because the server may already hold recipes for this user; only the rise
        // by one is checked later.
        int sent = sentRecipes();

        // Offline: the upload fails, the recipe stays and the job is scheduled.
        network.offline = true;
        ((OkHttpClient) app.dependencies.clientProvider.get()).connectionPool().evictAll();
        // The pool was emptied just before because a connection pooled during login would be
        // reused without asking the proxy selector, and the upload would then succeed.
        storeRecipe();
        users.syncRecipeStatistics();
        // Waits on the failure code rather than on a fixed time, as the upload runs off the test
        // thread.
        waitFor(() -> codes.contains(UserService.UPDATED_RECIPES_SYNC_UNSUCCESSFUL));
        // The recipe that failed must stay stored so a later run can send it.
        assertEquals(1, database.queryAllCreatedRecipes().size());
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        // Job id 0 with NETWORK_TYPE_ANY means the system may run the job as soon as any network
        // is up.
        assertEquals(0, jobs.get(0).getId());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.get(0).getNetworkType());
        assertEquals(BackgroundJobService.class.getName(), jobs.get(0).getService().getClassName());

        // Back online, the system runs the job: it sends the recipe and finishes.
        network.offline = false;
        ServiceController<BackgroundJobService> job = Robolectric.buildService(BackgroundJobService.class).create();
        // onStartJob is called directly with no JobParameters. Returning true means the work goes
        // on asynchronously and the service reports the end later, which the next line waits for.
        assertTrue(job.get().onStartJob(null));
        waitFor(() -> shadowOf(job.get()).getIsJobFinished());
        // The send succeeded, so the job must not ask to be run again.
        assertFalse(shadowOf(job.get()).getIsRescheduleNeeded());
        assertTrue(database.queryAllCreatedRecipes().isEmpty());
        // Exactly one more recipe on the server shows that the job sent it once, not twice.
        assertEquals(sent + 1, sentRecipes());
        assertTrue(codes.contains(UserService.UPDATED_RECIPES_SYNC_SUCCESSFUL));
    }

    @Test
    @Config(instrumentedPackages = "platform")
    public void withoutJobSchedulerTheReceiverStartsTheSyncServiceWhenTheNetworkComesBack() throws Exception {
        // A device without JobScheduler (before Lollipop); the instrumented class lets the flag be set.
        ReflectionHelpers.setStaticField(PlatformFeatures.class, "supportsJobScheduler", false);
        List<Object> codes = Collections.synchronizedList(new ArrayList<>());
        users.addObserver((observable, code) -> codes.add(code));
        int sent = sentRecipes();

        // Offline: the upload fails and the receiver is enabled in place of the job.
        network.offline = true;
        ((OkHttpClient) app.dependencies.clientProvider.get()).connectionPool().evictAll();
        storeRecipe();
        users.syncRecipeStatistics();
        waitFor(() -> codes.contains(UserService.UPDATED_RECIPES_SYNC_UNSUCCESSFUL));
        ComponentName receiver = new ComponentName(app, ConnectivitySyncReceiver.class);
        PackageManager packages = app.getPackageManager();
        // With no JobScheduler, the failure path enables the receiver in place of a job, and the
        // empty pending-job list checked next confirms no job was made.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(receiver));
        assertTrue(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty());
        // Online again before the broadcast, so the sync the receiver starts can reach the server.
        network.offline = false;

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The receiver is given a connected Wi-Fi network as the active one, so the broadcast
        // arrives while connectivity is up.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is delivered by calling onReceive directly.
        new ConnectivitySyncReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Having acted once, the receiver is disabled again, so later connectivity changes do not
        // start another sync.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(receiver));

        // Robolectric records startService instead of running it, so the test builds the sync
        // service from the recorded intent itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSyncService.class.getName(), started.getComponent().getClassName());
        ServiceController<BackgroundSyncService> sync = Robolectric.buildService(BackgroundSyncService.class, started).create().startCommand(0, 1);
        // The service is expected to stop itself once the upload is done; until then the database
        // checks below would race it.
        waitFor(() -> shadowOf(sync.get()).isStoppedBySelf());
        assertTrue(database.queryAllCreatedRecipes().isEmpty());
        assertEquals(sent + 1, sentRecipes());
    }

    @Test
    public void recipesTheServerRefusesAreDroppedAndAPaymentRefusalRefreshesTheUser() throws Exception {
        // A new account with five credits, which are then used up on the server.
        Registration registration = new Registration();
        // A random address makes each run's registration unique on the server.
        String email = "spent." + UUID.randomUUID() + "@example.com";
        registration.setEmail(email);
        registration.setPassword("spent123");
        registration.setName("Spent Farmer");
        registration.setCountry("KE");
        registration.setUserType("farmer");
        boolean[] done = new boolean[1];
        // The chain runs register, then the server grant of five credits, then login. This order
        // means the logged-in user already carries the five credits.
        users.register(registration).andThen(Completable.fromAction(() -> server.grantCredits(email, 5)))
                .andThen(users.login(email, "spent123")).subscribe(user -> done[0] = true, error -> fail(String.valueOf(error)));
        waitFor(() -> done[0]);
        assertEquals(5, users.getCreditsLeft());
        // Zeroes the credits of the contract at index 1 on the server only; the app still reports
        // 5 until it fetches the user again.
        server.user(email).getAsJsonArray("contracts").get(1).getAsJsonObject().addProperty("credits", 0);

        // The user's own recipe gets a 402, one under another user's id a 404: both are dropped,
        // and after the 402 the user is fetched again with the credits the server has.
        List<Object> codes = Collections.synchronizedList(new ArrayList<>());
        users.addObserver((observable, code) -> codes.add(code));
        storeRecipe();
        // The owner id is the current user's id plus 1000, so the server answers this recipe with
        // 404 while the user's own recipe gets 402.
        CreatedRecipe other = new CreatedRecipe(users.getCurrentUser().getId() + 1000, "poultry", "broiler_starter", 101L, 4, 2, null, null, 0);
        other.setIngredients(new ArrayList<>());
        database.saveCreatedRecipe(other);
        users.syncRecipeStatistics();
        // The sync still reports success although both uploads were refused, because refused
        // recipes are treated as handled and dropped.
        waitFor(() -> codes.contains(UserService.UPDATED_RECIPES_SYNC_SUCCESSFUL));
        assertTrue(database.queryAllCreatedRecipes().isEmpty());
        // The credits now come from the user fetched again after the 402, which has none left.
        assertEquals(UserService.CREDITS_NO_CREDITS_LEFT, users.getCreditsLeft());
        // The server stored no recipe for this user at all.
        assertNull(server.recipes.get(users.getCurrentUser().getId()));
    }

    private void storeRecipe() {
        // A recipe owned by the current user with an empty ingredient list; the tests never
        // inspect its other fields.
        CreatedRecipe recipe = new CreatedRecipe(users.getCurrentUser().getId(), "poultry", "broiler_starter", 100L, 4, 2, null, null, 0);
        recipe.setIngredients(new ArrayList<>());
        database.saveCreatedRecipe(recipe);
    }

    private int sentRecipes() {
        synchronized (server) {
            List<?> recipes = server.recipes.get(users.getCurrentUser().getId());
            // A user with no list on the server yet counts as zero recipes sent.
            return recipes == null ? 0 : recipes.size();
        }
    }

}
