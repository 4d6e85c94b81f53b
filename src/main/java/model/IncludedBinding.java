/*
 * Holds three final fields set once by the constructor, and type and index are stored without any
 * check.
 */
package model;

/**
 * Where a name used in the rules points: a table "row" (an ingredient) or "column" (a nutrient),
 * with its index.
 */
public class IncludedBinding {
    public final String type;
    public final String name;
    public final int index;

    public IncludedBinding(String type, String name, int index) {
        this.type = type;
        this.name = name;
        this.index = index;
    }
}
