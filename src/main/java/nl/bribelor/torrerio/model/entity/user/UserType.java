/*
 * Annotation type whose String constants are the user type values meant for fields marked with it.
 */
package nl.bribelor.torrerio.model.entity.user;

public @interface UserType {
    String FEED_MILLER = "feed_miller";
    String ADVISOR = "advisor";
    String FARMER = "farmer";
    String OTHER = "other";
}
