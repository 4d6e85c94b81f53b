/*
 * Checks how UserService counts the credits a user has left, using state written straight into the
 * database the way an earlier login would leave it. The database, the Gson and the UserService all
 * come from the application's dependency container, so the service reads the same rows the test
 * saves. The assertions run in sequence on growing state: every saved recipe stays saved and
 * counts in each later total, so moving or removing a step changes the numbers after it.
 */
package nl.bribelor.torrerio.model.service;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.user.Contract;
import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The credits a user has left: the active contracts' credits less the recipes not yet synced. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceCreditsTest {

    /**
     * Owner of both contracts and of the stored user; recipes saved under USER_ID + 1 belong to
     * someone else.
     */
    private static final long USER_ID = 7;

    /**
     * Builds a contract that began 60 days ago and expires expiresInDays from now. A negative
     * value gives a contract that has already expired, for example -1 expired a day ago.
     */
    private static Contract contract(long id, long credits, long expiresInDays) {
        Contract contract = new Contract();
        contract.setId(id);
        contract.setUserId(USER_ID);
        contract.setCredits(credits);
        contract.setStartDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(60)));
        contract.setExpiryDate(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(expiresInDays)));
        return contract;
    }

    /**
     * Only the owner and the feed type vary, and these are what the credit cost depends on; every
     * other constructor argument is fixed and the ingredient list is empty.
     */
    private static CreatedRecipe recipe(long userId, String feedType) {
        CreatedRecipe recipe = new CreatedRecipe(userId, "dairy", feedType, 10L, 4, 2, null, null, 0);
        recipe.setIngredients(new ArrayList<>());
        return recipe;
    }

    @Test
    public void creditsLeftFromALoginTheAppRestores() {
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        DatabaseService database = (DatabaseService) app.dependencies.databaseServiceProvider.get();

        // What an earlier login left in the database: the user with one active and one expired
        // contract, and the tokens.
        User stored = new User();
        stored.setId(USER_ID);
        stored.setCountry("KE");
        stored.setLastUpdated(new Date());
        // Contract 1 holds 5 credits and runs 30 more days; contract 2 holds 100 credits and
        // expired a day ago.
        stored.setContracts(new ArrayList<>(Arrays.asList(contract(1, 5, 30), contract(2, 100, -1))));
        database.saveUser(stored);
        // The tokens are parsed from JSON with the container's own Gson, so the field names map
        // exactly as they do for the application.
        database.saveTokens(((Gson) app.dependencies.gsonProvider.get())
                .fromJson("{\"access_token\":\"access\",\"refresh_token\":\"refresh\"}", Tokens.class));

        UserService users = (UserService) app.dependencies.userServiceProvider.get();
        // Holds only because a user and tokens were saved before the service was asked.
        assertTrue(users.isLoggedIn());
        // The expired contract's 100 credits don't count.
        assertEquals(5, users.getCreditsLeft());

        // Unsynced recipes cost 1, 2 for a "_high_" feed type and 0 for a "_smallholder_" one;
        // another user's recipe costs this user nothing.
        database.saveCreatedRecipe(recipe(USER_ID, "dairy_conc_gt_25"));
        database.saveCreatedRecipe(recipe(USER_ID, "dairy_high_yield"));
        database.saveCreatedRecipe(recipe(USER_ID, "dairy_smallholder_mix"));
        database.saveCreatedRecipe(recipe(USER_ID + 1, "dairy_conc_gt_25"));
        // 5 - (1 + 2 + 0) = 2; the fourth recipe belongs to USER_ID + 1 and costs nothing.
        assertEquals(2, users.getCreditsLeft());

        // More recipes than credits leave none, never a negative count.
        database.saveCreatedRecipe(recipe(USER_ID, "dairy_high_yield"));
        database.saveCreatedRecipe(recipe(USER_ID, "dairy_conc_gt_25"));
        // These two add 2 + 1 = 3 more, so 2 - 3 = -1, which is reported as the no-credits
        // constant instead of a negative number.
        assertEquals(UserService.CREDITS_NO_CREDITS_LEFT, users.getCreditsLeft());

        users.logout();
        // Once logged out, the not-logged-in constant replaces any count, even though the
        // contracts and recipes are still in the database.
        assertEquals(UserService.CREDITS_NOT_LOGGED_IN, users.getCreditsLeft());
    }
}
