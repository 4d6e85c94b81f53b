package nl.bribelor.torrerio.model.entity.user.recipe;

/**
 * One ingredient line of a CreatedRecipe. Only the recipe's _id is stored; a loaded recipe holds
 * nothing but that id.
 */
public class CreatedRecipeIngredient {
	protected Long _id;
	protected CreatedRecipe _createdRecipe;
	protected String _ingredientName;
	protected Double _weight;
	protected Double _pricePerKg;
	
	public CreatedRecipeIngredient() {} // Empty constructor used when loading from the database
	/**
	 * Weight and price per kg may be null; getTotalPrice then returns null rather than 0.
	 */
	public CreatedRecipeIngredient(CreatedRecipe recipe, String ingredientName, Double weight, Double pricePerKg) {
		_createdRecipe = recipe;
		_ingredientName = ingredientName;
		_weight = weight;
		_pricePerKg = pricePerKg;
	}
	
	public String getIngredientName() { return _ingredientName; }
	public Double getPricePerKg() { return _pricePerKg; }
	public Double getTotalPrice() { return _weight != null && _pricePerKg != null ? _weight * _pricePerKg : null; } // Total price for this ingredient in the recipe; null if weight and/or price per kg is null
	public Double getWeight() { return _weight; }
}
