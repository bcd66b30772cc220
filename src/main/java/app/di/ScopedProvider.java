package app.di;

import javax.inject.Provider;

/**
 * Provider that asks its delegate once and returns the cached result afterwards.
 */
public final class ScopedProvider implements Provider {

    /** Sentinel meaning "not yet initialised". */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider factory;
    public volatile Object cachedValue;

    /**
     * Wraps {@code delegate} in a singleton-scoped provider.
     *
     * <p>If {@code delegate} is already a {@link ScopedProvider}, it is returned
     * as-is to prevent double-wrapping.
     *
     * @param delegate the provider to wrap
     * @return the wrapped provider (or {@code delegate} if already scoped)
     */
    public static Provider wrap(Provider delegate) {
        if (delegate instanceof ScopedProvider) return delegate;
        ScopedProvider scoped = new ScopedProvider();
        scoped.cachedValue = UNINITIALIZED;
        scoped.factory = delegate;
        return scoped;
    }

    @Override
    public final Object get() {
        Object result = cachedValue;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cachedValue;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    Object current = cachedValue;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning "
                                + "different results: " + current + " & " + result
                                + ". This is likely due to a circular dependency.");
                    }
                    cachedValue = result;
                    // Allow the factory to be garbage-collected
                    factory = null;
                }
            }
        }
        return result;
    }
}
