/*
 * Builds the upload JSON by hand instead of letting Gson walk the object. The recipe's scalar
 * fields are added as properties, and created goes through the context so that Gson's own handling
 * of its type applies. Each ingredient becomes a small object holding only its name, weight and
 * price per kilogram, and these objects are collected into the ingredients array. Nothing taken
 * from an ingredient refers back to the recipe, so no cycle is written.
 */
package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipeIngredient;

/**
 * Writes a CreatedRecipe with its ingredients for the recipe upload. The ingredients point back at
 * their recipe, so the recipe can't be written field by field.
 */
public final class CreatedRecipeAdapter implements JsonSerializer<CreatedRecipe> {

    @Override
    public JsonElement serialize(CreatedRecipe recipe, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.add("created", context.serialize(recipe.getCreated()));
        json.addProperty("userId", recipe.getUserId());
        json.addProperty("livestockType", recipe.getLivestockType());
        json.addProperty("feedType", recipe.getFeedType());
        json.addProperty("livestockCount", recipe.getLivestockCount());
        json.addProperty("feedingWeeks", recipe.getFeedingWeeks());
        json.addProperty("livestockAgeWeeks", recipe.getLivestockAgeWeeks());
        json.addProperty("latitude", recipe.getLatitude());
        json.addProperty("longitude", recipe.getLongitude());
        JsonArray ingredients = new JsonArray();
        // An empty ingredient list gives an empty array, while a null list throws
        // NullPointerException here.
        for (CreatedRecipeIngredient ingredient : recipe.getIngredients()) {
            JsonObject item = new JsonObject();
            item.addProperty("ingredientName", ingredient.getIngredientName());
            item.addProperty("weight", ingredient.getWeight());
            item.addProperty("pricePerKg", ingredient.getPricePerKg());
            ingredients.add(item);
        }
        json.add("ingredients", ingredients);
        return json;
    }
}
