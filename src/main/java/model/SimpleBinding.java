/*
 * kind is fixed at construction, while success starts false and ingredients stays null until they
 * are assigned.
 */
package model;

import java.util.List;

/**
 * A result of FeedFormulator: whether a mix was found and, per available ingredient, its share.
 */
public class SimpleBinding {
    public final int kind;
    public boolean success;
    public List<IngredientResult> ingredients;

    public SimpleBinding(int kind) {
        this.kind = kind;
    }
}
