/*
 * Builds and solves a least-cost feed mix as a linear program from a table-shaped request: each
 * ingredient row becomes one non-negative variable, its price cell gives that variable's cost, and
 * each text rule becomes one or more linear constraints. calculate drives the path: it maps
 * reference names to rows and columns, locates the labelled rows and columns with
 * getColumnIndexes, expands % rules with expandPercentRule, and turns each rule into constraints
 * with buildConstraints. It then adds constraints that hold unavailable ingredients near zero and
 * the total near one, minimises cost with the Commons Math simplex solver, and hands the point to
 * buildResult. validateInput walks the same table and rule syntax on its own and collects messages
 * instead of throwing. The reference map and ColumnIndexes must come from the same request,
 * because coefficients are placed by position within the ingredient row list.
 */
package app.formulation;

import exceptions.FormulationException;

import model.ColumnIndexes;
import model.FormulationRequest;
import model.IncludedBinding;
import model.IngredientResult;
import model.SimpleBinding;
import model.TableRow;

import sdk.SessionManager;

import util.NumberUtil;

import validation.ValidationResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.math3.optim.MaxIter;
import org.apache.commons.math3.optim.PointValuePair;
import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

/**
 * Holds only static members; callers use calculate to formulate a request and validateInput to
 * check one.
 */
public abstract class FeedFormulator {

    /**
     * Shared parser for prices and table values; the static block fixes its symbols so '.' is the
     * decimal point and ',' the grouping mark, e.g. "1,250.5" parses to 1250.5. DecimalFormat is
     * not synchronized, so this single instance must not parse from several threads at once.
     */
    public static final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(new Locale("nl_NL"));

    static {
        // The symbols are set explicitly rather than taken from the locale, so the format reads
        // dot-decimal text whatever that locale would supply.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("nl_NL"));
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        numberFormat.setDecimalFormatSymbols(symbols);
    }

    /**
     * Finds the first row whose column-0 label is "reference name" or "referencename" in any case,
     * and maps each non-empty name in that row to a column binding holding its column index.
     * Throws FormulationException when no such row exists; a row with a null first cell makes
     * toLowerCase throw NullPointerException before the label is reached.
     */
    public static HashMap<String, IncludedBinding> mapColumnReferences(FormulationRequest request) throws FormulationException {
        HashMap<String, IncludedBinding> map = new HashMap<>();
        // Map the column references
        int rowIndex = -1;
        for (int i = 0; i < request.getRows().size(); i++) {
            TableRow row = request.getRows().get(i);
            if ("reference name".equals(row.getCells()
                    .get(0).toLowerCase()) || "referencename".equals(row.getCells().get(0).toLowerCase())) {
                rowIndex = i;
                break;
            }
        }

        if (rowIndex == -1) {
            throw new FormulationException("No reference name row found!");
        }

        TableRow refRow = request.getRows().get(rowIndex);

        // Column 0 holds the label, so names start at column 1. The key and the binding name are
        // both lowercased, and a repeated name keeps its last column.
        for (int i = 1; i < refRow.getCells().size(); i++) {
            if (refRow.getCells().get(i) != null && refRow.getCells().get(i)
                    .length() > 0) {
                map.put(refRow.getCells().get(i).toLowerCase(),
                        new IncludedBinding("column", refRow.getCells().get(i).toLowerCase(), i));
            }
        }
        return map;
    }

    /**
     * Classifies the table in two passes: down column 0 to find the name, reference-name and
     * optional unit rows, taking every row with a non-empty, non-reserved label as an ingredient
     * row; then across row 0 to find the price, name, reference-name and availability columns,
     * taking every other non-empty header as a nutrient column. Matching is case-insensitive, a
     * repeated label keeps its last index, and a missing required row or column throws
     * FormulationException.
     */
    public static ColumnIndexes getColumnIndexes(FormulationRequest request) throws FormulationException {
        List<Integer> ingredientIndexes = new ArrayList<>();
        Set<String> ignoredWords = new HashSet<>();
        // Rows with these labels, or with an empty or null label, never become variables; "cvb"
        // labels match none of the branches below and are dropped without being recorded.
        ignoredWords.addAll(Arrays.asList(new String[] {"name", "reference name", "referencename", "cvb", "cvb nutrient code", "cvb code", "unit"}));
        int refNameRow = -1;
        int nameRow = -1;
        // Stays null when no row is labelled "unit"; buildResult checks for null before using it.
        Integer unitRow = null;
        for (int i = 0; i < request.getRows().size(); i++) {
            String wordName = request.getRows().get(i).getCells().get(0);
            if (wordName == null || wordName.length() == 0 || ignoredWords.contains(wordName.toLowerCase())) {
                if (wordName != null && wordName.toLowerCase().equals("name")) {
                    nameRow = i;
                } else if (wordName != null && (wordName.toLowerCase().equals("reference name") || wordName.toLowerCase().equals("referencename"))) {
                    refNameRow = i;
                } else if (wordName != null && wordName.toLowerCase().equals("unit")) {
                    unitRow = i;
                }
            } else {
                // Rows are added in ascending table order, and that order is the variable order in
                // the price vector and in every constraint equation.
                ingredientIndexes.add(i);
            }
        }
        if (refNameRow < 0) {
            throw new FormulationException("Refname row not found");
        }
        if (nameRow < 0) {
            throw new FormulationException("Name row not found");
        }

        List<Integer> nutrientIndexes = new ArrayList<>();
        ignoredWords.clear();
        // The reserved set is reused for header words, which now apply to the cells of row 0.
        ignoredWords.addAll(Arrays.asList(new String[] {"reference name", "referencename", "price", "name", "availability"}));
        // Boxed Integers with -1 meaning not found; the comparisons below unbox them.
        Integer priceIndex = -1;
        Integer nameIndex = -1;
        Integer referenceNameIndex = -1;
        Integer availabilityIndex = -1;

        // The column count comes from row 0, so header cells decide which columns exist; a later
        // row with fewer cells fails when these indexes are used on it.
        for (int i = 0; i < request.getRows().get(0).getCells().size(); i++) {
            String wordName = request.getRows().get(0).getCells().get(i);
            if (wordName == null || wordName.length() == 0 || ignoredWords.contains(wordName.toLowerCase())) {
                if (wordName != null && wordName.toLowerCase().equals("price")) {
                    priceIndex = i;
                } else if (wordName != null && wordName.toLowerCase().equals("name")) {
                    nameIndex = i;
                } else if (wordName != null && (wordName.toLowerCase().equals("reference name") || wordName.toLowerCase().equals("referencename"))) {
                    referenceNameIndex = i;
                } else if (wordName != null && wordName.toLowerCase().equals("availability")) {
                    availabilityIndex = i;
                }
            } else {
                nutrientIndexes.add(i);
            }
        }

        if (priceIndex < 0) {
            throw new FormulationException("Price column not found");
        }
        if (nameIndex < 0) {
            throw new FormulationException("Name column not found");
        }
        if (referenceNameIndex < 0) {
            throw new FormulationException("Reference name column not found");
        }
        if (availabilityIndex < 0) {
            throw new FormulationException("Availability column not found");
        }

        return new ColumnIndexes(ingredientIndexes, nutrientIndexes, priceIndex, nameIndex, referenceNameIndex, nameRow, refNameRow, availabilityIndex, unitRow);
    }

    /**
     * Builds the cost objective: coefficient i is the price of the i-th ingredient row, parsed
     * with numberFormat, and the constant term is 0. The array is sized by getVariableCount, so
     * that count must be at least the number of ingredient rows or the store throws. A price cell
     * whose start cannot be read as a number throws ParseException.
     */
    public static LinearObjectiveFunction parsePrices(FormulationRequest request, ColumnIndexes cols) throws ParseException {
        double[] prices = new double[cols.getVariableCount()];
        int i = 0;
        for (Integer rowIndex : cols.ingredientRows) {
            String priceString = request.getRows().get(rowIndex).getCells().get(cols.priceColumn);
            Double priceValue = numberFormat.parse(priceString).doubleValue();
            prices[i] = priceValue;
            i++;
        }
        return new LinearObjectiveFunction(prices, 0);
    }

    /**
     * Counterpart of mapColumnReferences: finds the first header cell in row 0 labelled "reference
     * name" or "referencename" and maps every non-empty name below it to a row binding whose index
     * is the absolute row number. That number is the same value stored in ingredientRows, so
     * buildConstraints can turn it into a variable position with indexOf. A null header cell
     * before the label throws NullPointerException.
     */
    public static HashMap<String, IncludedBinding> mapRowReferences(FormulationRequest request) throws FormulationException {
        HashMap<String, IncludedBinding> map = new HashMap<>();
        // Get the column where the reference names are
        int nameColumn = -1;
        TableRow firstRow = request.getRows().get(0);
        for (int i = 0; i < firstRow.getCells().size(); i++) {
            if ("reference name".equals(firstRow.getCells().get(i)
                    .toLowerCase()) || "referencename".equals(firstRow.getCells().get(i)
                    .toLowerCase())) {
                nameColumn = i;
                break;
            }
        }

        if (nameColumn == -1) {
            throw new FormulationException("No reference name column found!");
        }

        // Row 0 is the header and is skipped. The key is lowercased, and a repeated name keeps its
        // last row.
        for (int i = 1; i < request.getRows().size(); i++) {
            String refName = request.getRows().get(i).getCells().get(nameColumn);
            if (refName != null && refName.length() > 0) {
                map.put(refName.toLowerCase(),
                        new IncludedBinding("row", refName.toLowerCase(), i));
            }
        }
        return map;
    }

    /**
     * Returns the lowercased names a rule applies to: the first token, then the token after each
     * "and" that directly follows it. For "Ca and P gt 1.2" that is [ca, p]; scanning stops at the
     * operator, so bound values joined by "and" in a between rule are not collected. A null or
     * empty rule yields an empty list.
     */
    public static ArrayList<String> parseReferenceNames(String constraint) {
        if (constraint == null || constraint.length() == 0) {
            return new ArrayList<>();
        }

        // There can be multiple spaces
        constraint = constraint.replaceAll("\\s+", " ");

        final String[] parts = constraint.toLowerCase()
                .split(" ");
        ArrayList<String> referenceNames = new ArrayList<>();
        int i = 0;
        referenceNames.add(parts[i]);
        i++;
        while ("and".equals(parts[i].toLowerCase())) {
            referenceNames.add(parts[i + 1].toLowerCase());
            i += 2;
        }
        return referenceNames;
    }

    /**
     * Translates one rule string into LinearConstraints over the ingredient variables. Tokens are
     * lowercased, the leading names joined by "and" are collected, the next token picks the
     * operator, and the numbers after it are parsed with numberFormat. A row reference puts a
     * coefficient on that ingredient's own variable; a column reference puts each ingredient's
     * value in that nutrient column on its variable. A null or empty rule yields an empty list,
     * and an unknown operator throws FormulationException.
     */
    public static List<LinearConstraint> buildConstraints(FormulationRequest request, ColumnIndexes variableCols,
            HashMap<String, IncludedBinding> referenceMap, String constraint) throws ParseException, FormulationException {
        final ArrayList<LinearConstraint> constraints = new ArrayList<>();
        if (constraint != null && constraint.length() != 0) {
            // There can be multiple spaces
            constraint = constraint.replaceAll("\\s+", " ");
            final String[] parts = constraint.toLowerCase().split(" ");
            int i = 0;
            ArrayList<String> referenceNames = new ArrayList<>();
            referenceNames.add(parts[i]);
            i++;
            while ("and".equals(parts[i].toLowerCase())) {
                referenceNames.add(parts[i + 1].toLowerCase());
                i += 2;
            }

            // Only the first name's binding decides between the row and column paths. A
            // parenthesised sum is not a map key, so this is null for one, and the sum branch
            // below does not read it.
            IncludedBinding referenceBinding = referenceMap.get(referenceNames.get(0));
            // Operator codes: 1 less than, 2 greater than, 3 between, 4 ratio.
            int operator = 0;

            // Parse the operator
            if ("lt".equals(parts[i]) || "lessthan".equals(parts[i])) {
                operator = 1;
            } else if ("gt".equals(parts[i]) || "greaterthan".equals(parts[i])) {
                operator = 2;
            } else if ("between".equals(parts[i]) || "btw".equals(parts[i])) {
                operator = 3;
            } else if ("/".equals(parts[i])) {
                // For "ca / p between 1.1 and 1.2" the tokens are [ca, /, p, between, 1.1, and,
                // 1.2]: i is 1 at the slash, the denominator p is appended as a second name, and i
                // moves to 3, so the bounds are read from positions 4 and 6 just as for a between
                // rule.
                operator = 4;
                referenceNames.add(parts[i + 1]);
                i = i + 2;
            } else {
                throw new FormulationException("Unknown operator: " + parts[i]);
            }

            ArrayList<Double> values = new ArrayList<>();
            // The first bound is the token right after the operator; for between and ratio the
            // second sits two tokens further on, past the "and".
            values.add(numberFormat.parse(parts[i + 1]).doubleValue());
            if (operator == 3 || operator == 4) {
                values.add(numberFormat.parse(parts[i + 3]).doubleValue());
                // Sorting makes values[0] the lower and values[1] the upper bound whatever order
                // the rule gives, so "btw 2 and 1" still yields the range 1 to 2.
                Collections.sort(values);
            }

            Relationship lowType = Relationship.LEQ;
            Relationship greatType = Relationship.GEQ;

            // Equation positions follow this list; indexOf maps an absolute row number to its
            // variable position.
            List<Integer> variableIndexes = variableCols.ingredientRows;
            if (operator == 4) {
                // For every ratio, we split it into two constraints
                // f. ex. "Ca / P between 1.1 and 1.2"
                // 1.1 <= (x1 + x2 + ...) / (y1 + y2 + ...) <= 1.2
                // This is written as:
                // -1.1 * (y1 + y2 + ...) + (x1 + x2 ...) >= 0
                // -1.2 * (y1 + y2 + ...) + (x1 + x2 ...) <= 0

                if (referenceBinding.type.equals("row")) {
                    // Pass 0 pairs the lower bound with GEQ and pass 1 the upper bound with LEQ,
                    // matching the sorted values. With rows, the numerator gets 1 and each
                    // denominator gets minus the bound, so "a / b btw 1.1 and 1.2" gives a - 1.1b
                    // >= 0 and a - 1.2b <= 0.
                    for (int index = 0; index < 2; index++) {
                        double[] equation = new double[variableCols.getVariableCount()];
                        // For every referenceName, find the variable in the index
                        for (String refName : referenceNames) {
                            int variableIndex = variableIndexes.indexOf(referenceMap.get(refName).index);
                            // indexOf returns a name's first position, so the numerator is
                            // recognised by being first in the list.
                            if (referenceNames.indexOf(refName) == 0) {
                                // Represents the x
                                equation[variableIndex] = 1.0;
                            } else {
                                // Represents the y
                                equation[variableIndex] = -values.get(index);
                            }
                        }
                        Relationship type;
                        if (index > 0) {
                            type = lowType;
                        } else {
                            type = greatType;
                        }
                        constraints.add(new LinearConstraint(equation, type, 0));
                    }
                } else {
                    // With columns, each ingredient's coefficient is its numerator nutrient value
                    // minus the bound times its denominator value; an ingredient with Ca 2 and P
                    // 1.5 under bound 1.1 gets 2 - 1.65 = 0.35.
                    for (int index1 = 0; index1 < 2; index1++) {
                        double[] equation = new double[variableCols.getVariableCount()];
                        // For every referenceName, find the variable in the index
                        for (String refName : referenceNames) {
                            int column = referenceMap.get(refName).index;
                            int refNameIndex = referenceNames.indexOf(refName);

                            int varIndex = 0;
                            for (Integer row2 : variableIndexes) {
                                TableRow row =
                                        request.getRows().get(row2);
                                // Cells go through numberFormat, so a cell that does not start
                                // with a number throws ParseException and aborts the whole rule.
                                double value = numberFormat.parse(row.getCells()
                                        .get(column)).doubleValue();
                                // The numerator assigns and denominators subtract, so several
                                // denominator names accumulate; this relies on the numerator being
                                // processed first, which holds because it heads the list.
                                if (refNameIndex == 0) {
                                    // Represents the x
                                    equation[varIndex] = value;
                                } else {
                                    // Represents the y
                                    equation[varIndex] -= values.get(index1) * value;
                                }
                                varIndex++;
                            }
                        }
                        Relationship type;
                        if (index1 > 0) {
                            type = lowType;
                        } else {
                            type = greatType;
                        }
                        constraints.add(new LinearConstraint(equation, type, 0));
                    }
                }
                // A ratio rule returns its two constraints here and never reaches the
                // single-equation code below.
                return constraints;
            }

            double[] equation1 = new double[variableCols.getVariableCount()];

            // A sum produced by expandPercentRule arrives as one token, which the "and" scan
            // leaves as the only name.
            if (referenceNames.get(0).startsWith("(")) {
                // The sum a % rule expands to, f. ex. "(1*ca+1*p-1.2)": each "factor*name" term
                // adds the factor times that name's row or column, and a plain number moves to the
                // other side of the bound, so "(1*ca+1*p-1.2) gt 0" reads as "ca and p gt 1.2".
                for (String term : referenceNames.get(0).replaceAll("[()]", "").split("(?<![0-9][eE])(?=[+-])")) {
                    // Terms come from splitting before each + or - sign except one following a
                    // digit and an exponent letter, so "1e-3*ca" stays whole; "(2*ca-1*p+0.5)"
                    // gives "2*ca", "-1*p" and "+0.5", each keeping its sign for
                    // Double.parseDouble.
                    String[] factors = term.split("\\*");
                    if (factors.length == 1) {
                        // A bare number adjusts the bound by its negation: with bound 0, the term
                        // -1.2 gives 0 - (-1.2) = 1.2.
                        values.set(0, values.get(0) - Double.parseDouble(term));
                        continue;
                    }
                    double factor = Double.parseDouble(factors[0]);
                    // The name after the first '*' is looked up as written, already lowercased;
                    // pieces after a second '*' are not read.
                    IncludedBinding termBinding = referenceMap.get(factors[1]);
                    if ("row".equals(termBinding.type)) {
                        // Coefficients are added, not assigned, so a name that appears in several
                        // terms sums its factors.
                        equation1[variableIndexes.indexOf(termBinding.index)] += factor;
                        continue;
                    }
                    for (int varIndex3 = 0; varIndex3 < variableIndexes.size(); varIndex3++) {
                        equation1[varIndex3] += factor * numberFormat.parse(request.getRows()
                                .get(variableIndexes.get(varIndex3)).getCells().get(termBinding.index)).doubleValue();
                    }
                }
            } else if (referenceBinding.type.equals("row")) {
                // For every referenceName, find the variable in the index
                for (String refName1 : referenceNames) {
                    // Each row name joined by "and" gets coefficient 1, so the rule bounds their
                    // combined inclusion: "a and b lt 0.2" means a + b <= 0.2.
                    int variableIndex1 =
                            variableIndexes.indexOf(referenceMap.get(refName1).index);
                    equation1[variableIndex1] = 1.0;
                }
            } else {
                // For every referenceName, find the variable in the index
                for (String refName1 : referenceNames) {
                    // Each named column adds its per-ingredient values, so "ca and p gt 3" bounds
                    // total Ca plus P in the mix; an ingredient with Ca 2 and P 1.5 gets
                    // coefficient 3.5.
                    int column2 = referenceMap.get(refName1).index;

                    int varIndex2 = 0;
                    for (Integer row3 : variableIndexes) {
                        TableRow row =
                                request.getRows().get(row3);
                        double value2 = numberFormat.parse(row.getCells()
                                .get(column2)).doubleValue();

                        equation1[varIndex2] += value2;
                        varIndex2++;
                    }
                }
            }

            // Commons Math LEQ and GEQ are inclusive, so lt and gt are enforced as <= and >=.
            if (operator == 1) {
                return Collections.singletonList(new LinearConstraint(equation1, lowType, values.get(0)));
            }

            if (operator == 2) {
                return Collections.singletonList(new LinearConstraint(equation1, greatType, values.get(0)));
            }

            // Both between constraints share one coefficient array, the upper bound with LEQ and
            // the lower with GEQ.
            if (operator == 3) {
                return Arrays.asList(new LinearConstraint(equation1, lowType, values.get(1)),
                        new LinearConstraint(equation1, greatType, values.get(0)));
            }

            throw new FormulationException(
                    "Unhandled operator: " + ((operator == 1) ? "LESS_THAN" : ((operator == 2)
                            ? "GREATER_THAN"
                            : ((operator == 3) ? "BETWEEN"
                                    : ((operator == 4) ? "RATIO" : "null")))));
        }
        return constraints;
    }

    /**
     * Turns the solver's point into the response. Position k of the point belongs to the k-th
     * ingredient row, so the counter also advances for unavailable rows, keeping later rows
     * aligned while leaving those rows out of the ingredient list. The response carries the
     * ingredient amounts and success set to true.
     */
    public static SimpleBinding buildResult(FormulationRequest request, ColumnIndexes variableCols, PointValuePair solution) throws ParseException {
        List<IngredientResult> ingredients = new ArrayList<>();
        int index1 = 0;
        for (Integer row : variableCols.ingredientRows) {
            // Only the exact lowercase text "false" marks an ingredient unavailable; any other
            // value, including a null cell, counts as available.
            if ("false".equals(request.getRows().get(row).getCells().get(variableCols.availabilityColumn))) {
                index1++;
                continue;
            }
            IngredientResult ingredient = new IngredientResult();
            final String referenceName = request.getRows().get(row).getCells().get(variableCols.referenceNameColumn);
            final String name = request.getRows().get(row).getCells().get(variableCols.nameColumn);
            String priceString = request.getRows().get(row).getCells().get(variableCols.priceColumn);
            Double priceValue = numberFormat.parse(priceString).doubleValue();
            double value = solution.getPoint()[index1];
            ingredient.amount = value;
            ingredients.add(ingredient);

            index1++;
        }

        List<SimpleBinding> analysis = new ArrayList<>();
        // For each nutrient column the mix content is the inclusion-weighted sum over all
        // ingredient rows, e.g. inclusions 0.6 and 0.4 with values 10 and 20 give 14. These cells
        // go through Double.parseDouble, which throws NumberFormatException, not ParseException,
        // on text it cannot read.
        for (Integer col : variableCols.nutrientColumns) {
            int index = 0;
            double value1 = 0.0;
            for (Integer row4 : variableCols.ingredientRows) {
                final double ingredientInclusion = solution.getPoint()[index];
                final double nutrientValue =
                        Double.parseDouble(request.getRows().get(row4).getCells().get(col));
                value1 += ingredientInclusion * nutrientValue;
                index++;
            }

            SimpleBinding analysisEntry = new SimpleBinding(2);
            String nutrientName = request.getRows().get(variableCols.nameRow).getCells().get(col);
            String nutrientReferenceName = request.getRows().get(variableCols.referenceNameRow).getCells().get(col);
            Integer unitRow = variableCols.unitRow;
            if (unitRow != null) {
                String unit = request.getRows().get(unitRow).getCells().get(col);
            }
            analysis.add(analysisEntry);
        }

        SimpleBinding response = new SimpleBinding(0);
        response.ingredients = ingredients;
        Double totalCost = solution.getValue();
        response.success = true;
        return response;
    }

    /**
     * Convert a % rule to one or two regular rules,
     * f. ex. "Ca and P %gt 1.2" becomes "(1*Ca+1*P-1.2) gt 0"
     */
    public static String[] expandPercentRule(String rule) throws FormulationException {
        // A rule without % comes back unchanged as a one-element array, so callers can always loop
        // over the result.
        if (!rule.contains("%")) {
            return new String[] {rule};
        }

        // Splits on single spaces and keeps the original case; names are lowercased later when
        // buildConstraints parses the expanded rule. Only a lowercase "and" joins names here.
        final String[] parts = rule.split(" ");
        ArrayList<String> referenceNames = new ArrayList<>();
        int i = 0;
        referenceNames.add(parts[i]);
        i++;
        while (i < parts.length && parts[i].equals("and")) {
            referenceNames.add(parts[i + 1]);
            i += 2;
        }

        // For "Ca and P %gt 1.2" the operator is at index 3 and the value at index 4.
        String operator = parts[i];
        String constraintValueString = parts[i + 1];

        // Every name enters the sum with factor 1, giving "(1*Ca+1*P" before the bound is
        // appended.
        String sumStr = "(";
        for (int j = 0; j < referenceNames.size(); j++) {
            if (j > 0) {
                sumStr = sumStr + "+";
            }
            sumStr = sumStr + "1*" + referenceNames.get(j);
        }

        String newRule1;
        if (operator.equals("%gt") || operator.equals("%greaterthan")) {
            // The bound moves into the sum with its sign flipped, "%gt -0.5" appending "+0.5" and
            // "%gt 1.2" appending "-1.2", and the relation then compares the sum with 0.
            if (constraintValueString.startsWith("-")) {
                sumStr = sumStr + "+" + constraintValueString.substring(1);
            } else {
                sumStr = sumStr + "-" + constraintValueString;
            }
            newRule1 = sumStr + ") gt 0";
            return new String[] {newRule1};
        } else if (operator.equals("%lt") || operator.equals("%lessthan")) {
            if (constraintValueString.startsWith("-")) {
                sumStr = sumStr + "+" + constraintValueString.substring(1);
            } else {
                sumStr = sumStr + "-" + constraintValueString;
            }
            newRule1 = sumStr + ") lt 0";
            return new String[] {newRule1};
        } else if (operator.equals("%btw") || operator.equals("%between")) {
            // A between rule reads values at i+1 and i+3, so fewer than i+4 tokens means the
            // second value is missing.
            if (parts.length <= i + 3) {
                throw new FormulationException("%btw rule has not enough values: " + rule);
            }
            // Values go through Float.valueOf, not numberFormat, so grouping commas throw
            // NumberFormatException; Float.toString writes them back, e.g. 1 becomes "1.0".
            Float constraintValueString1 = Float.valueOf(parts[i + 1]);
            Float constraintValueString2 = Float.valueOf(parts[i + 3]);

            // Find the max and min
            Float temp1;
            Float temp2;
            // The smaller value becomes the gt rule and the larger the lt rule, so "Ca %btw 2 and
            // 1" gives "(1*Ca-1.0) gt 0" and "(1*Ca-2.0) lt 0".
            if (constraintValueString1 > constraintValueString2) {
                temp1 = constraintValueString2;
                temp2 = constraintValueString1;
            } else {
                temp1 = constraintValueString1;
                temp2 = constraintValueString2;
            }

            String[] newRules = new String[2];
            Float[] valueArr = new Float[] {temp1, temp2};
            for (int j1 = 0; j1 < 2; j1++) {
                String boundStr;
                // A negative bound is written as + its magnitude so the sum never contains "--".
                if (valueArr[j1] < 0.0F) {
                    boundStr = sumStr + "+" + Float.toString(-valueArr[j1]);
                } else {
                    boundStr = sumStr + "-" + Float.toString(valueArr[j1]);
                }
                if (j1 == 0) {
                    newRules[j1] = boundStr + ") gt 0";
                } else {
                    newRules[j1] = boundStr + ") lt 0";
                }
            }
            return newRules;
        }
        throw new FormulationException("Unexpected rule syntax: " + rule);
    }

    /**
     * Runs one full formulation for the request held by the session. A FormulationException from
     * mapping, column detection or rule parsing propagates to the caller, while any solver failure
     * comes back as a response with success false.
     */
    public static SimpleBinding calculate(SessionManager sesMan) throws FormulationException {
        // The session's delegate must be a FormulationRequest; anything else fails the cast with
        // ClassCastException.
        FormulationRequest request =
                (FormulationRequest) sesMan.delegate;
        final HashMap<String, IncludedBinding> referenceMap = new HashMap<>();
        // Row names go in first and column names second, so a name used for both a row and a
        // column resolves to the column binding.
        referenceMap.putAll(mapRowReferences(request));
        referenceMap.putAll(mapColumnReferences(request));

        ColumnIndexes cols = getColumnIndexes(request);

        final List<LinearConstraint> constraints = new ArrayList<>();

        List<String> disabledIngredientRefNames = new ArrayList<>();
        // Unavailable ingredients are found through row bindings, so an ingredient without a
        // reference name is not collected; the stored name is the lowercased key, which matches
        // what parseReferenceNames returns.
        for (IncludedBinding row : referenceMap.values()) {
            if ("row".equals(row.type) &&
                    "false".equals(request.getRows().get(row.index).getCells()
                            .get(cols.availabilityColumn))) {
                disabledIngredientRefNames.add(row.name);
            }
        }

        for (String constraint : request.getRules()) {
            try {
                // Expand % rule to multiple regular rules
                for (String operation : expandPercentRule(constraint)) {
                    // An expanded % rule has the whole parenthesised sum as its only name, which
                    // never matches an ingredient name, so such rules are never skipped.
                    ArrayList<String> refNames = parseReferenceNames(operation);
                    // Skip the rule if all of its refnames are disabled ingredients,
                    // warn if only some of them are
                    boolean skipThisConstraint = true, warnDisabledIngredient = false;
                    for (String refName : refNames) {
                        if (disabledIngredientRefNames.contains(refName)) {
                            warnDisabledIngredient = true;
                        } else {
                            skipThisConstraint = false;
                        }
                    }
                    // An empty rule yields no names, leaves skipThisConstraint true and is dropped
                    // with the skip message.
                    if (skipThisConstraint) {
                        System.out.println(
                                "Rule was skipped because all references are disabled: " +
                                        constraint);
                        continue;
                    }
                    if (warnDisabledIngredient) {
                        System.out.println(
                                "WARNING - the following rule has one or more ingredients disabled and will probably break the calculation: " +
                                        constraint);
                    }
                    constraints.addAll(buildConstraints(request, cols, referenceMap, operation));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                throw new FormulationException(e.getMessage());
            }
        }

        // Add a constraint for disabled ingredients if there are any
        if (disabledIngredientRefNames.size() > 0) {
            // The unavailable ingredients become one ordinary rule, e.g. "a and b lt 0.000001",
            // which buildConstraints reads as a + b <= 0.000001, holding each non-negative
            // inclusion at about zero.
            String disabledString = "";
            for (int i = 0; i < disabledIngredientRefNames.size(); i++) {
                disabledString += disabledIngredientRefNames.get(i);
                if (i < disabledIngredientRefNames.size() - 1) {
                    disabledString += " and ";
                }
            }
            disabledString += " lt 0.000001";
            try {
                for (String operation : expandPercentRule(disabledString)) {
                    constraints.addAll(buildConstraints(request, cols, referenceMap, operation));
                }
            } catch (ParseException e) {
                throw new FormulationException(e.getMessage());
            }
        }

        // Add general constraint, sum of all recipe should be about 1
        double[] equation = new double[cols.getVariableCount()];
        double[] equation2 = new double[cols.getVariableCount()];
        for (int i = 0; i < cols.getVariableCount(); i++) {
            equation[i] = 1.0;
            equation2[i] = 1.0;
        }
        // The total is bounded to the range 0.999 to 1.001, so each inclusion reads as a fraction
        // of the mix, such as 0.6 and 0.4.
        constraints.addAll(Arrays.asList(new LinearConstraint(equation, Relationship.LEQ,1.001),
                new LinearConstraint(equation2, Relationship.GEQ, 0.999)));

        // The prices form the objective function to minimize
        LinearObjectiveFunction objectiveFunction = null;
        try {
            objectiveFunction = parsePrices(request, cols);
        } catch (ParseException e) {
            throw new FormulationException(e.getMessage());
        }

        // The solver minimises total price with every variable non-negative, and MaxIter.unlimited
        // places no cap on iterations.
        SimplexSolver solver = new SimplexSolver();
        PointValuePair solution = null;
        try {
            MaxIter solverInstance = MaxIter.unlimited();
            solution = solver.optimize(solverInstance, objectiveFunction,
                    new LinearConstraintSet(constraints), GoalType.MINIMIZE, new NonNegativeConstraint(true));
        } catch (Exception e) {
            // Any exception from optimize, including the solver's no-feasible-solution and
            // unbounded errors, lands here, so the caller gets success false without the cause.
            SimpleBinding response = new SimpleBinding(0);
            response.success = false;
            return response;
        }

        try {
            return buildResult(request, cols, solution);
        } catch (ParseException e) {
            throw new FormulationException(e.getMessage());
        }
    }

    /**
     * Checks the request without solving it and returns null when nothing was found, otherwise the
     * ValidationResult holding readable messages. Rules are tokenised the same way
     * buildConstraints does it, but % rules are checked as written, not expanded. Each failed
     * check adds a message rather than throwing.
     */
    public static ValidationResult validateInput(SessionManager sesMan) {
        FormulationRequest request =
                (FormulationRequest) sesMan.delegate;
        ValidationResult errors = new ValidationResult(1);

        // Ensure all references are correct
        HashMap<String, IncludedBinding> map = new HashMap<>();

        // A missing reference-name column or row becomes a message while the other map is still
        // built, so the name checks below run against whatever was found.
        try {
            map.putAll(mapRowReferences(request));
        } catch (FormulationException e) {
            errors.messages.add("Reference name column is missing!");
        }
        try {
            map.putAll(mapColumnReferences(request));
        } catch (FormulationException e) {
            errors.messages.add("Reference name row is missing!");
        }
        // Gathers names from every rule for one invalid-name check after the loop.
        ArrayList<String> referenceNames1 = new ArrayList<>();

        // Some basic validation of the constraint syntax
        for (String constraintStr1 : request.getRules()) {
            final String constraintStr;
            if (constraintStr1 == null || constraintStr1.length() == 0) {
                continue;
            }

            // There can be multiple spaces
            constraintStr = constraintStr1.replaceAll("\\s+", " ");

            final String[] parts =
                    constraintStr.toLowerCase().split(" ");
            int index1 = 0;
            referenceNames1.add(parts[index1]);
            index1++;
            // Holds only the names after each "and", not the first name of the rule.
            ArrayList<String> duplicateNames = new ArrayList<>();
            while ("and".equals(parts[index1].toLowerCase())) {
                referenceNames1.add(parts[index1 + 1]);
                duplicateNames.add(parts[index1 + 1]);
                index1 += 2;
            }

            final HashSet<String> validKeywords = new HashSet<>(
                    Arrays.asList("lessthan", "lt", "greaterthan", "gt", "between", "btw", "/",
                            "%lessthan", "%lt", "%greaterthan", "%gt", "%between", "%btw"));
            // The % operators are accepted here in their written form; those rules reach
            // buildConstraints only after expandPercentRule.
            if (!validKeywords.contains(parts[index1])) {
                errors.messages.add("Unknown keyword: " + parts[index1]);
            }

            // Ensure the combined reference names are all of the same type
            if (duplicateNames.size() > 1) {
                // Only rules with at least two names after the first are compared; a name missing
                // from the map throws inside the try and ends this check for the rule, leaving it
                // to the invalid-name check.
                try {
                    String duplName0 =
                            map.get(duplicateNames.get(0)).type;
                    for (String duplName1 : duplicateNames) {
                        if (!map.get(duplName1).type.equals(duplName0)) {
                            errors.messages.add(
                                    "These two reference names are not from the same type: " +
                                            duplName1 + " - " + duplicateNames.get(0));
                        }
                    }
                } catch (Exception ex) {}
            }

            // A ratio must read "X / Y btw A and B": relative to the slash, the keyword is at +2,
            // the bounds at +3 and +5 and the "and" at +4.
            if (parts[index1].equals("/")) {
                // Find invalid numbers
                if (!NumberUtil.isNumber(parts[index1 + 3])) {
                    errors.messages.add("Not a valid number: " + parts[index1 + 3]);
                }
                if (!NumberUtil.isNumber(parts[index1 + 5])) {
                    errors.messages.add("Not a valid number: " + parts[index1 + 5]);
                }
                if (!"btw".equals(parts[index1 + 2]) && !"between".equals(parts[index1 + 2])) {
                    errors.messages.add("Correct syntax is: X / Y between 1 and 2");
                }
                if (!"and".equals(parts[index1 + 4])) {
                    errors.messages.add("Correct syntax is: X / Y between 1 and 2");
                }
            } else {
                // Find invalid numbers
                if (!NumberUtil.isNumber(parts[index1 + 1])) {
                    errors.messages.add("Not a valid number: " + parts[index1 + 1]);
                }
                // Extra tokens are allowed only for between-style rules: "ca gt 1 2" reports "Too
                // much data, did you mean between X and ...? gt 1 2", and "ca btw 1 and 2 3"
                // reports "Too much data: 2".
                if (parts.length > index1 + 2) {
                    if ("and".equals(parts[index1 + 2]) ||
                            "between".equals(parts[index1]) || "btw".equals(parts[index1])) {
                        if (parts.length > index1 + 4) {
                            errors.messages.add("Too much data: " + parts[index1 + 3]);
                        }
                    } else {
                        errors.messages.add("Too much data, did you mean between X and ...? " +
                                        parts[index1] + " " + parts[index1 + 1] + " " +
                                        parts[index1 + 2]);
                    }
                }

                // Validation of "between X and Y"
                if ("btw".equals(parts[index1]) || "between".equals(parts[index1])) {
                    // Exactly four tokens from the keyword on are required, as in "between 1 and
                    // 2".
                    if (parts.length != index1 + 4) {
                        errors.messages.add("Syntax should be 'between X and Y': " + constraintStr);
                    } else if (!NumberUtil.isNumber(parts[index1 + 1]) ||
                            !NumberUtil.isNumber(parts[index1 + 3])) {
                        errors.messages.add(
                                "Syntax should be 'between X and Y' where X and Y are numbers: " +
                                        constraintStr);
                    } else if (!"and".equals(parts[index1 + 2])) {
                        errors.messages.add(
                                "Syntax should be 'between X and Y', but no 'and' found: " +
                                        constraintStr);
                    }
                }
            }

        }

        // Ensure reference names that contain a ratio, are added separately
        // F. ex. Ca/P needs to return 'Ca' and 'P' in the statement
        HashSet<String> newRefs = new HashSet<>();
        Iterator<String> it = referenceNames1.iterator();
        while (it.hasNext()) {
            String str = it.next();
            // A parenthesised sum is kept whole even if it contains a slash; any other name with a
            // slash, such as "ca/p", is replaced by its parts.
            if (!(str.startsWith("(") && str.endsWith(")")) && str.contains("/")) {
                newRefs.addAll(Arrays.asList(str.split("/")));
                it.remove();
            }
        }
        referenceNames1.addAll(newRefs);

        // Find the invalid reference names
        HashSet<String> allValidRefNames = new HashSet<>(map.keySet());
        // What remains after removing the known keys is the set of unknown names, each reported
        // once.
        HashSet<String> intersect = new HashSet<>(referenceNames1);
        intersect.removeAll(allValidRefNames);

        // Remove the sums
        it = intersect.iterator();
        // Parenthesised sums are not map keys, so they are dropped here rather than reported; the
        // names inside them are not checked.
        while (it.hasNext()) {
            String str = it.next();
            if (str.startsWith("(") && str.endsWith(")")) {
                it.remove();
            }
        }

        if (intersect.size() > 0) {
            errors.messages.add("The following names are invalid: " + intersect.toString());
        }

        // Validation of the actual table data
        try {
            // Every nutrient cell of every ingredient row must pass NumberUtil.isNumber; each
            // failing cell is reported with its zero-based row and column index.
            ColumnIndexes cols = getColumnIndexes(request);
            for (int row : cols.ingredientRows) {
                for (int column : cols.nutrientColumns) {
                    final String value = request.getRows().get(row).getCells().get(column);
                    if (!NumberUtil.isNumber(value)) {
                        errors.messages.add("The value in row " + row + " and column " +
                                column + " doesn't appear to be a valid number: " + value);
                    }
                }
            }
        } catch (FormulationException e) {
            // A missing required row or column is reported with getColumnIndexes's own message,
            // and the cell checks are skipped.
            errors.messages.add(e.getMessage());
        }

        // Returning null rather than an empty result signals a valid request.
        if (errors.messages.size() == 0) {
            return null;
        }
        return errors;
    }
}
