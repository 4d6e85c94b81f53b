/*
 * Subtracts one without any range check, so code 0 gives -1.
 */
package ordinals;

/**
 * Turns the 1-based codes that the views store for their enum choices into ordinals: 1 gives 0,
 * 2 gives 1.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
