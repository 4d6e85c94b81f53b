/*
 * Links one Ingredient to one FeedType under its own numeric id. The id is a primitive long that
 * stays 0 until FeedTypeIngredientMapping_Table writes back the database-assigned value.
 */
package nl.bribelor.torrerio.model.entity.feed;

import model.BaseModel;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

public final class FeedTypeIngredientMapping extends BaseModel {
    long _id;

    Ingredient ingredient;

    FeedType feedType;

    public final FeedType getFeedType() {
        return this.feedType;
    }

    public final long getId() {
        return this._id;
    }

    public final Ingredient getIngredient() {
        return this.ingredient;
    }

    public final void setFeedType(FeedType feedType) {
        this.feedType = feedType;
    }

    public final void setIngredient(Ingredient ingredient) {
        this.ingredient = ingredient;
    }
}
