package di.provider;

import dagger.internal.Preconditions;
import dagger.Lazy;

import javax.inject.Provider;

public final class DoubleCheck implements Provider, Lazy {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider delegate) {
        this.delegate = delegate;
    }

    /** Returns a {@link Lazy} that caches the value from the given delegate provider. */
    public static Lazy wrapIfNeeded(Provider delegate) {
        return delegate instanceof Lazy
                ? (Lazy) delegate
                : new DoubleCheck((Provider) Preconditions.checkNotNull(delegate));
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider.
     */
    public static Provider wrapOnce(Provider provider) {
        return Preconditions.checkNotNull(provider) instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    /**
     * Checks whether the provider has already been initialized. It is possible that our current
     * Thread is being recursed into from further down our current stack (because of a circular
     * dependency), which would set the provider instance. If there is a difference between the value
     * that should be returned and the cached value, throw an IllegalStateException.
     */
    public static Object checkSameInstance(Object expected, Object newValue) {
        if (expected != UNINITIALIZED && expected != newValue) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + expected
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = checkSameInstance(instance, result);

                    /* Null out the delegate field so it can be garbage collected. */
                    delegate = null;
                }
            }
        }
        return result;
    }
}
