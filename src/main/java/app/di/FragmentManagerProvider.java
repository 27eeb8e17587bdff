/*
 * Dagger factory for the FragmentManager that ActivityModule.provideFragmentManager returns; each
 * get() calls the module again, keeping no instance, and a null result makes
 * checkNotNullFromProvides throw NullPointerException rather than inject null.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of ActivityModule.provideFragmentManager.
 */
public final class FragmentManagerProvider implements Factory<FragmentManager> {
    private final ActivityModule module;

    public FragmentManagerProvider(ActivityModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        return provide(module);
    }

    public static FragmentManagerProvider create(ActivityModule module) {
        return new FragmentManagerProvider(module);
    }

    public static FragmentManager provide(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager());
    }
}
