/*
 * amount is boxed, so it stays null until a value is set.
 */
package model;

/**
 * The share of one available ingredient in a calculated mix.
 */
public class IngredientResult {
    public Double amount;
}
