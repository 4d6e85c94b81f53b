/*
 * Runtime retention is what lets Gson's FieldAttributes.getAnnotation find this annotation, and it
 * applies only to fields.
 */
package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps a field out of the JSON the app sends. With fromDeserialization left true it is also left
 * unread in the JSON the app receives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Exclude {
    boolean fromDeserialization() default true;
}
