/*
 * Supplies OrderListViewModelFactory through Dagger. It holds one provider for the manager and one
 * for the repository. Each get() asks both for a value and builds a new factory from them with
 * newInstance.
 */
package ordermodels;

import app.orders.OrderRepository;
import app.transaction.SolmioManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider of OrderListViewModelFactory, built from the manager and repository providers.
 */
public final class OrderListViewModelFactoryProvider implements Factory<OrderListViewModelFactory> {
    private final Provider<SolmioManager> solmioManagerProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    public OrderListViewModelFactoryProvider(Provider<SolmioManager> solmioManagerProvider, Provider<OrderRepository> orderRepositoryProvider) {
        this.solmioManagerProvider = solmioManagerProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public OrderListViewModelFactory get() {
        return newInstance(solmioManagerProvider.get(), orderRepositoryProvider.get());
    }

    /**
     * Does the same as the constructor, offered as a static call.
     */
    public static OrderListViewModelFactoryProvider create(Provider<SolmioManager> solmioManagerProvider, Provider<OrderRepository> orderRepositoryProvider) {
        return new OrderListViewModelFactoryProvider(solmioManagerProvider, orderRepositoryProvider);
    }

    /**
     * Builds the factory directly from ready values, without going through the providers.
     */
    public static OrderListViewModelFactory newInstance(SolmioManager solmioManager, OrderRepository repository) {
        return new OrderListViewModelFactory(solmioManager, repository);
    }
}
