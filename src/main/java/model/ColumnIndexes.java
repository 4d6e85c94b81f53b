/*
 * Describes a set of table positions that cannot change once built. The constructor stores every
 * index as given and keeps both lists by reference, without copying or checking them.
 * getVariableCount counts the ingredient rows.
 */
package model;

import java.util.List;

/**
 * The layout of a formulation table: which rows are ingredients (the variables, in order), which
 * columns are nutrients, and where the labelled rows and columns are.
 */
public class ColumnIndexes {
    public final List<Integer> ingredientRows;
    public final List<Integer> nutrientColumns;
    public final int priceColumn;
    public final int nameColumn;
    public final int referenceNameColumn;
    public final int nameRow;
    public final int referenceNameRow;
    public final int availabilityColumn;
    /**
     * This is the only boxed position, so it can be null, while every other index always holds a
     * number.
     */
    public final Integer unitRow;

    public ColumnIndexes(List<Integer> ingredientRows, List<Integer> nutrientColumns, int priceColumn, int nameColumn,
            int referenceNameColumn, int nameRow, int referenceNameRow, int availabilityColumn, Integer unitRow) {
        this.ingredientRows = ingredientRows;
        this.nutrientColumns = nutrientColumns;
        this.priceColumn = priceColumn;
        this.nameColumn = nameColumn;
        this.referenceNameColumn = referenceNameColumn;
        this.nameRow = nameRow;
        this.referenceNameRow = referenceNameRow;
        this.availabilityColumn = availabilityColumn;
        this.unitRow = unitRow;
    }

    public int getVariableCount() {
        // For example, ingredientRows [2, 3, 5] gives 3 variables.
        return ingredientRows.size();
    }
}
