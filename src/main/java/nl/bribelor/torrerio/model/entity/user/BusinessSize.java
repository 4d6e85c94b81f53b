/*
 * Groups fixed string codes for business size as constants of an annotation type. There are three
 * tonnage-per-year bands, three bands each for layers, pigs and broilers, and a separate OTHER
 * value.
 */
package nl.bribelor.torrerio.model.entity.user;

/**
 * Information about the size of the business
 */
public @interface BusinessSize
{
    public static final String LT_1000_TONS_YEAR = "lt_1000_tons_year";
    public static final String BTW_1000_10000_TONS_YEAR = "1000_10000_tons_year";
    public static final String GT_10000_TONS_YEAR = "gt_10000_tons_year";

    public static final String LAYERS_LT_1000 = "layers_lt_1000";
    public static final String LAYERS_1000_10000 = "layers_1000_10000";
    public static final String LAYERS_GT_10000 = "layers_gt_10000";

    public static final String PIGS_LT_500 = "pigs_lt_500";
    public static final String PIGS_500_2000 = "pigs_500_2000";
    public static final String PIGS_GT_2000 = "pigs_gt_2000";

    public static final String BROILERS_LT_1000 = "broilers_lt_1000";
    public static final String BROILERS_1000_10000 = "broilers_1000_10000";
    public static final String BROILERS_GT_1000 = "broilers_gt_10000";

    /**
     * OTHER sits outside the banded groups, and its value carries no range.
     */
    public static final String OTHER = "other";
}
