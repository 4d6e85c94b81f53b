// Stand-in for the compiler's backport of Math.fma (fused multiply-add) that the merged classes call under this name.
package A0;

public final class a_2 {
    private a_2() {
    }

    /** a * b + c. */
    public static double c(double a, double b, double c) {
        return Math.fma(a, b, c);
    }
}
