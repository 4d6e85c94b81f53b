/*
 * Single-method callback that takes and returns untyped values, which each implementation casts.
 */
package app.eventstore;

public interface SqlFunction {
   Object apply(Object ctx);
}
