/*
 * One-argument function from an untyped Object to another Object.
 */
package functional;

public interface Transformer {
    Object transform(Object arg1);
}
