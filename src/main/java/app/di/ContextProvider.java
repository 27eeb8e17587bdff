/*
 * Supplies the activity itself from ActivityModule as the context, so objects in the activity
 * graph get an activity context and not the application.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of ActivityModule.provideContext.
 */
public final class ContextProvider implements Factory<Context> {
    private final ActivityModule module;

    public ContextProvider(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(module);
    }

    public static ContextProvider create(ActivityModule module) {
        return new ContextProvider(module);
    }

    public static Context provide(ActivityModule instance) {
        // A null returned by the module throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
