// Stand-in for the Play services argument check.
package guards;

public final class Guard {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
