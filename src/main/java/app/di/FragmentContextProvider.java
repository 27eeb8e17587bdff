/*
 * Dagger factory for the fragment's Context: get() and the static provide() both call
 * FragmentModule.provideContext() and null-check the result, so an unattached fragment, whose
 * getContext() is null, makes injection throw NullPointerException instead of injecting null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of FragmentModule.provideContext.
 */
public final class FragmentContextProvider implements Factory<Context> {
    private final FragmentModule module;

    public FragmentContextProvider(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(module);
    }

    public static FragmentContextProvider create(FragmentModule module) {
        return new FragmentContextProvider(module);
    }

    public static Context provide(FragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
