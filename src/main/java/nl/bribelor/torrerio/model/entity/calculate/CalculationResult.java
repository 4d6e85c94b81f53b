package nl.bribelor.torrerio.model.entity.calculate;

import java.util.Map;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

/**
 * Will contain an "impression" of the calculation
 */
public class CalculationResult {
    /**
     * Stays 0 until an insert assigns it; the table adapter treats ids of 0 or less as not yet
     * stored.
     */
    protected long _id;

    protected RatioMap _ratioMap;

    /**
     *
     * @param map Map with ingredient as key and its ratio as value
     */
    public void setRatioMap(Map<Ingredient, Double> map) {
        // The map is wrapped, not copied, so later changes to the caller's map show through here.
        this._ratioMap = new RatioMap(map);
    }

    /**
     * Wrapper around the ratio map so it can be stored as a single column
     */
    public static class RatioMap {
        private Map<Ingredient, Double> _ratioMap;

        public RatioMap(Map<Ingredient, Double> ratioMap) {
            this._ratioMap = ratioMap;
        }

        public Map<Ingredient, Double> getRatioMap() {
            return this._ratioMap;
        }
    }

    /**
     * Custom getter which outputs the map
     * @return Map with ingredient as key and its ratio as value
     */
    public Map<Ingredient, Double> getRatioMap() {
        // Throws NullPointerException if no ratio map was set or loaded.
        return this._ratioMap.getRatioMap();
    }

    /**
     * @return Id of impression
     */
    public long getId() { return this._id; }

    /**
     *
     * @param id Set the id of this impression
     */
    public void setId(long id) {
        this._id = id;
    }
}
