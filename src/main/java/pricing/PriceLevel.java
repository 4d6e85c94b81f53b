/*
 * Each constant carries a string resource id and a colour resource id, fixed in its declaration
 * and read through the static accessors. Reordering the constants therefore shifts both their
 * dialog position and the price derived from them.
 */
package pricing;

import nl.bribelor.torrerio.R;

/**
 * The price level of a roughage, most expensive first: the ordinal is the position in the price
 * level dialog, and app/ui2/DialogClickListener turns ordinal 0..4 into the prices 5.0..1.0.
 */
public enum PriceLevel {
    /**
     * PRICE_5 has ordinal 0 and so gives the price 5.0, while PRICE_2 has ordinal 3 and gives 2.0.
     */
    PRICE_5(R.string.price_level_5, R.color.price_level_5),
    PRICE_4(R.string.price_level_4, R.color.price_level_4),
    PRICE_3(R.string.price_level_3, R.color.price_level_3),
    PRICE_2(R.string.price_level_2, R.color.price_level_2),
    PRICE_1(R.string.price_level_1, R.color.price_level_1);

    private final int label;
    private final int color;

    PriceLevel(int label, int color) {
        this.label = label;
        this.color = color;
    }

    /** The string resource that names the level. */
    public static int labelOf(PriceLevel level) {
        // Passing a null level throws NullPointerException in either accessor.
        return level.label;
    }

    /** The colour resource that marks the level. */
    public static int colorOf(PriceLevel level) {
        return level.color;
    }
}
