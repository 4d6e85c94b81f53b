/*
 * This reader can access the protected field only because it sits in Ingredient's own package. The
 * id comes back boxed and may be null.
 */
package nl.bribelor.torrerio.model.entity.ingredient;

/**
 * Reads Ingredient's protected id for adapters in other packages.
 */
public final class Ingredient_Helper {

    public static Long get_id(Ingredient ingredient) {
        return ingredient._id;
    }
}
