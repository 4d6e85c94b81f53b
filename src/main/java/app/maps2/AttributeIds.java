package app.maps2;

/**
 * A list of attribute ids to find defined values in TypedArrays.
 */
public abstract class AttributeIds {
    /**
     * Each value's position here is its index in a TypedArray read with this list, so order and
     * length must stay fixed.
     */
    public static final int[] attributeIds = {2130968619, 2130968636, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700,
            2130968701, 2130968702, 2130969039, 2130969040, 2130969041, 2130969042, 2130969129, 2130969132, 2130969133,
            2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969510,
            2130969535};
}
