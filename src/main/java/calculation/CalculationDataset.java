/*
 * Adds nothing to FormulationRequest; the rows go to its constructor unchanged.
 */
package calculation;

import java.util.List;

import model.FormulationRequest;
import model.TableRow;

/**
 * The ingredient table and rules that CalculatorService hands to FeedFormulator.
 */
public class CalculationDataset extends FormulationRequest {
    public CalculationDataset(List<TableRow> rows) {
        super(rows);
    }
}
