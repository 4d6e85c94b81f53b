// Stand-in for the Google host (Play services).
package com.google.android.gms.dynamic;

// Wraps an object of this process for a Binder call.
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper remote) {
        // Anything else throws here; the library also reads the wrapped object from the binder's
        // single declared field.
        if (remote instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) remote).wrapped;
        }
        throw new IllegalArgumentException("The object is not from this process");
    }
}
