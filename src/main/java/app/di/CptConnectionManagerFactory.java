/*
 * Provider for the payment terminal connection manager. Each get asks the context, bus and
 * CptFinder providers for their objects and passes them to
 * ApplicationModule.provideCptConnectionManager, whose result must not be null.
 */
package app.di;

import android.content.Context;

import app.receipt.MainThreadLogger;
import app.transaction.CptFinder;
import payment.CptConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideCptConnectionManager.
 */
public final class CptConnectionManagerFactory implements Factory<CptConnectionManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<MainThreadLogger> busProvider;
    private final Provider<CptFinder> terminalApiProvider;

    public CptConnectionManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider, Provider<CptFinder> terminalApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
        this.terminalApiProvider = terminalApiProvider;
    }

    @Override
    public CptConnectionManager get() {
        // Dependencies are fetched in argument order. Whether the CptFinder is new or shared
        // depends on the provider passed in, and this factory keeps nothing between calls.
        return provide(module, contextProvider.get(), busProvider.get(), terminalApiProvider.get());
    }

    public static CptConnectionManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider, Provider<CptFinder> terminalApiProvider) {
        return new CptConnectionManagerFactory(module, contextProvider, busProvider, terminalApiProvider);
    }

    public static CptConnectionManager provide(ApplicationModule instance, Context context, MainThreadLogger bus, CptFinder terminalApi) {
        // The module builds a new manager on each call, and this factory adds only the null check.
        return Preconditions.checkNotNullFromProvides(instance.provideCptConnectionManager(context, bus, terminalApi));
    }
}
