/*
 * Turns the feed settings in PreferenceService into a mix ratio for each ingredient: it builds a
 * CalculationDataset, validates it, runs FeedFormulator and scales the results to sum to 1. The
 * other methods work from those ratios and the livestock consumption rates. They give weekly feed
 * weight, feeding days for a stock of kilograms, the maximum feeding unit, and price per kilogram
 * with an optional sachet whose weight and cost are folded in.
 */
package nl.bribelor.torrerio.model.service;

import android.content.Context;

import app.formulation.FeedFormulator;

import calculation.CalculationDataset;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import model.IngredientResult;
import model.SimpleBinding;

import nl.bribelor.torrerio.model.entity.calculate.Rule;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.user.User;

import sdk.SessionManager;

import tracking.DatasetFactory;

import validation.ValidationResult;

import timber.log.Timber;

public class CalculatorService {
    private PreferenceService _preferenceService;

    public CalculatorService(PreferenceService preferenceService) {
        _preferenceService = preferenceService;
    }

    /**
     * The ingredient list and the availability flags are indexed in parallel, so
     * availabilities.get(i) describes enabledIngredients.get(i). Any exception inside the try
     * block is logged and passed to the emitter's onError unless the subscriber has already
     * disposed.
     */
    private void _runCalculate(User user, SingleEmitter<Map<Ingredient, Double>> singleEmitter) throws Exception {
        FeedType modeSettings = _preferenceService.getFeedType();
        List<Ingredient> enabledIngredients = _preferenceService.getIngredientsForCalculation();
        List<Boolean> availabilities = _preferenceService.getAllIngredientAvailabilitiesFromPreference(modeSettings, user);

        List<Rule> modeRules = _preferenceService.getFeedTypeRules();
        List<String> _modeRulesAsString = new ArrayList<>(modeRules.size());
        for (Rule rule : modeRules) {
            _modeRulesAsString.add(rule.getRule());
        }

        SimpleBinding result;

        try {
            List<String> extraHeaders = Arrays.asList(
                    "groupNameReference",
                    "description",
                    "sortPriority",
                    "ROUGHAGE_GROUP_NAME");

            CalculationDataset inputDataSet;
            inputDataSet = DatasetFactory.create(enabledIngredients, availabilities, extraHeaders);

            // Rules are pruned before setRules, so the dataset only carries rules for concentrates
            // that are switched on.
            removeConcentrateRules(enabledIngredients, availabilities, _modeRulesAsString);
            inputDataSet.setRules(_modeRulesAsString);

            ValidationResult validationResults = FeedFormulator.validateInput(new SessionManager(inputDataSet));

            // A non-null ValidationResult counts as failure. Its messages are only logged, and the
            // thrown exception is caught below and forwarded to the emitter.
            if (validationResults != null) {
                for (String errorMessage : validationResults.messages) {
                    Timber.d("Error found in dataset: %s", errorMessage);
                }

                throw new Exception("Calculator failed to validate dataset.");
            }

            result = FeedFormulator.calculate(new SessionManager(inputDataSet));

            if (!result.success) {
                throw new Exception("Calculator failed to return a solution.");
            }

            Timber.d("Calculation finished in %f ms", (Object) null);
        } catch (Exception e) {
            Timber.e(e, "Error occurred while executing calculation!");

            SingleEmitter<Map<Ingredient, Double>> singleCreateEmitter = singleEmitter;
            if (!singleCreateEmitter.isDisposed()) {
                singleCreateEmitter.onError(e);
            }

            return;
        }

        // Creating output
        HashMap<Ingredient, Double> outputMap = new HashMap<>();
        double totalRatio = 0d;
        // The loop expects result.ingredients to hold entries only for available ingredients, in
        // the same order, so the second index advances only on those. For example, flags [true,
        // false, true] map results 0 and 1 to ingredients 0 and 2, and the unavailable ingredient
        // gets no map entry.
        for (int enabledIngredientsIndex = 0, calculationValueIndex = 0; enabledIngredientsIndex < enabledIngredients.size(); enabledIngredientsIndex++) {
            if (!availabilities.get(enabledIngredientsIndex)) {
                continue;
            }

            IngredientResult calcIngredientValue = (IngredientResult) ((List) result.ingredients).get(calculationValueIndex);
            if (calcIngredientValue.amount == null) {
                outputMap.put(enabledIngredients.get(enabledIngredientsIndex), null);
            } else {
                outputMap.put(enabledIngredients.get(enabledIngredientsIndex), calcIngredientValue.amount);
                totalRatio += calcIngredientValue.amount;
            }

            calculationValueIndex++;
        }

        // Keep the total ratio to 1.
        Timber.d("Total ratio of the recipe will be adjusted from %.7f to 1.", totalRatio);
        // Dividing by the sum rescales the ratios to add up to 1. For example, amounts 0.3 and 0.9
        // give a totalRatio of 1.2 and become 0.25 and 0.75. Null values and values below 0.000001
        // are left unchanged.
        for (Map.Entry<Ingredient, Double> entry : outputMap.entrySet()) {
            Double value = entry.getValue();
            if (value != null && value >= 0.000001d) {
                value = value / totalRatio;
                entry.setValue(value);
            }
        }

        singleEmitter.onSuccess(outputMap);
    }

    /**
     * Removes rules from the list of rules if concentrate related rules are disabled.
     */
    private void removeConcentrateRules(List<Ingredient> enabledIngredients, List<Boolean> availabilities, List<String> rules) {
        // Only unavailable ingredients whose group name starts with concentrate_ are considered.
        // Any rule whose text contains the ingredient's referenceName is removed through the
        // iterator, which avoids ConcurrentModificationException. Matching is by substring, so any
        // rule that mentions the name anywhere in its text is removed.
        for (int i = 0; i < enabledIngredients.size(); i++) {
            if (!availabilities.get(i)) {
                Ingredient ingredient = enabledIngredients.get(i);
                if (ingredient.getGroupNameReference() != null && ingredient.getGroupNameReference().startsWith("concentrate_")) {
                    Iterator<String> iterator = rules.iterator();
                    while (iterator.hasNext()) {
                        String rule = iterator.next();
                        if (rule.contains(ingredient.referenceName)) {
                            Timber.d(
                                    "The rule '%s' will be removed because the concentrate '%s' is not enabled.",
                                    rule,
                                    ingredient.getReferenceName()
                            );
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    public Single<Map<Ingredient, Double>> calculate(Context context, User user) {
        // Single.create defers _runCalculate until subscription. The formulation runs on the
        // computation scheduler, and its result arrives on the main thread.
        Single<Map<Ingredient, Double>> observable = Single.<Map<Ingredient, Double>>create(emitter -> _runCalculate(user, emitter)).subscribeOn(Schedulers.computation());
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Static form of _runCalculate for callers outside this class.
     */
    public static void runCalculate(CalculatorService service, User user, SingleEmitter<Map<Ingredient, Double>> singleEmitter) throws Exception {
        service._runCalculate(user, singleEmitter);
    }

    /**
     * For each step from 0 to maxAge - 1, offset by youngestAge, adds the grams of the last rate
     * whose startAge has been reached, with the first rate in the list as the starting value. The
     * sum is then multiplied by livestock quantity and divided by 1000. For example, rates of 100
     * g from age 0 and 150 g from age 2, with maxAge 3 and youngestAge 0, give 100 + 100 + 150 =
     * 350; with 10 animals that is 3.5.
     */
    public double calculateTotalWeightKgWeekUnit(int maxAge, int youngestAge) {
        Queue<ConsumptionRate> rates = new LinkedList<>(_preferenceService.getLivestockConsumption());
        ConsumptionRate currentRate = rates.peek();
        double total = 0;

        for (int age = 0; age < maxAge; age++) {
            while (rates.peek() != null && (age + youngestAge) >= rates.peek().getStartAge()) {
                currentRate = rates.remove();
            }

            total += currentRate.getGrams();
        }

        return total * (double) (float) _preferenceService.getLivestockQuantity() / 1000d;
    }

    /**
     * Throws when there are no rates. Otherwise it averages the non-null gram values, divides that
     * average by 7000, multiplies by livestock quantity, and floors kilograms divided by the
     * result. For example, 70 g and 210 g average 140; 140 / 7000 = 0.02, and 50 animals make 1.0,
     * so 12.5 kilograms give 12.
     */
    public int calculateFeedingDaysForKilograms(float kilograms) {
        List<ConsumptionRate> consumptionRates = _preferenceService.getLivestockConsumption();
        if (consumptionRates == null || consumptionRates.size() == 0) {
            throw new RuntimeException("Consumption rate not found for feed type: " + _preferenceService.getFeedType().getReferenceName());
        }

        float grams = 0;
        int rateCount = 0;
        for (ConsumptionRate consumptionRate : consumptionRates) {
            if (consumptionRate.getGrams() != null) {
                grams += consumptionRate.getGrams();
                rateCount++;
            }
        }

        return (int) Math.floor(kilograms / (((grams / rateCount) / 7000f) * _preferenceService.getLivestockQuantity()));
    }

    /**
     * Multiplies each ingredient's price by its ratio, skipping ratios of 0.000001 or less, and
     * multiplies that sum by the weekly total weight to get a total cost. The sachet's cost and
     * weight are then added before dividing, so the result is a price per kilogram that includes
     * the sachet.
     */
    public double calculateTotalPricePerKgWeekUnit(Map<Ingredient, Double> mixRatios, Sachet sachet, int feedingWeeks, int feedTypeMinAgeLimit, DatabaseService databaseService, UserService userService) {
        double totalWeight = calculateTotalWeightKgWeekUnit(feedingWeeks, feedTypeMinAgeLimit);
        double total = 0;
        for (Map.Entry<Ingredient, Double> entry : mixRatios.entrySet()) {
            Ingredient ingredient = entry.getKey();
            Double ratio = entry.getValue();

            if (ratio == null || ratio <= 0.000001d) {
                continue;
            }

            total += ingredient.getPrice(databaseService, userService) * ratio;
        }

        total *= totalWeight;

        if (sachet != null) {
            total += getSachetPrice(sachet, totalWeight, databaseService, userService);
            totalWeight += getSachetWeight(sachet, totalWeight);
        }

        total /= totalWeight;

        return total;
    }

    /**
     * Starts from the feed type's max unit and, when a max age limit is set, caps it at the ages
     * remaining, but never below 1. For example, max unit 10, limit 12 and livestock age 8 give
     * min(10, max(1, 4)) = 4.
     */
    public Integer calculateMaxFeedingUnit() {
        FeedType modeSettings = _preferenceService.getFeedType();
        Integer maxFeedingUnit = modeSettings.getMaxUnit();

        if (_preferenceService.getFeedType().getMaxAgeLimit() != null) {
            int maxAgeLimit = _preferenceService.getFeedType().getMaxAgeLimit();
            int startAge = _preferenceService.getLivestockAge();
            maxFeedingUnit = Math.min(maxFeedingUnit, Math.max(1, maxAgeLimit - startAge));
        }

        return maxFeedingUnit;
    }

    /**
     * Gives the same weighted price for one kilogram. The ingredients fill 1 minus the sachet
     * weight, the sachet price is computed for that share and added, and the sum is divided by the
     * ingredient share.
     */
    public double calculateTotalPricePerKgKilogramUnit(Map<Ingredient, Double> mixRatios, Sachet sachet, DatabaseService databaseService, UserService userService) {
        double undoSachetRatio = 1;
        double total = 0;

        if (sachet != null) {
            undoSachetRatio = 1 - getSachetWeight(sachet, 1);
        }

        for (Map.Entry<Ingredient, Double> entry : mixRatios.entrySet()) {
            Ingredient ingredient = entry.getKey();
            Double ratio = entry.getValue();

            if (ratio == null || ratio <= 0.000001d) {
                continue;
            }

            total += ingredient.getPrice(databaseService, userService) * ratio;
        }

        total *= undoSachetRatio;

        if (sachet != null) {
            total += getSachetPrice(sachet, undoSachetRatio, databaseService, userService);
        }

        total /= undoSachetRatio;

        return total;
    }

    /**
     * Scales mixRatio per 1000 units of weight; for example, weight 200 with mixRatio 5 gives 1.0.
     */
    public double getSachetWeight(Sachet sachet, double weight) {
        return (weight * sachet.getMixRatio()) / 1000d;
    }

    /**
     * Prices the sachet's share of the given weight as a fraction of the sachet's own weight. For
     * example, a share of 1.0, a sachet weight of 0.5 and a price of 3 give 2 × 3 = 6. A sachet
     * weight of zero or less gives 0 instead of dividing.
     */
    public double getSachetPrice(Sachet sachet, double weight, DatabaseService databaseService, UserService userService) {
        double ratio = 0;

        double sachetWeight = getSachetWeight(sachet, weight);

        if (sachet.getWeight() > 0) {
            ratio = sachetWeight / sachet.getWeight();
            return sachet.getPrice(databaseService, userService) * ratio;
        } else {
            return 0;
        }
    }
}
