/*
 * Yields the SolmioManager from ApplicationModule.provideSolmioManager, which needs a Context, an
 * AuthManager, a CptConnectionManager and the MainThreadLogger bus. Each get() pulls all four from
 * their providers, left to right, then calls the module; a null result throws
 * NullPointerException. OrderRepositoryModule and TransactionManagerFactory both take a
 * Provider<SolmioManager>, which this factory can serve as.
 */
package app.di;

import android.content.Context;

import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;
import app.transaction.SolmioManager;
import payment.CptConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideSolmioManager.
 */
public final class SolmioManagerFactory implements Factory<SolmioManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<CptConnectionManager> cptConnectionManagerProvider;
    private final Provider<MainThreadLogger> busProvider;

    /**
     * The module and providers are only stored here; none of them is called until get().
     */
    public SolmioManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider, Provider<CptConnectionManager> cptConnectionManagerProvider, Provider<MainThreadLogger> busProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
        this.cptConnectionManagerProvider = cptConnectionManagerProvider;
        this.busProvider = busProvider;
    }

    @Override
    public SolmioManager get() {
        return provide(module, contextProvider.get(), authManagerProvider.get(), cptConnectionManagerProvider.get(), busProvider.get());
    }

    public static SolmioManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider, Provider<CptConnectionManager> cptConnectionManagerProvider, Provider<MainThreadLogger> busProvider) {
        return new SolmioManagerFactory(module, contextProvider, authManagerProvider, cptConnectionManagerProvider, busProvider);
    }

    /**
     * Static entry that skips the providers: get() delegates here, and a caller already holding
     * the four dependencies can call the module through it.
     */
    public static SolmioManager provide(ApplicationModule instance, Context context, AuthManager authManager, CptConnectionManager cptConnectionManager, MainThreadLogger bus) {
        return Preconditions.checkNotNullFromProvides(instance.provideSolmioManager(context, authManager, cptConnectionManager, bus));
    }
}
