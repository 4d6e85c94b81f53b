/*
 * Declared as an annotation, but its members here are just two string constants.
 */
package nl.bribelor.torrerio.model.entity.user;

/**
 * Allowed values for the concentrateBrand field, sent as-is in JSON.
 */
public @interface ConcentrateBrand {
    String GENERAL = "general";
    String INTRACO = "intraco";
}
