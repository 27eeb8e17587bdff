/*
 * Creates the TransactionManager via ApplicationModule.provideTransactionManager from five
 * dependencies: Context, CptConnectionManager, SolmioManager, the MainThreadLogger bus and
 * CyrazoMobilePayManager. get() resolves them from their providers in that order, then calls the
 * module; a null from the module throws NullPointerException. The factory keeps no result, so each
 * get() reaches the module.
 */
package app.di;

import android.content.Context;

import app.cyrazo.CyrazoMobilePayManager;
import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import payment.CptConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideTransactionManager.
 */
public final class TransactionManagerFactory implements Factory<TransactionManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<CptConnectionManager> cptConnectionManagerProvider;
    /**
     * The same kind of provider feeds OrderRepositoryModule, so whether both see one SolmioManager
     * depends on that provider's scoping.
     */
    private final Provider<SolmioManager> solmioManagerProvider;
    private final Provider<MainThreadLogger> busProvider;
    private final Provider<CyrazoMobilePayManager> cyrazoMobilePayManagerProvider;

    public TransactionManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<CptConnectionManager> cptConnectionManagerProvider, Provider<SolmioManager> solmioManagerProvider, Provider<MainThreadLogger> busProvider, Provider<CyrazoMobilePayManager> cyrazoMobilePayManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cptConnectionManagerProvider = cptConnectionManagerProvider;
        this.solmioManagerProvider = solmioManagerProvider;
        this.busProvider = busProvider;
        this.cyrazoMobilePayManagerProvider = cyrazoMobilePayManagerProvider;
    }

    @Override
    public TransactionManager get() {
        // The arguments follow provide's parameter order; the five dependencies are distinct
        // types, so a swap would fail to compile.
        return provide(module, contextProvider.get(), cptConnectionManagerProvider.get(), solmioManagerProvider.get(), busProvider.get(), cyrazoMobilePayManagerProvider.get());
    }

    public static TransactionManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<CptConnectionManager> cptConnectionManagerProvider, Provider<SolmioManager> solmioManagerProvider, Provider<MainThreadLogger> busProvider, Provider<CyrazoMobilePayManager> cyrazoMobilePayManagerProvider) {
        return new TransactionManagerFactory(module, contextProvider, cptConnectionManagerProvider, solmioManagerProvider, busProvider, cyrazoMobilePayManagerProvider);
    }

    /**
     * Static form that get() uses; it can also be called directly with dependencies that are
     * already built.
     */
    public static TransactionManager provide(ApplicationModule instance, Context context, CptConnectionManager cptConnectionManager, SolmioManager solmioManager, MainThreadLogger bus, CyrazoMobilePayManager cyrazoMobilePayManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionManager(context, cptConnectionManager, solmioManager, bus, cyrazoMobilePayManager));
    }
}
