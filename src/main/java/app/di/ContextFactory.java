/*
 * Supplies the application object from ApplicationModule as the context, with a null check on each
 * get.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of ApplicationModule.provideContext.
 */
public final class ContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(module);
    }

    public static ContextFactory create(ApplicationModule module) {
        return new ContextFactory(module);
    }

    public static Context provide(ApplicationModule instance) {
        // Nothing is cached: each call goes back to the module, which returns the same
        // application.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
