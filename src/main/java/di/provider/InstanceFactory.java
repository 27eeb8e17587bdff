/*
 * Provider that returns the object given at creation on every get call. The factory method of
 * rejects null, so only the private NULL_INSTANCE holds null.
 */
package di.provider;

import dagger.internal.Preconditions;
import dagger.Lazy;

/** Factory that returns a single instance. */
public final class InstanceFactory implements ScopedProvider, Lazy {
    private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

    private final Object instance;

    private InstanceFactory(final Object instance) {
        this.instance = instance;
    }

    public static ScopedProvider of(Object instance) {
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }
}
