/*
 * Produces a CptFinder from ApplicationModule.provideTerminalApi, given a Context and the
 * MainThreadLogger bus; the module result is null-checked, so a null CptFinder throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.receipt.MainThreadLogger;
import app.transaction.CptFinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideTerminalApi.
 */
public final class TerminalApiFactory implements Factory<CptFinder> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<MainThreadLogger> busProvider;

    public TerminalApiFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
    }

    @Override
    public CptFinder get() {
        // Context is resolved before bus, and both are fetched again on every call, so the factory
        // holds no CptFinder of its own and each call reaches the module.
        return provide(module, contextProvider.get(), busProvider.get());
    }

    public static TerminalApiFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        return new TerminalApiFactory(module, contextProvider, busProvider);
    }

    public static CptFinder provide(ApplicationModule instance, Context context, MainThreadLogger bus) {
        return Preconditions.checkNotNullFromProvides(instance.provideTerminalApi(context, bus));
    }
}
