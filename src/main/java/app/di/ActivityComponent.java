package app.di;

import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.MainActivityInjector;
import fi.synemex.solmioqs.activities.NewLoginActivity;
import fi.synemex.solmioqs.activities.NewLoginActivityInjector;
import fi.synemex.solmioqs.activities.RefundActivity;
import fi.synemex.solmioqs.activities.RefundActivityInjector;
import fi.synemex.solmioqs.activities.TransactionHistoryActivity;
import fi.synemex.solmioqs.activities.TransactionHistoryActivityInjector;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import orderdetails.OrderDetailsFieldSetters;
import receipt.ReceiptComposeViewModel;

/**
 * Entry point for per-activity injection. Instances come only from newBuilder. Most injected
 * objects are read from the supplied AppComponent; the context and fragment manager come from the
 * ActivityModule.
 */
public abstract class ActivityComponent {

    public static ActivityComponentBuilder newBuilder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Holds only its two inputs, so every inject call reads the application graph afresh.
     * PosViewModel and ReceiptComposeViewModel are the only objects constructed here rather than
     * taken from the graph.
     */
    private static final class ActivityComponentImpl implements ActivityInjector {
        private final AppComponent applicationGraph;
        private final ActivityComponentImpl self = this;
        private final ActivityModule activityModule;

        /**
         * Fields are set one at a time on an activity that already exists. Run this before the
         * activity reads any of them, or it sees them unset.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjector.setSolmioManager(instance,
                lc.b_2.c(this.applicationGraph.solmioManager()));
            MainActivityInjector.setEventLogger(instance,
                lc.b_2.c(this.applicationGraph.mainThreadLogger()));
            MainActivityInjector.setPaymentConnection(instance,
                lc.b_2.c(this.applicationGraph.cptConnectionManager()));
            MainActivityInjector.setTransactionManager(instance,
                lc.b_2.c(this.applicationGraph.transactionManager()));
            MainActivityInjector.setMobilePayManager(instance,
                lc.b_2.c(this.applicationGraph.cyrazoMobilePayManager()));
            MainActivityInjector.setReceiptPrinter(instance,
                lc.b_2.c(this.applicationGraph.receiptPrinter()));
            // Each MainActivity injection gets a new PosViewModel, which in turn wraps a new
            // ReceiptComposeViewModel.
            MainActivityInjector.setPosViewModel(instance, this.provideMainViewModel());
            MainActivityInjector.setOrderRepository(instance,
                lc.b_2.c(this.applicationGraph.orderRepository()));
            MainActivityInjector.setPrinterManager(instance,
                lc.b_2.c(this.applicationGraph.printerManager()));
            return instance;
        }

        private NewLoginActivity injectNewLoginActivity(NewLoginActivity instance) {
            NewLoginActivityInjector.setAuthManager(instance,
                lc.b_2.c(this.applicationGraph.authManager()));
            NewLoginActivityInjector.setSolmioManager(instance,
                lc.b_2.c(this.applicationGraph.solmioManager()));
            NewLoginActivityInjector.setEventLogger(instance,
                lc.b_2.c(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        private OrderDetailsActivity injectOrderDetailsActivity(
            OrderDetailsActivity instance) {
            OrderDetailsFieldSetters.setViewModel(instance,
                lc.b_2.c(this.applicationGraph.solmioManager()));
            OrderDetailsFieldSetters.setRouter(instance,
                lc.b_2.c(this.applicationGraph.transactionManager()));
            OrderDetailsFieldSetters.setNavigator(instance,
                lc.b_2.c(this.applicationGraph.orderRepository()));
            OrderDetailsFieldSetters.setPresenter(instance,
                lc.b_2.c(this.applicationGraph.mainThreadLogger()));
            OrderDetailsFieldSetters.setAdapter(instance,
                lc.b_2.c(this.applicationGraph.receiptPrinter()));
            return instance;
        }

        private RefundActivity injectRefundActivity(RefundActivity instance) {
            RefundActivityInjector.setViewModel(instance,
                lc.b_2.c(this.applicationGraph.refundViewModel()));
            RefundActivityInjector.setEventLogger(instance,
                lc.b_2.c(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        private TransactionHistoryActivity injectTransactionHistoryActivity(
            TransactionHistoryActivity instance) {
            TransactionHistoryActivityInjector.setEventLogger(instance,
                lc.b_2.c(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * The context and fragment manager come from this component's ActivityModule. Every
         * activity injected through the same component receives those same two values.
         */
        private PosViewModel provideMainViewModel() {
            return new PosViewModel(
                this.provideRepository(),
                lc.b_2.c(this.applicationGraph.authManager()), lc.b_2.c(this.applicationGraph.cptConnectionManager()), lc.b_2.c(this.applicationGraph.mainThreadLogger()), ContextProvider.provide(this.activityModule), FragmentManagerProvider.provide(this.activityModule));
        }

        /**
         * Builds a new ReceiptComposeViewModel on every call. Only provideMainViewModel uses it,
         * so each PosViewModel owns its own instance. Its ReceiptPrinter is also a new object from
         * the graph.
         */
        private ReceiptComposeViewModel provideRepository() {
            return new ReceiptComposeViewModel(lc.b_2.c(this.applicationGraph.mainThreadLogger()), lc.b_2.c(this.applicationGraph.transactionManager()), lc.b_2.c(this.applicationGraph.receiptPrinter()), lc.b_2.c(this.applicationGraph.solmioManager()), ContextProvider.provide(this.activityModule), lc.b_2.c(this.applicationGraph.printerManager()), FragmentManagerProvider.provide(this.activityModule));
        }

        /**
         * Each overload only forwards to its inject method; the returned instance is discarded.
         * The overload is picked by the argument's compile-time type.
         */
        @Override
        public void inject(TransactionHistoryActivity instance) {
            this.injectTransactionHistoryActivity(instance);
        }

        @Override
        public void inject(OrderDetailsActivity instance) {
            this.injectOrderDetailsActivity(instance);
        }

        @Override
        public void inject(MainActivity instance) {
            this.injectMainActivity(instance);
        }

        @Override
        public void inject(RefundActivity instance) {
            this.injectRefundActivity(instance);
        }

        @Override
        public void inject(NewLoginActivity instance) {
            this.injectNewLoginActivity(instance);
        }

        /**
         * Only the builder constructs this.
         */
        private ActivityComponentImpl(ActivityModule activityModuleParam,
                                      AppComponent applicationGraphParam) {
            this.applicationGraph = applicationGraphParam;
            this.activityModule = activityModuleParam;
        }
    }

    public static final class ActivityComponentBuilder {
        private ActivityModule activityModule;

        private AppComponent applicationGraph;

        public ActivityComponentBuilder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = lc.b_2.b(activityModuleParam);
            return this;
        }

        public ActivityComponentBuilder applicationGraph(
            AppComponent applicationGraphParam) {
            this.applicationGraph = lc.b_2.b(applicationGraphParam);
            return this;
        }

        /**
         * Leaves both fields in place, so calling build again yields another component over the
         * same AppComponent and ActivityModule.
         */
        public ActivityInjector build() {
            lc.b_2.a(this.activityModule,
                ActivityModule.class);
            lc.b_2.a(this.applicationGraph,
                AppComponent.class);
            return new ActivityComponentImpl(this.activityModule,
                this.applicationGraph);
        }

        private ActivityComponentBuilder() {
        }
    }
}
