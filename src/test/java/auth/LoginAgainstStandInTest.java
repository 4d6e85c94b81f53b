/*
 * Runs the app's real authentication, user and voucher services against a local ApiServer that
 * each test starts, taking the services from the application's dependency providers. Each test
 * checks both the values the calls return and what is kept in memory and in the database
 * afterwards. outcome and fetchMe drive the asynchronous calls: they subscribe, then sleep and run
 * the main looper's pending work until a value or an error arrives or 15 seconds pass.
 */
package auth;

import apiserver.ApiServer;

import com.google.gson.Gson;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.entity.voucher.Voucher;
import nl.bribelor.torrerio.model.service.AuthenticationService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.model.service.VoucherService;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A login against the local server stand-in, and a request whose expired token is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainstStandInTest {

    @Test
    public void theTokensAreStoredAndAnExpiredAccessTokenIsRefreshedOnce() throws Exception {
        ApiServer server = ApiServer.start();
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        AuthenticationService authentication = (AuthenticationService) app.dependencies.authenticationServiceProvider.get();
        DatabaseService database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
        UserService users = (UserService) app.dependencies.userServiceProvider.get();

        Tokens tokens = authentication.authenticate(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).blockingGet();
        assertNotNull(tokens.getAccessToken());
        assertEquals(tokens.getAccessToken(), authentication.getAccessToken());
        // The refresh token is checked in the database, which shows that login both holds and
        // saves the tokens.
        assertEquals(tokens.getRefreshToken(), database.queryTokens().getRefreshToken());

        // The server lets the access token run out; fetching the user refreshes it and retries.
        server.expireAccessTokens();
        User me = fetchMe(users);
        assertEquals(ApiServer.DEMO_EMAIL, me.getEmail());
        assertTrue(users.isLoggedIn());
        String refreshed = authentication.getAccessToken();
        // A refresh replaces both tokens, and the database then holds the new pair.
        assertNotEquals(tokens.getAccessToken(), refreshed);
        assertNotEquals(tokens.getRefreshToken(), authentication.getRefreshToken());
        assertEquals(refreshed, database.queryTokens().getAccessToken());
        assertEquals(authentication.getRefreshToken(), database.queryTokens().getRefreshToken());

        // The new token is accepted as it is: no second refresh.
        fetchMe(users);
        // Had the client refreshed a second time, the held access token would differ from
        // refreshed.
        assertEquals(refreshed, authentication.getAccessToken());
    }

    @Test
    public void aRefreshThatFailsPassesThe401OnAndTheUserServiceLogsOut() throws Exception {
        ApiServer.start();
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        DatabaseService database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
        // A login the app restores at its start, with tokens the server no longer knows.
        User stored = new User();
        // Only an id is set; the saved user is what makes isLoggedIn true before any call is made.
        stored.setId(1L);
        database.saveUser(stored);
        // Gson reads the snake_case JSON keys into Tokens, and both tokens get a value that the
        // server rejects.
        database.saveTokens(((Gson) app.dependencies.gsonProvider.get())
                .fromJson("{\"access_token\":\"gone\",\"refresh_token\":\"gone\"}", Tokens.class));
        // The service is taken after the saves, so the assertion below shows it restoring the
        // login from the database.
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        assertTrue(users.isLoggedIn());

        // outcome returns the error object itself, here an HttpException whose 401 reached the
        // caller.
        Object result = outcome(users.getMe());
        assertEquals(401, ((HttpException) result).code());
        // A failed refresh logs the user out fully: the tokens in memory, the tokens in the
        // database and the stored user are all cleared.
        assertFalse(users.isLoggedIn());
        assertNull(((AuthenticationService) app.dependencies.authenticationServiceProvider.get()).getAccessToken());
        assertNull(database.queryTokens());
        assertNull(database.queryUser());
    }

    /** The voucher calls, which no screen makes, through the container's Retrofit. */
    @Test
    public void aVoucherIsLookedUpAndRedeemedForTheUser() throws Exception {
        // The arguments, as the assertions read them, are the code, the credits, the months valid
        // and the concentrate brand.
        ApiServer.start().addVoucher("WELCOME10", 10, 6, "general");
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        User me = (User) outcome(users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD));
        VoucherService vouchers = new VoucherService((Retrofit) app.dependencies.retrofitProvider.get());

        // The code is asked for in lowercase and comes back as the stored uppercase code, so the
        // lookup ignores case.
        Voucher voucher = (Voucher) outcome(vouchers.getVoucherDetails("welcome10"));
        assertEquals("WELCOME10", voucher.getCode());
        assertEquals(10L, (long) voucher.getCredits());
        assertEquals(6, (int) voucher.getValidForMonths());
        assertEquals("general", voucher.getConcentrateBrand());
        // An unknown code arrives as an HttpException with code 404, through outcome's error path.
        assertEquals(404, ((HttpException) outcome(vouchers.getVoucherDetails("NOSUCHCODE"))).code());

        // Redeeming adds a contract with the voucher's credits to the user.
        assertEquals(Boolean.TRUE, outcome(vouchers.redeemVoucher("WELCOME10").toSingleDefault(true)));
        assertEquals(me.getContracts().size() + 1, fetchMe(users).getContracts().size());
    }

    /** The value or the error of the request, once it has reached the main thread. */
    private static Object outcome(Single<?> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // A Single never emits null, so a null reference means the call is still pending; success
        // and error both fill it.
        request.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            // Handlers observed on the main thread run only when the test pumps Robolectric's main
            // looper.
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    private static User fetchMe(UserService users) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        users.getMe().subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Unlike outcome, an error fails the test at once, with the original exception as its
        // cause.
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (User) result.get();
    }
}
