// DBFlow replacement (the library is not served): quotes an SQL name in backticks.
package naming;

public final class NameUtils {

    private NameUtils() {
    }

    /** "_id" and "`_id`" both give "`_id`"; "*" and names with a dot or a bracket stay as they are. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || name.contains(".") || name.contains("(")
                || (name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
