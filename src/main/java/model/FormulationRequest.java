/*
 * The rows are fixed at construction, while the rule list starts empty and can be replaced as a
 * whole.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The input of FeedFormulator: a table (row 0 is the header, column 0 labels the rows) and the
 * rules the mix must meet.
 */
public class FormulationRequest {
    private final List<TableRow> rows;
    /**
     * The list starts empty, so getRules returns null only after setRules(null).
     */
    private List<String> rules = new ArrayList<>();

    public FormulationRequest(List<TableRow> rows) {
        this.rows = rows;
    }

    public List<TableRow> getRows() {
        return rows;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }
}
