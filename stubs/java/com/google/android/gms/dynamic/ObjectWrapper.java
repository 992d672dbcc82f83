// Stand-in for Google Play services' ObjectWrapper: wraps an object to hand it across.
package com.google.android.gms.dynamic;

/**
 * Plain holder only: unlike Play services' ObjectWrapper, it has no unwrap.
 */
public final class ObjectWrapper<T> {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
