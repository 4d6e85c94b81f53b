/*
 * Tests whether text parses as a double, ignoring surrounding spaces: " 2.5 " and "1e3" pass,
 * while "1,5" and null fail.
 */
package util;

/**
 * Checks on numbers written as text.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /**
     * True when the text is a decimal number with '.' as the decimal point.
     */
    public static boolean isNumber(String value) {
        if (value == null) {
            return false;
        }
        try {
            Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
