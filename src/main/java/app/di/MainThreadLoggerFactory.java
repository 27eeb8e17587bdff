/*
 * Supplies the MainThreadLogger returned by ApplicationModule.provideBus, the object the other
 * factories here receive as bus; each get() asks the module again, and a null result throws
 * NullPointerException.
 */
package app.di;

import app.receipt.MainThreadLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of ApplicationModule.provideBus.
 */
public final class MainThreadLoggerFactory implements Factory<MainThreadLogger> {
    private final ApplicationModule module;

    public MainThreadLoggerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public MainThreadLogger get() {
        return provide(module);
    }

    public static MainThreadLoggerFactory create(ApplicationModule module) {
        return new MainThreadLoggerFactory(module);
    }

    public static MainThreadLogger provide(ApplicationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBus());
    }
}
