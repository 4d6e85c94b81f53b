// Stand-in for the compiler's string-concatenation helper: a builder that already holds both parts.
package text;

public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
