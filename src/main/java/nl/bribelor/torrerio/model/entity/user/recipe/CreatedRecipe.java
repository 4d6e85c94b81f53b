/*
 * Holds one generated feed recipe: the user, livestock and feed details, location and a try
 * counter, plus a lazily loaded list of its ingredient rows. Ingredients are found by querying
 * CreatedRecipeIngredient rows whose _createdRecipe__id column equals this recipe's _id, so that
 * id must be set before getIngredients can find anything. setIngredients can supply the list
 * directly instead of querying.
 */
package nl.bribelor.torrerio.model.entity.user.recipe;

import query.QueryCondition;
import query.Query;
import query.Select;
import query.Where;

import property.IProperty;

import java.util.Date;
import java.util.List;

public class CreatedRecipe {
	protected long _id;
	public List<CreatedRecipeIngredient> getIngredients() {
		// Reloads whenever the cached list is null or empty, so a recipe with no stored
		// ingredients runs the query again on every call. A non-empty list, including one given
		// through setIngredients, is returned as is.
		if (_ingredients == null || _ingredients.isEmpty()) {
			_ingredients = new Where(new Query(new Select(new IProperty[0]), CreatedRecipeIngredient.class), new QueryCondition[] { CreatedRecipeIngredient_Table._createdRecipe__id.eq(_id) }).queryList();
		}
		return _ingredients;
	}
	protected Date _created;
	protected Long _userId;
	protected String _livestockType;
	protected String _feedType;
	protected Long _livestockCount;
	protected Integer _feedingWeeks;
	protected Integer _livestockAgeWeeks;
	protected Double _latitude;
	protected Double _longitude;
	
	protected int _tryCount;
	
	protected List<CreatedRecipeIngredient> _ingredients;
	public void setIngredients(List<CreatedRecipeIngredient> ingredients) { _ingredients = ingredients; }
	
	public CreatedRecipe() {} // Empty constructor used when loading from the database
	/**
	 * Stamps _created with the current time, while _id keeps its default 0.
	 */
	public CreatedRecipe(Long userId, String livestockType, String feedType, Long livestockCount, Integer feedingWeeks, Integer livestockAgeWeeks, Double latitude, Double longitude, int tryCount) {
		_created = new Date();
		_userId = userId;
		_livestockType = livestockType;
		_feedType = feedType;
		_livestockCount = livestockCount;
		_feedingWeeks = feedingWeeks;
		_livestockAgeWeeks = livestockAgeWeeks;
		_latitude = latitude;
		_longitude = longitude;
		_tryCount = tryCount;
	}

	public Date getCreated() { return _created; }
	public String getFeedType() { return _feedType; }
	public Integer getFeedingWeeks() { return _feedingWeeks; }
	public long getId() { return _id; }
	public Double getLatitude() { return _latitude; }
	public Integer getLivestockAgeWeeks() { return _livestockAgeWeeks; }
	public Long getLivestockCount() { return _livestockCount; }
	public String getLivestockType() { return _livestockType; }
	public Double getLongitude() { return _longitude; }
	public int getTryCount() { return _tryCount; }
	public Long getUserId() { return _userId; }
	public void increaseTryCount() { _tryCount++; }
	public void setLocation(Double latitude, Double longitude) { _latitude = latitude; _longitude = longitude; }
}
