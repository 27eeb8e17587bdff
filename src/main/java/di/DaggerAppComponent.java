/*
 * Builds the application-wide object graph behind AppComponent. AppComponentBuilder requires an
 * ApplicationModule, and the constructor then runs initialize. initialize wires the factory
 * providers in dependency order, wrapping most of them in DoubleCheck so each yields one lazily
 * created, memoised instance for the component's life. Accessor methods either unwrap those
 * providers with a cast or construct a new object on every call; the view models and
 * ReceiptPrinter work the second way. ActivityComponent and FragmentComponent take an AppComponent
 * and draw their shared objects from it.
 */
package di;

import app.di.AppComponent;
import app.di.ApplicationModule;
import app.di.AuthManagerFactory;
import app.di.ContextFactory;
import app.di.CptConnectionManagerFactory;
import app.di.CyrazoMobilePayManagerFactory;
import app.di.MainThreadLoggerFactory;
import app.di.OrderRepositoryModule;
import app.di.PrinterManagerFactory;
import app.di.SolmioManagerFactory;
import app.di.TerminalApiFactory;
import app.di.TransactionManagerFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.orders.OrderRepository;
import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;
import payment.CptConnectionManager;
import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import app.cyrazo.CyrazoMobilePayManager;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;
import fi.synemex.solmioqs.viewmodels.DiscountViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;
import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;
import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;
import fi.synemex.solmioqs.viewmodels.RefundViewModel;
import ordermodels.OrderListViewModelFactory;
import ordermodels.OrderListViewModelFactoryProvider;

/**
 * Holds only the static builder entry point and the nested implementation; clients use the
 * AppComponent returned by build().
 */
public abstract class DaggerAppComponent {

    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilder();
    }

    /**
     * Provider fields are raw-typed, so every accessor casts the result of get(). A provider wired
     * to the wrong factory would show up as a ClassCastException only when that accessor runs.
     */
    private static final class AppComponentImpl implements AppComponent {

        private final ApplicationModule applicationModule;

        /**
         * Not wrapped in DoubleCheck, so each get() goes back to ContextFactory instead of reusing
         * a stored result.
         */
        private Provider contextProvider;

        private Provider loggerProvider;

        private Provider authManagerProvider;

        private Provider terminalApiProvider;

        private Provider cptConnectionManagerProvider;

        private Provider solmioManagerProvider;

        private Provider cyrazoMobilePayManagerProvider;

        private Provider transactionManagerProvider;

        private Provider printerManagerProvider;

        /**
         * Unscoped, so each get() builds a new repository. This provider is consumed only by the
         * order-list factory; orderRepository() calls OrderRepositoryModule.provide directly
         * instead.
         */
        private Provider orderRepositoryModule;

        private Provider orderListViewModelFactoryProvider;

        private final AppComponentImpl self = this;

        /**
         * Runs initialize before the instance is returned, so every provider field is set before
         * any accessor can be called.
         */
        private AppComponentImpl(ApplicationModule applicationModuleParam) {
            this.applicationModule = applicationModuleParam;
            initialize(applicationModuleParam);

        }

        // Providers are built in dependency order; scoped ones are wrapped so each instance is created once.
        private void initialize(final ApplicationModule applicationModuleParam) {
            this.contextProvider = ContextFactory.create(applicationModuleParam);
            // DoubleCheck.provider memoises the wrapped factory with double-checked locking. The
            // first get() from any thread creates the logger, and later calls return that same
            // object.
            this.loggerProvider = DoubleCheck.provider(MainThreadLoggerFactory.create(applicationModuleParam));
            this.authManagerProvider = DoubleCheck.provider(AuthManagerFactory.create(applicationModuleParam, contextProvider, loggerProvider));
            this.terminalApiProvider = DoubleCheck.provider(TerminalApiFactory.create(applicationModuleParam, contextProvider, loggerProvider));
            // Takes terminalApiProvider as an argument, so that field must be assigned on an
            // earlier line; reordering would pass a still-null field.
            this.cptConnectionManagerProvider = DoubleCheck.provider(CptConnectionManagerFactory.create(applicationModuleParam, contextProvider, loggerProvider, terminalApiProvider));
            this.solmioManagerProvider = DoubleCheck.provider(SolmioManagerFactory.create(applicationModuleParam, contextProvider, authManagerProvider, cptConnectionManagerProvider, loggerProvider));
            this.cyrazoMobilePayManagerProvider = DoubleCheck.provider(CyrazoMobilePayManagerFactory.create(applicationModuleParam));
            // Needs the connection, Solmio and Cyrazo providers, so the three lines before it must
            // stay above it.
            this.transactionManagerProvider = DoubleCheck.provider(TransactionManagerFactory.create(applicationModuleParam, contextProvider, cptConnectionManagerProvider, solmioManagerProvider, loggerProvider, cyrazoMobilePayManagerProvider));
            this.printerManagerProvider = DoubleCheck.provider(PrinterManagerFactory.create(applicationModuleParam, contextProvider, loggerProvider));
            // Left unwrapped, unlike its neighbours, so the repository is not memoised.
            this.orderRepositoryModule = OrderRepositoryModule.create(applicationModuleParam, solmioManagerProvider);
            this.orderListViewModelFactoryProvider = DoubleCheck.provider(OrderListViewModelFactoryProvider.create(solmioManagerProvider, orderRepositoryModule));
        }

        @Override
        public PriceEditViewModel priceEditViewModel() {
            // The context comes straight from ContextFactory.provide on the module, not
            // through contextProvider.
            return new PriceEditViewModel(ContextFactory.provide(this.applicationModule),
                (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public TransactionManager transactionManager() {
            return (TransactionManager) this.transactionManagerProvider.get();
        }

        /**
         * Each call makes a new MultiPaymentViewModel and, through receiptPrinter(), a new
         * ReceiptPrinter; the managers and logger are the shared scoped instances.
         */
        @Override
        public MultiPaymentViewModel multiPaymentViewModel() {
            return new MultiPaymentViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), this.receiptPrinter());
        }

        @Override
        public ProductEntryViewModel productEntryViewModel() {
            return new ProductEntryViewModel((MainThreadLogger) this.loggerProvider.get(), ContextFactory.provide(this.applicationModule));
        }

        /**
         * A new ReceiptPrinter on every call, built from the module's Context and four scoped
         * instances. Every view model that calls this gets its own printer object.
         */
        @Override
        public ReceiptPrinter receiptPrinter() {
            return new ReceiptPrinter(ContextFactory.provide(this.applicationModule),
                (CptConnectionManager) cptConnectionManagerProvider.get(), (SolmioManager) solmioManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), (PrinterManager) printerManagerProvider.get());
        }

        @Override
        public CashPaymentViewModel cashPaymentViewModel() {
            // Same construction as multiPaymentViewModel: new per call, including a private
            // ReceiptPrinter.
            return new CashPaymentViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), this.receiptPrinter());
        }


        @Override
        public OrderRepository orderRepository() {
            // Builds a new repository per call around the shared SolmioManager.
            return OrderRepositoryModule.provide(applicationModule, (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public OrderListViewModelFactory orderListViewModelFactory() {
            // The factory is scoped, so every caller receives the same instance.
            return (OrderListViewModelFactory) orderListViewModelFactoryProvider.get();
        }

        @Override
        public SolmioManager solmioManager() {
            return (SolmioManager) this.solmioManagerProvider.get();
        }

        /**
         * Writes no fields into the application instance.
         */
        @Override
        public void inject(SolmioApplication instance) {

        }

        @Override
        public RefundViewModel refundViewModel() {
            // New per call, with its own ReceiptPrinter and no logger.
            return new RefundViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), this.receiptPrinter());
        }

        @Override
        public CyrazoMobilePayManager cyrazoMobilePayManager() {
            return (CyrazoMobilePayManager) cyrazoMobilePayManagerProvider.get();
        }


        @Override
        public AddProductViewModel provideNavigator() {
            // Each call returns a new AddProductViewModel built only from the module's Context.
            return new AddProductViewModel(ContextFactory.provide(applicationModule));
        }



        @Override
        public AuthManager authManager() {
            return (AuthManager) this.authManagerProvider.get();
        }

        @Override
        public MainThreadLogger mainThreadLogger() {
            return (MainThreadLogger) this.loggerProvider.get();
        }

        @Override
        public PrinterManager printerManager() {
            return (PrinterManager) printerManagerProvider.get();
        }

        @Override
        public DiscountViewModel discountViewModel() {
            // New per call, built from the module's Context and the shared SolmioManager.
            return new DiscountViewModel(ContextFactory.provide(applicationModule), (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public CptConnectionManager cptConnectionManager() {
            return (CptConnectionManager) cptConnectionManagerProvider.get();
        }


    }

    public static final class AppComponentBuilder {
        private ApplicationModule applicationModule;

        public AppComponentBuilder applicationModule(ApplicationModule applicationModuleParam) {
            // Throws NullPointerException immediately on null; calling again replaces the module.
            this.applicationModule = Preconditions.checkNotNull(applicationModuleParam);
            return this;
        }

        /**
         * Throws IllegalStateException if applicationModule was never set; each call builds a
         * separate graph with its own singletons.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationModule,
                ApplicationModule.class);
            return new AppComponentImpl(this.applicationModule);
        }

        private AppComponentBuilder() {
        }
    }
}
