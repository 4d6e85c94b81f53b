package nl.bribelor.torrerio.model.service;

import android.app.Application;

import app.formulation.FeedFormulator;

import io.reactivex.Single;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nl.bribelor.torrerio.model.entity.calculate.Rule;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.livestock.LivestockPreference;
import nl.bribelor.torrerio.model.entity.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.SessionManager;

import tracking.DatasetFactory;

import validation.ValidationResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The ration calculation: the cheapest mix under the feed type's rules, or a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalculatorServiceTest {

    /**
     * Sets referenceName and name to the same text, so a rule can name the ingredient. Price, cp
     * and ca are fractions per unit, not percentages.
     */
    private static Ingredient ingredient(String referenceName, double price, double cp, double ca) {
        Ingredient ingredient = new Ingredient();
        ingredient.referenceName = referenceName;
        ingredient.name = referenceName;
        ingredient.price = price;
        ingredient.cp = cp;
        ingredient.ca = ca;
        return ingredient;
    }

    /**
     * JUnit builds a new test instance for each test, so these four ingredients are rebuilt each
     * time and a change such as the renamed maize in one test cannot leak into another.
     */
    private final Ingredient maize = ingredient("maize", 0.30, 0.09, 0.0002);
    private final Ingredient soya = ingredient("soya", 0.60, 0.45, 0.003);
    private final Ingredient limestone = ingredient("limestone", 0.10, 0, 0.38);
    private final Ingredient fishmeal = ingredient("fishmeal", 1.50, 0.60, 0.05);

    @Before
    public void initDatabase() {
        // Runs before every test so that DBFlow has a configuration when the calculator or its
        // services reach the database.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /** Four ingredients, fishmeal unchecked, and the given rules. */
    private Map<Ingredient, Double> calculate(String... rules) {
        // Only queryLivestockPreference is overridden; it returns null so that no stored livestock
        // preference takes part.
        DatabaseService database = new DatabaseService() {
            @Override
            public LivestockPreference queryLivestockPreference() {
                return null;
            }
        };
        PreferenceService preferences = new PreferenceService(RuntimeEnvironment.getApplication(), database) {
            @Override
            public List<Ingredient> getIngredientsForCalculation() {
                return Arrays.asList(maize, soya, limestone, fishmeal);
            }

            @Override
            public List<Boolean> getAllIngredientAvailabilitiesFromPreference(FeedType feedType, User user) {
                // Matches getIngredientsForCalculation by position, so the fourth ingredient,
                // fishmeal, is the only one the solver may not use.
                return Arrays.asList(true, true, true, false);
            }

            @Override
            public List<Rule> getFeedTypeRules() {
                List<Rule> list = new ArrayList<>();
                for (String text : rules) {
                    // Each rule is an anonymous Rule subclass whose initializer sets _rule to one
                    // line of rule text, for example "maize lt 0.7".
                    list.add(new Rule() {{ _rule = text; }});
                }
                return list;
            }

            @Override
            public FeedType getFeedType() {
                return null;
            }
        };
        CalculatorService calculator = new CalculatorService(preferences);
        // A solution reaches the emitter as the map. A failure surfaces from blockingGet as a
        // RuntimeException whose cause carries the calculator's message, which the failure tests
        // read through getCause.
        return Single.<Map<Ingredient, Double>>create(emitter -> CalculatorService.runCalculate(calculator, null, emitter))
                .blockingGet();
    }

    @Test
    public void findsTheCheapestMixThatMeetsTheRules() {
        Map<Ingredient, Double> mix = calculate("cp gt 0.18", "ca between 0.008 and 0.012", "maize lt 0.7");

        // Maize is the cheapest protein up to its limit, soya brings the protein up to 18 %, and
        // the cheap limestone fills up to the highest calcium allowed. The solver's sum of 0.999
        // is scaled to 1.
        assertEquals(3, mix.size());
        // Maize sits at its 0.7 limit. The raw amounts 0.7 + 0.26992042 + 0.02907958 add up to
        // 0.999, so each one is divided by 0.999.
        assertEquals(0.7 / 0.999, mix.get(maize), 1e-6);
        assertEquals(0.26992042 / 0.999, mix.get(soya), 1e-6);
        assertEquals(0.02907958 / 0.999, mix.get(limestone), 1e-6);
        // Recomputes the nutrients from the returned fractions instead of trusting the solver's
        // report. Each fraction is multiplied by the ingredient's content.
        double cp = 0;
        double ca = 0;
        double total = 0;
        for (Map.Entry<Ingredient, Double> entry : mix.entrySet()) {
            cp += entry.getKey().cp * entry.getValue();
            ca += entry.getKey().ca * entry.getValue();
            total += entry.getValue();
        }
        assertEquals(1.0, total, 1e-9);
        assertTrue(cp >= 0.18);
        // Before scaling, calcium is 0.7·0.0002 + 0.26992042·0.003 + 0.02907958·0.38 = 0.012,
        // exactly the upper bound. Scaling by 1/0.999 lifts it a little above 0.012, hence the
        // widened upper limit.
        assertTrue(ca >= 0.008 && ca <= 0.012 / 0.999 + 1e-9);
    }

    @Test
    public void aRuleNamesAnIngredientWhateverTheCaseOfItsReferenceName() {
        // Only the ingredient's reference name is capitalised; the rule below spells it the same
        // way and must still bind maize.
        maize.referenceName = "Maize";
        assertEquals(0.7 / 0.999, calculate("cp gt 0.18", "ca between 0.008 and 0.012", "Maize lt 0.7").get(maize), 1e-6);
    }

    @Test
    public void aPercentRuleBoundsTheSumOfItsNamesLikeThePlainRule() {
        // The bounds of %btw are given high first here, yet the result matches the plain between
        // rule, so the order of the two bounds does not change the mix.
        Map<Ingredient, Double> mix = calculate("cp %gt 0.18", "ca %btw 0.012 and 0.008", "maize %lt 0.7");
        assertEquals(0.7 / 0.999, mix.get(maize), 1e-6);
        assertEquals(0.02907958 / 0.999, mix.get(limestone), 1e-6);
    }

    @Test
    public void reportsFailureWhenTheRulesCannotBeMet() {
        try {
            // Soya has the most protein among the allowed ingredients at 0.45, so no mix of maize,
            // soya and limestone can reach 0.5.
            calculate("cp gt 0.5");
            fail("no mix reaches 50 % protein without fishmeal");
        } catch (RuntimeException e) {
            assertEquals("Calculator failed to return a solution.", e.getCause().getMessage());
        }
    }

    @Test
    public void aMisspelledRuleFailsValidation() throws Exception {
        // Builds a two-ingredient dataset directly, with four column names, so that validation
        // runs on its own without the calculator.
        calculation.CalculationDataset dataset = DatasetFactory.create(Arrays.asList(maize, soya),
                Arrays.asList(true, true), Arrays.asList("groupNameReference", "description", "sortPriority", "ROUGHAGE_GROUP_NAME"));
        // Two separate faults: "above" is not a rule keyword, and no ingredient is named zinc.
        dataset.setRules(Arrays.asList("cp above 0.18", "zinc lt 3"));
        // The cast to Object selects the SessionManager constructor that takes an Object.
        ValidationResult result = FeedFormulator.validateInput(new SessionManager((Object) dataset));
        // Both faults are reported, in the order the rules are listed.
        assertEquals(Arrays.asList("Unknown keyword: above", "The following names are invalid: [zinc]"), result.messages);
        try {
            // The same bad keyword sent through the calculator fails at validation rather than at
            // solving, which shows in the different message.
            calculate("cp above 0.18");
            fail("an unknown keyword is refused");
        } catch (RuntimeException e) {
            assertEquals("Calculator failed to validate dataset.", e.getCause().getMessage());
        }
    }
}
