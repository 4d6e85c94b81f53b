/*
 * Gives each label a chip colour: the first lookup of a label, ignoring case, takes the next
 * palette entry and stores it in a shared static map, so later lookups return the same colour and
 * label chips and filter chips with the same name match. The colour a label gets depends on the
 * order in which new labels are first looked up.
 */
package app.suppliers;

import android.graphics.Color;

import java.util.HashMap;

public abstract class LabelColors {
    public static final int[] palette = new int[]{
            Color.parseColor("#ef9a9a"), // red 200
            Color.parseColor("#FFCC80"), // orange 200
            Color.parseColor("#9FA8DA"), // indigo 200
            Color.parseColor("#FFF59D"), // yellow 200
            Color.parseColor("#C5E1A5"), // lightgreen 200
            Color.parseColor("#FFE082"), // amber 200
            Color.parseColor("#90CAF9"), // blue 200
            Color.parseColor("#80CBC4"), // teal 200
            Color.parseColor("#A5D6A7"), // green 200
            Color.parseColor("#E6EE9C"), // lime 200
            Color.parseColor("#CE93D8"), // purple 200
            Color.parseColor("#757575"), // grey 600
            Color.parseColor("#B39DDB"), // deeppurple 200
            Color.parseColor("#81D4FA"), // lightblue 200
            Color.parseColor("#FFAB91"), // deeporange 200
            Color.parseColor("#80DEEA"), // cyan 200
            Color.parseColor("#BCAAA4"), // brown 200
            Color.parseColor("#78909C"), // bluegrey 400
            Color.parseColor("#F48FB1"), // pink 200
    };

    public static final HashMap colorCache = new HashMap();

    public static int colorFor(String label) {
        Integer savedColor = (Integer) colorCache.get(label.toLowerCase());

        if(savedColor != null) {
            return savedColor;
        }

        // The index is one past the cache size before insertion: the first new label gets
        // palette[1], the second palette[2], and the nineteenth wraps to palette[0], after which
        // colours repeat.
        int color = palette[(1 + colorCache.size()) % palette.length];
        colorCache.put(label.toLowerCase(), color);

        return color;
    }

}
