/*
 * Annotation type whose String constants are the gender values meant for fields and parameters
 * marked with it.
 */
package nl.bribelor.torrerio.model.entity.user;

public @interface Gender {
    String MALE = "male";
    String FEMALE = "female";
    String UNSPECIFIED = "unspecified";
}
