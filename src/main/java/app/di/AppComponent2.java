package app.di;

import app.orders.OrderRepository;
import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;
import app.transaction.CptConnectionManager;
import app.transaction.ReceiptPrinter;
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
 * Builds the application-wide AppComponent from a single ApplicationModule.
 */
public abstract class AppComponent2 {

    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilder();
    }

    /**
     * Managers and the logger are read through provider fields. View models and ReceiptPrinter are
     * constructed anew on every accessor call, so no two callers share one.
     */
    private static final class AppComponentImpl implements AppComponent {

        private final ApplicationModule applicationModule;

        /**
         * Each provider field stays null until initialize assigns it from the constructor.
         */
        private gg.a_2 contextProvider;

        private gg.a_2 loggerProvider;

        private gg.a_2 authManagerProvider;

        private gg.a_2 terminalApiProvider;

        private gg.a_2 cptConnectionManagerProvider;

        private gg.a_2 solmioManagerProvider;

        private gg.a_2 cyrazoMobilePayManagerProvider;

        private gg.a_2 transactionManagerProvider;

        private gg.a_2 printerManagerProvider;

        private gg.a_2 orderRepositoryModule;

        private gg.a_2 orderListViewModelFactoryProvider;

        private final AppComponentImpl self = this;

        private AppComponentImpl(ApplicationModule applicationModuleParam) {
            this.applicationModule = applicationModuleParam;
            // Must finish before any accessor runs, because every accessor dereferences a provider
            // field.
            initialize(applicationModuleParam);

        }

        // Providers are built in dependency order; scoped ones are wrapped so each instance is created once.
        private void initialize(final ApplicationModule applicationModuleParam) {
            // Statement order matters: each create call receives fields assigned above it, and a
            // field not yet assigned is still null when passed. For example, moving the
            // terminalApiProvider assignment below cptConnectionManagerProvider would hand null to
            // CptConnectionManagerFactory. contextProvider itself is left unwrapped.
            this.contextProvider = TransactionListener.create(applicationModuleParam);
            this.loggerProvider = lc.a_2.a(EventBus.create(applicationModuleParam));
            this.authManagerProvider = lc.a_2.a(ReceiptFormatter.create(applicationModuleParam, contextProvider, loggerProvider));
            this.terminalApiProvider = lc.a_2.a(TerminalApiFactory.create(applicationModuleParam, contextProvider, loggerProvider));
            this.cptConnectionManagerProvider = lc.a_2.a(CptConnectionManagerFactory.create(applicationModuleParam, contextProvider, loggerProvider, terminalApiProvider));
            this.solmioManagerProvider = lc.a_2.a(SolmioManagerFactory.create(applicationModuleParam, contextProvider, authManagerProvider, cptConnectionManagerProvider, loggerProvider));
            // Depends only on the module, but must stay above transactionManagerProvider, which
            // takes it.
            this.cyrazoMobilePayManagerProvider = lc.a_2.a(CyrazoMobilePayManagerFactory.create(applicationModuleParam));
            this.transactionManagerProvider = lc.a_2.a(TransactionManagerFactory.create(applicationModuleParam, contextProvider, cptConnectionManagerProvider, solmioManagerProvider, loggerProvider, cyrazoMobilePayManagerProvider));
            this.printerManagerProvider = lc.a_2.a(TerminalApi.create(applicationModuleParam, contextProvider, loggerProvider));
            // Left unwrapped and read only by orderListViewModelFactoryProvider; orderRepository()
            // does not use this field.
            this.orderRepositoryModule = OrderRepositoryModule.create(applicationModuleParam, solmioManagerProvider);
            this.orderListViewModelFactoryProvider = lc.a_2.a(OrderListViewModelFactoryProvider.create(solmioManagerProvider, orderRepositoryModule));
        }

        @Override
        public PriceEditViewModel priceEditViewModel() {
            // The context comes straight from TransactionListener.provide on the module, not
            // through contextProvider.
            return new PriceEditViewModel(TransactionListener.provide(this.applicationModule),
                (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public TransactionManager transactionManager() {
            return (TransactionManager) this.transactionManagerProvider.get();
        }

        @Override
        public MultiPaymentViewModel multiPaymentViewModel() {
            // receiptPrinter() builds a new ReceiptPrinter, so each MultiPaymentViewModel gets its
            // own printer around the provider-held managers.
            return new MultiPaymentViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), this.receiptPrinter());
        }

        @Override
        public ProductEntryViewModel productEntryViewModel() {
            return new ProductEntryViewModel((MainThreadLogger) this.loggerProvider.get(), TransactionListener.provide(this.applicationModule));
        }

        @Override
        public ReceiptPrinter receiptPrinter() {
            // A new ReceiptPrinter on every call, including the calls made from the view-model
            // accessors in this class.
            return new ReceiptPrinter(TransactionListener.provide(this.applicationModule),
                (CptConnectionManager) cptConnectionManagerProvider.get(), (SolmioManager) solmioManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), (PrinterManager) printerManagerProvider.get());
        }

        @Override
        public CashPaymentViewModel cashPaymentViewModel() {
            return new CashPaymentViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), (MainThreadLogger) this.loggerProvider.get(), this.receiptPrinter());
        }


        @Override
        public OrderRepository orderRepository() {
            // Calls OrderRepositoryModule.provide on each access rather than going through the
            // orderRepositoryModule field. Nothing is cached here.
            return OrderRepositoryModule.provide(applicationModule, (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public OrderListViewModelFactory orderListViewModelFactory() {
            return (OrderListViewModelFactory) orderListViewModelFactoryProvider.get();
        }

        @Override
        public SolmioManager solmioManager() {
            return (SolmioManager) this.solmioManagerProvider.get();
        }

        @Override
        public void inject(SolmioApplication instance) {

        }

        @Override
        public RefundViewModel refundViewModel() {
            return new RefundViewModel((SolmioManager) this.solmioManagerProvider.get(), (TransactionManager) this.transactionManagerProvider.get(), this.receiptPrinter());
        }

        @Override
        public CyrazoMobilePayManager cyrazoMobilePayManager() {
            return (CyrazoMobilePayManager) cyrazoMobilePayManagerProvider.get();
        }


        @Override
        public AddProductViewModel provideNavigator() {
            return new AddProductViewModel(TransactionListener.provide(applicationModule));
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
            return new DiscountViewModel(TransactionListener.provide(applicationModule), (SolmioManager) solmioManagerProvider.get());
        }

        @Override
        public CptConnectionManager cptConnectionManager() {
            return (CptConnectionManager) cptConnectionManagerProvider.get();
        }


    }

    public static final class AppComponentBuilder {
        private ApplicationModule applicationModule;

        public AppComponentBuilder applicationModule(ApplicationModule applicationModuleParam) {
            this.applicationModule = lc.b_2.b(applicationModuleParam);
            return this;
        }

        /**
         * Each build creates a separate AppComponentImpl with its own providers. Provider-held
         * objects are therefore per component, and two components never share them.
         */
        public AppComponent build() {
            lc.b_2.a(this.applicationModule,
                ApplicationModule.class);
            return new AppComponentImpl(this.applicationModule);
        }

        private AppComponentBuilder() {
        }
    }
}
