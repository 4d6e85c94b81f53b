/*
 * Logs in the demo user against ApiServer and checks two effects. The country and user type topics
 * must be subscribed through FirebaseMessaging. They must also be recorded in the default shared
 * preferences under "topic_subscriptions". Logout must then remove both. The recorded set is
 * polled because it fills and empties asynchronously.
 */
package nl.bribelor.torrerio.model.service;

import android.preference.PreferenceManager;

import apiserver.ApiServer;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nl.bribelor.torrerio.TorreRioApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static testing.Wait.waitFor;

/** Login subscribes the user's country and user type topics and records them; logout undoes both. */
@RunWith(RobolectricTestRunner.class)
public class TopicSubscriptionTest {

    @Test
    public void loginSubscribesTheTopicsAndLogoutUnsubscribesThem() throws Exception {
        ApiServer.start();
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        // The demo user of the server stand-in lives in KE and is a farmer.
        Set<String> expected = new HashSet<>(Arrays.asList("country_KE", "user_type_farmer"));

        boolean[] loggedIn = new boolean[1];
        users.login(ApiServer.DEMO_EMAIL, ApiServer.DEMO_PASSWORD).subscribe(user -> loggedIn[0] = true, error -> fail(String.valueOf(error)));
        // Waiting on the login flag alone could read the set before both topics are stored.
        waitFor(() -> loggedIn[0] && recorded(app).size() == 2);
        assertEquals(expected, recorded(app));
        // containsAll allows other topics to be subscribed as well; only these two are required.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(expected));

        users.logout();
        // Logout is not awaited directly; an emptied preference set shows that unsubscribing has
        // run.
        waitFor(() -> recorded(app).isEmpty());
        for (String topic : expected) {
            assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(topic));
        }
    }

    private static Set<String> recorded(TorreRioApplication app) {
        // An empty default means that no subscriptions have been recorded yet.
        return PreferenceManager.getDefaultSharedPreferences(app).getStringSet("topic_subscriptions", Collections.emptySet());
    }

}
