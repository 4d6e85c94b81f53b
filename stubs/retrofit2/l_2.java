// Stand-in for AndroidX core's gradient colour stops (GradientColorInflaterCompat.ColorStops), merged under this name.
package retrofit2;

import java.util.List;

public final class l_2 {
    /** The colours (int[]) and their offsets (float[]). */
    public final Object k;
    public final Object l;

    public l_2(List<Integer> colors, List<Float> offsets) {
        int[] colorArray = new int[colors.size()];
        float[] offsetArray = new float[offsets.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = colors.get(i);
            offsetArray[i] = offsets.get(i);
        }
        this.k = colorArray;
        this.l = offsetArray;
    }

    public l_2(int startColor, int endColor) {
        this.k = new int[]{startColor, endColor};
        this.l = new float[]{0.0f, 1.0f};
    }

    public l_2(int startColor, int centerColor, int endColor) {
        this.k = new int[]{startColor, centerColor, endColor};
        this.l = new float[]{0.0f, 0.5f, 1.0f};
    }
}
