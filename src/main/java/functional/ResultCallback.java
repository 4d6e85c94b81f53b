package functional;

/**
 * Two-argument callback; both arguments are untyped Object values.
 */
public interface ResultCallback {
    void accept(Object arg1, Object arg2);
}
