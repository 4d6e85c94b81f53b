/*
 * Turns a list of ingredients into rows of text cells through reflection, so a new public instance
 * field on Ingredient becomes a column with no change here. The field list is collected once and
 * drives every row, which keeps header, label and data rows the same width: one label cell, one
 * cell per field and one availability cell.
 */
package tracking;

import calculation.CalculationDataset;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.TableRow;

import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;

/**
 * Builds the formulation table from the ingredients. Column 0 labels the rows; then comes one
 * column per public Ingredient field (the left-out names skipped) and the availability column.
 * Row 0 holds the field names, row 1 the same as the "name" row, row 2 the lowercased names the
 * rules use, and every further row one ingredient, in list order.
 */
public final class DatasetFactory {
    private DatasetFactory() {
    }

    public static CalculationDataset create(List<Ingredient> ingredients, List<Boolean> availabilities,
            List<String> leftOut) throws IllegalAccessException {
        // Columns follow the order that getFields returns. Static fields and names in leftOut are
        // skipped, and leftOut must not be null.
        List<Field> fields = new ArrayList<>();
        for (Field field : Ingredient.class.getFields()) {
            if (!leftOut.contains(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }

        List<String> header = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> referenceNames = new ArrayList<>();
        header.add("");
        names.add("name");
        referenceNames.add("reference name");
        for (Field field : fields) {
            header.add(field.getName());
            names.add(field.getName());
            referenceNames.add(field.getName().toLowerCase());
        }
        header.add("availability");
        names.add("availability");
        referenceNames.add("availability");

        List<TableRow> rows = new ArrayList<>();
        rows.add(new TableRow(header));
        rows.add(new TableRow(names));
        rows.add(new TableRow(referenceNames));
        // availabilities is read by the same index, so it must hold at least as many entries as
        // ingredients, and none of them may be null.
        for (int i = 0; i < ingredients.size(); i++) {
            List<String> cells = new ArrayList<>();
            cells.add("ingredient");
            for (Field field : fields) {
                Object value = field.get(ingredients.get(i));
                if (value instanceof Double) {
                    // BigDecimal keeps the plain decimal form, so 1.0E7 becomes "10000000" rather
                    // than "1.0E7". NaN or infinity makes valueOf throw NumberFormatException.
                    cells.add(BigDecimal.valueOf((Double) value).toPlainString());
                } else {
                    // A null field value becomes an empty cell.
                    cells.add(value == null ? "" : value.toString());
                }
            }
            cells.add(Boolean.toString(availabilities.get(i)));
            rows.add(new TableRow(cells));
        }
        return new CalculationDataset(rows);
    }
}
