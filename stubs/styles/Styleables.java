// Stand-in for AndroidX core's gradient colour styleables (R.styleable.GradientColor, GradientColorItem).
package styles;

public final class Styleables {
    public static final int[] gradientColor = androidx.core.R.styleable.GradientColor;
    public static final int[] gradientColorItem = androidx.core.R.styleable.GradientColorItem;

    private Styleables() {
    }
}
