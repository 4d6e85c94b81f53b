/*
 * Gives screens one place to read and change the user's feed calculation choices. Livestock, feed
 * type, feeding unit, quantity, age and sachet live in a LivestockPreference that is loaded from
 * DatabaseService at construction. The setters change it only in memory until
 * storeLivestockPreference saves it. Lookups by the stored ids go back to DatabaseService, while
 * the profile warning flag and the biomass calculator values are kept in a private shared
 * preferences file. Ingredient selection is stored per livestock, so the methods that read or
 * change it need a livestock id to be set first.
 */
package nl.bribelor.torrerio.model.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nl.bribelor.torrerio.model.entity.calculate.CalculationResult;
import nl.bribelor.torrerio.model.entity.calculate.Rule;
import nl.bribelor.torrerio.model.entity.feed.ConsumptionRate;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.feed.FeedTypeInputPreference;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.ingredient.IngredientLivestockPreference;
import nl.bribelor.torrerio.model.entity.ingredient.Sachet;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.entity.livestock.Livestock;
import nl.bribelor.torrerio.model.entity.livestock.LivestockPreference;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.entity.user.User;

import static logging.AppLogger.logger;

public class PreferenceService {

    private static final String PREFERENCE_SERVICE_PREFERENCES = "preference_service_preferences";

    private Context _context;
    private DatabaseService _databaseService;
    private LivestockPreference _livestockPreference;
    /**
     * Cache of the most recent result, filled by saveCalculationResults or by the first database
     * read in getLastCalculationResults.
     */
    private CalculationResult _lastCalculationResult;

    public PreferenceService(Context context, DatabaseService databaseService) {
        _context = context;
        _databaseService = databaseService;
        _livestockPreference = _databaseService.queryLivestockPreference();

        // With no stored preference an empty one is used, so the id getters return null and the
        // quantity and age getters return 0 until something is set.
        if(_livestockPreference == null) {
            _livestockPreference = new LivestockPreference();
        }
    }

    // region Preferences

    public FeedType getFeedType() {
        // Each id-based getter returns null when its id was never set, instead of querying with a
        // null id.
        if(_livestockPreference.getFeedTypeId() != null) {
            return _databaseService.queryFeedType(_livestockPreference.getFeedTypeId());
        } else {
            return null;
        }
    }

    public List<ConsumptionRate> getLivestockConsumption() {
        // Wraps the single feed type id in a list because this query takes a list of ids.
        return _databaseService.queryAllConsumptionsForFeedType(Collections.singletonList(_livestockPreference.getFeedTypeId()));
    }

    public void setFeedTypeId(long feedTypeId) {
        _livestockPreference.setFeedTypeId(feedTypeId);
    }

    public void setFeedingUnit(Integer feedingUnit) {
        _livestockPreference.setFeedingUnit(feedingUnit);
    }

    public Integer getFeedingUnit() {
        return _livestockPreference.getFeedingUnit();
    }

    public Livestock getLivestock() {
        if(_livestockPreference.getLivestockId() != null) {
            return _databaseService.queryLivestock(_livestockPreference.getLivestockId());
        } else {
            return null;
        }
    }

    public LivestockType getLivestockType() {
        if(_livestockPreference.getLivestockTypeId() != null) {
            return _databaseService.queryLivestockType(_livestockPreference.getLivestockTypeId());
        } else {
            return null;
        }
    }

    public void setLivestockTypeId(long livestockTypeId) {
        _livestockPreference.setLivestockTypeId(livestockTypeId);
    }

    public void setLivestockId(long livestockId) {
        _livestockPreference.setLivestockId(livestockId);
    }

    public void setLivestockQuantity(int quantity) {
        _livestockPreference.setLivestockQuantity(quantity);
    }

    public int getLivestockQuantity() {
        // A quantity that was never set reads as 0.
        return _livestockPreference.getLivestockQuantity() != null ? _livestockPreference.getLivestockQuantity() : 0;
    }

    /**
     * Writes the given value into the livestock age field, which getLivestockAge reads.
     */
    public void setLivestockUnit(int age) {
        _livestockPreference.setLivestockAge(age);
    }

    public int getLivestockAge() {
        return _livestockPreference.getLivestockAge() != null ? _livestockPreference.getLivestockAge() : 0;
    }

    public void setPreferredSachet(Long sachetId) {
        _livestockPreference.setSachetId(sachetId);
    }

    public Sachet getPreferredSachet() {
        if(_livestockPreference.getSachetId() != null) {
            return _databaseService.querySachet(_livestockPreference.getSachetId());
        } else {
            return null;
        }
    }

    /**
     * The only method here that persists the in-memory LivestockPreference; without it, changes
     * made by the setters are lost.
     */
    public void storeLivestockPreference() {
        _databaseService.saveLivestockPreference(_livestockPreference);
    }

    public boolean hasProfileWarning() {
        // Defaults to true, so the warning shows until setHasProfileWarning(false) has been
        // stored.
        return _getSharedPreferences().getBoolean("has_profile_warning", true);
    }

    public double getBiomassPondWeight(int index) {
        // The key is built from the index, so index 2 reads "pond_weight_2". The value was saved
        // as a float, so it comes back at float precision, and as 0 when it was never saved.
        return (double) _getSharedPreferences().getFloat("pond_weight_" + index, 0f);
    }

    public int getBiomassPondCount(int index) {
        return _getSharedPreferences().getInt("pond_count_" + index, 0);
    }

    public List<Rule> getFeedTypeRules() {
        return _databaseService.queryRulesForFeedType(_livestockPreference.getFeedTypeId());
    }

    public void saveCalculationResults(CalculationResult results) {
        _databaseService.saveCalculationResults(results);
        // Stored in the database first, then kept as the cached last result so
        // getLastCalculationResults need not query again.
        _lastCalculationResult = results;
    }

    /**
     * Unchecks every ingredient chosen for the current livestock that has no supplier item with
     * the same id. Example: with chosen ids 1 and 2 and supplier ids 2 and 3, 2 matches and 1 is
     * unchecked. Throws through _getIngredientsFromPreference when no livestock is set.
     */
    public void removeMissingIngredients(List<SelectableMarketItem> supplierIngredients) {
        List<Ingredient> ingredients = _getIngredientsFromPreference();
        // Matched items are removed from this copy, so each supplier item can match only one
        // chosen ingredient, and the caller's list stays as it was passed in.
        List<SelectableMarketItem> ingredientList = new ArrayList<>(supplierIngredients);
        for(Ingredient ingredient : ingredients) {
            boolean found = false;
            // The loop stops at the first match, and items with a null id on either side never
            // match.
            for(Iterator<SelectableMarketItem> it = ingredientList.listIterator(); it.hasNext() && !found; ) {
                SelectableMarketItem ingredientItem = it.next();
                if(ingredient.getId() != null && ingredientItem.getId() != null && ingredient.getId().equals(ingredientItem.getId())) {
                    logger.i("Match found for ingredient '%s'.", ingredient.getReferenceName());
                    found = true;
                    it.remove();
                }
            }
            if(!found) {
                logger.e("No match found for ingredient '%s'. It will be unchecked.", ingredient.getReferenceName());
                // Passes this service to setChecked.
                ingredient.setChecked(this, false);
            }
        }
    }

    public void saveBiomassCalculator(ObservableInt[] pondCountItems, ObservableDouble[] pondWeightItems) {
        SharedPreferences.Editor editor = _getSharedPreferences().edit();

        // Both arrays go through one editor that is applied once. Indexes beyond a shorter array
        // keep whatever an earlier save left under those keys, and weights are narrowed to float,
        // which drops the extra double precision.
        for(int i = 0; i < pondWeightItems.length; i++) {
            editor.putFloat("pond_weight_" + i, (float) pondWeightItems[i].get());
        }

        for(int i = 0; i < pondCountItems.length; i++) {
            editor.putInt("pond_count_" + i, pondCountItems[i].get());
        }

        editor.apply();
    }

    public void setHasProfileWarning(boolean b) {
        _getSharedPreferences().edit().putBoolean("has_profile_warning", b).apply();
    }

    public FeedTypeInputPreference getRememberedFeedTypePreference(FeedType feedType) {
        return _databaseService.queryRememberedLivestockAgeForFeedType(feedType);
    }

    public void rememberFeedTypePreferences(FeedType feedType, Long livestockAge, Long livestockUnit) {
        _databaseService.saveLivestockAgeForFeedType(feedType, livestockAge, livestockUnit);
    }

    // endregion

    // region Getters

    public List<Ingredient> getIngredientsFromFeedTypeAndUser(FeedType feedType, User user, DatabaseService.IngredientFilter filter) {
        return _databaseService.queryAllIngredientsForFeedTypeAndUser(feedType, user, filter);
    }

    public boolean isIngredientChecked(Ingredient ingredient) {
        return _databaseService.isIngredientCheckedForLivestock(ingredient, _livestockPreference.getLivestockId());
    }

    public void setIngredient(Ingredient ingredient, boolean b) {
        // Ingredient choices are stored against the livestock id, so they cannot be changed while
        // no livestock is selected.
        if(_livestockPreference.getLivestockId() == null) {
            throw new RuntimeException("Trying to change ingredient before a livestock is selected!");
        }
        // true saves the ingredient-livestock link, and false deletes it.
        if(b) {
            _databaseService.saveIngredientPreferenceWithIds(ingredient.getId(), _livestockPreference.getLivestockId());
        } else {
            _databaseService.deleteIngredientPreferenceWithIds(ingredient.getId(), _livestockPreference.getLivestockId());
        }
    }

    public List<Ingredient> getIngredientsForCalculation() {
        return _databaseService.queryAllIngredients();
    }

    public CalculationResult getLastCalculationResults() {
        if(_lastCalculationResult != null) {
            return _lastCalculationResult;
        } else {
            // On a miss the database result is cached; if that result is null too, the next call
            // queries again.
            return _lastCalculationResult = _databaseService.queryLastCalculationResults();
        }
    }

    /**
     * Returns one flag per ingredient from queryAllIngredients, in that order. A flag is true only
     * when the ingredient is available for the feed type and user and is also checked. Example:
     * with ingredients A, B and C, where only A and C are available and C is unchecked, the result
     * is [checked(A), false, false].
     */
    public List<Boolean> getAllIngredientAvailabilitiesFromPreference(FeedType feedType, User user) {
        List<Ingredient> availableIngredients = _databaseService.queryAllIngredientsForFeedTypeAndUser(feedType, user, DatabaseService.IngredientFilter.IngredientsAndRoughages);
        List<Ingredient> allIngredients = _databaseService.queryAllIngredients();
        // The ids are gathered in a set so each lookup in the all-ingredients loop is a
        // constant-time contains check.
        Set<Long> availableIds = new HashSet<>();
        for(Ingredient ingredient : availableIngredients) {
            availableIds.add(ingredient.getId());
        }

        List<Boolean> ingredientAvailability = new ArrayList<>();
        for(Ingredient ingredient : allIngredients) {
            ingredientAvailability.add(availableIds.contains(ingredient.getId()) ? ingredient.isChecked(this) : false);
        }
        return ingredientAvailability;
    }

    private List<Ingredient> _getIngredientsFromPreference() {
        if(_livestockPreference.getLivestockId() == null) {
            throw new RuntimeException("Trying to read ingredients before a livestock is selected!");
        }
        // Reads the ingredient-livestock links for the current livestock, then loads the
        // ingredients by the ids of those links.
        List<IngredientLivestockPreference> preferences = _databaseService.queryIngredientPreferenceWithIds(_livestockPreference.getLivestockId());

        List<Long> ingredientIds = new ArrayList<>();
        for (IngredientLivestockPreference preference : preferences) {
            ingredientIds.add(preference.getIngredientId());
        }
        return _databaseService.queryIngredients(ingredientIds);
    }

    private SharedPreferences _getSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; this file is separate from the default preferences that
        // NotificationService uses.
        return _context.getSharedPreferences(PREFERENCE_SERVICE_PREFERENCES, 0);
    }

    // endregion

}
