/*
 * getCells returns the cell list as stored, without a copy, so changes made through it alter the
 * row.
 */
package model;

import java.util.List;

/**
 * One row of a formulation table, its cells as text.
 */
public class TableRow {
    private final List<String> cells;

    public TableRow(List<String> cells) {
        this.cells = cells;
    }

    public List<String> getCells() {
        return cells;
    }
}
