package auth;

import apiserver.ApiServer;

import java.util.concurrent.atomic.AtomicReference;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.AuthenticationService;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
        assertEquals(tokens.getRefreshToken(), database.queryTokens().getRefreshToken());

        // The server lets the access token run out; fetching the user refreshes it and retries.
        server.expireAccessTokens();
        User me = fetchMe(users);
        assertEquals(ApiServer.DEMO_EMAIL, me.getEmail());
        assertTrue(users.isLoggedIn());
        String refreshed = authentication.getAccessToken();
        assertNotEquals(tokens.getAccessToken(), refreshed);
        assertNotEquals(tokens.getRefreshToken(), authentication.getRefreshToken());
        assertEquals(refreshed, database.queryTokens().getAccessToken());
        assertEquals(authentication.getRefreshToken(), database.queryTokens().getRefreshToken());

        // The new token is accepted as it is: no second refresh.
        fetchMe(users);
        assertEquals(refreshed, authentication.getAccessToken());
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
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (User) result.get();
    }
}
