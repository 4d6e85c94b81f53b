// Stand-in for the runtime's cast check: a null where an object is expected fails.
package runtime;

public final class Checks {
    public static void checkCast(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
