/*
 * Entity for one CountryIngredientMapping row, holding a generated long id and object references
 * to one Ingredient and one Country.
 */
package nl.bribelor.torrerio.model.entity.country;

import model.BaseModel;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

// Links an ingredient to a country.
public final class CountryIngredientMapping extends BaseModel {
	/**
	 * Starts at 0 and has no setter; CountryIngredientMapping_Table writes it after an insert and
	 * when loading a row.
	 */
	long _id;

	Ingredient ingredient;

	Country country;

	public final Country getCountry() {
		return this.country;
	}

	public final long getId() {
		return this._id;
	}

	public final Ingredient getIngredient() {
		return this.ingredient;
	}

	public final void setCountry(Country country) {
		this.country = country;
	}

	public final void setIngredient(Ingredient ingredient) {
		this.ingredient = ingredient;
	}
}
