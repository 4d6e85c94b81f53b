/*
 * Stateless helpers for building strings and checking for null.
 */
package util;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Joins the string forms of the parts, writing "null" for a null part. */
    public static String concat(Object... parts) {
        // With no parts the result is the empty string; concat("a", 1, null) gives "a1null".
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the number to the text: append(3, "size: ") gives "size: 3". */
    public static String append(int value, String text) {
        // Any int is written in decimal, so append(-2, "x") gives "x-2".
        return text + value;
    }

    /** Fails on a null item, as the callers' collection of listeners holds none. */
    public static void checkItem(Object item) {
        if (item == null) {
            // The exception carries no message.
            throw new NullPointerException();
        }
    }
}
