/*
 * A Dagger factory, not a module: get() first resolves a SolmioManager from its provider, then
 * passes it to ApplicationModule.provideOrderRepository and null-checks the result, throwing
 * NullPointerException on null.
 */
package app.di;

import app.orders.OrderRepository;
import app.transaction.SolmioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideOrderRepository.
 */
public final class OrderRepositoryModule implements Factory<OrderRepository> {
    private final ApplicationModule module;

    private final Provider<SolmioManager> solmioManagerProvider;

    public OrderRepositoryModule(ApplicationModule module, Provider<SolmioManager> solmioManagerProvider) {
        this.module = module;
        this.solmioManagerProvider = solmioManagerProvider;
    }

    @Override
    public OrderRepository get() {
        // The SolmioManager is fetched on every call, before the module runs, so its provider's
        // scoping decides whether repositories share one manager.
        return provide(module, solmioManagerProvider.get());
    }

    public static OrderRepositoryModule create(ApplicationModule module, Provider<SolmioManager> solmioManagerProvider) {
        return new OrderRepositoryModule(module, solmioManagerProvider);
    }

    public static OrderRepository provide(ApplicationModule instance, SolmioManager solmioManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideOrderRepository(solmioManager));
    }
}
