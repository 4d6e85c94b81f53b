/*
 * Opens the database through the application's own dependency provider and checks it against the
 * seed data the app ships with. The checks cover the lookup of livestock, their types and feed
 * types, and the full ingredient list. They also cover how a feed type's ingredient list is
 * narrowed by the user's country and concentrate brand, with ingredients and roughages kept apart.
 * The last test saves a calculation result with its ingredient ratio map, reads it back and checks
 * that a newer result becomes the one returned as last.
 */
package nl.bribelor.torrerio.model.service;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.service.DatabaseService.IngredientFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The feed database as the app opens it: the shipped seed, its queries and a stored calculation. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {

    /**
     * Set fresh before each test from the application's provider, so the tests share the same
     * seeded database the app itself would use.
     */
    private DatabaseService database;

    @Before
    public void openTheAppsDatabase() {
        TorreRioApplication app = (TorreRioApplication) RuntimeEnvironment.getApplication();
        // No @Config is given, so Robolectric creates the manifest's application, and the cast to
        // TorreRioApplication relies on that.
        database = (DatabaseService) app.dependencies.databaseServiceProvider.get();
    }

    /**
     * Keeps query order, so the list comparisons below check both which ingredients come back and
     * their order.
     */
    private static List<String> names(Collection<Ingredient> ingredients) {
        List<String> names = new ArrayList<>();
        for (Ingredient ingredient : ingredients) {
            names.add(ingredient.getReferenceName());
        }
        return names;
    }

    /**
     * Either value may be null. The general-brand case passes no country.
     */
    private static User user(String country, String concentrateBrand) {
        User user = new User();
        user.setCountry(country);
        user.setConcentrateBrand(concentrateBrand);
        return user;
    }

    @Test
    public void theSeedGivesLivestockTheirTypesFeedTypesAndIngredients() {
        // The livestock with id 2 in the seed is the layer.
        assertEquals("layer", database.queryLivestock(2).getReferenceName());

        List<String> typesAndFeeds = new ArrayList<>();
        for (Pair<LivestockType, FeedType> pair : database.queryAllLivestockTypeAndFeedTypesForLivestock(database.queryLivestock(2))) {
            typesAndFeeds.add(pair.first.getReferenceName() + "/" + pair.second.getReferenceName());
        }
        // Two feed types for the brown layer and one for the white, in this order.
        assertEquals(Arrays.asList("layer_brown/layer_chick", "layer_brown/layer_grower", "layer_white/layer_mash"), typesAndFeeds);

        assertEquals(Arrays.asList("maize", "wheat_bran", "soybean_meal", "fish_meal", "limestone", "dicalcium_phosphate",
                "conc_general", "conc_intraco", "napier_grass", "maize_silage", "hay"), names(database.queryAllIngredients()));
    }

    @Test
    public void aFeedTypesIngredientsFollowTheUsersBrandAndCountry() {
        // The feed type with id 12 is the dairy feed used by every query in this test.
        FeedType dairy = database.queryFeedType(12);

        assertEquals(Arrays.asList("maize", "wheat_bran", "soybean_meal", "fish_meal", "limestone", "dicalcium_phosphate",
                "conc_general", "conc_intraco"),
                names(database.queryAllIngredientsForFeedTypeAndUser(dairy, user("KE", "intraco"), IngredientFilter.IngredientsOnly)));
        // Fish meal and the intraco concentrate are sold in other countries only.
        assertEquals(Arrays.asList("maize", "wheat_bran", "soybean_meal", "limestone", "dicalcium_phosphate", "conc_general"),
                names(database.queryAllIngredientsForFeedTypeAndUser(dairy, user("TZ", "intraco"), IngredientFilter.IngredientsOnly)));
        // A user of the general brand sees no other brand's concentrate.
        assertEquals(Arrays.asList("maize", "wheat_bran", "soybean_meal", "fish_meal", "limestone", "dicalcium_phosphate",
                "conc_general"),
                names(database.queryAllIngredientsForFeedTypeAndUser(dairy, user(null, "general"), IngredientFilter.IngredientsOnly)));
        // The roughages filter returns only the three roughages, and the ingredients filter above
        // never includes them.
        assertEquals(Arrays.asList("napier_grass", "maize_silage", "hay"),
                names(database.queryAllIngredientsForFeedTypeAndUser(dairy, user("TZ", "intraco"), IngredientFilter.RoughagesOnly)));
    }

    @Test
    public void aCalculationResultIsStoredWithItsRatioMapAndReadBack() {
        // Ids 1 and 3 are maize and soybean meal in the seed, as the read-back checks confirm.
        List<Ingredient> ingredients = database.queryIngredients(Arrays.asList(1L, 3L));
        Map<Ingredient, Double> ratios = new LinkedHashMap<>();
        // A LinkedHashMap keeps maize first and soybean meal second when the map is stored.
        ratios.put(ingredients.get(0), 0.7);
        ratios.put(ingredients.get(1), 0.3);
        // A missing group name is stored as JSON null and read back as one.
        ingredients.get(1).groupNameReference = null;
        CalculationResult first = new CalculationResult();
        first.setRatioMap(ratios);
        database.saveCalculationResults(first);
        // Saving assigns a positive id to the passed result object.
        assertTrue(first.getId() > 0);

        Map<String, Double> weights = new HashMap<>();
        // Keys of the map read back are matched by reference name rather than by the objects that
        // were saved.
        for (Map.Entry<Ingredient, Double> entry : database.queryLastCalculationResults().getRatioMap().entrySet()) {
            weights.put(entry.getKey().getReferenceName(), entry.getValue());
            if (entry.getKey().getReferenceName().equals("soybean_meal")) {
                // The read-back soybean meal carries the seed's protein value and id 3, so the
                // stored map restores full ingredients and not just names.
                assertEquals(46.0, entry.getKey().cp, 0);
                assertEquals(3L, (long) entry.getKey().getId());
                assertNull(entry.getKey().groupNameReference);
            }
        }
        assertEquals(2, weights.size());
        assertEquals(0.7, weights.get("maize"), 0);
        assertEquals(0.3, weights.get("soybean_meal"), 0);

        // A new result replaces the last one.
        CalculationResult second = new CalculationResult();
        second.setRatioMap(Collections.singletonMap(ingredients.get(0), 1.0));
        database.saveCalculationResults(second);
        CalculationResult last = database.queryLastCalculationResults();
        // A different id shows the second save was stored as a new record, not written over the
        // first.
        assertNotEquals(first.getId(), last.getId());
        Map.Entry<Ingredient, Double> only = last.getRatioMap().entrySet().iterator().next();
        // Only the single maize entry of the second result is returned, with none left over from
        // the first.
        assertEquals(1, last.getRatioMap().size());
        assertEquals("maize", only.getKey().getReferenceName());
        assertEquals(1.0, only.getValue(), 0);
    }
}
