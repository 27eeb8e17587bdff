/*
 * Builds the per-activity injector. ActivityComponentBuilder collects an ActivityModule and an
 * AppComponent, and build() passes both to ActivityComponentImpl, which callers see only as an
 * ActivityInjector. Each public inject overload routes to a private method. That method pulls
 * objects from the AppComponent, null-checks them and writes them into the activity through the
 * matching static injector or setter class. The PosViewModel and its ReceiptComposeViewModel are
 * assembled here from both the app graph and the ActivityModule. Both builder setters must be
 * called before build(), and inject calls only make sense on the built result.
 */
package app.di;

import dagger.internal.Preconditions;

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
 * Holds only the static newBuilder entry point and the two nested classes; callers never work with
 * this abstract type directly, only with the ActivityInjector that the builder returns.
 */
public abstract class ActivityComponent {

    /**
     * Each call returns a fresh builder with both inputs unset, so every component needs its own
     * module and graph supplied before build().
     */
    public static ActivityComponentBuilder newBuilder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Keeps the two build-time inputs for its whole life and caches nothing itself. Every inject
     * call therefore asks the AppComponent again and constructs the activity's view models anew.
     */
    private static final class ActivityComponentImpl implements ActivityInjector {
        /**
         * Source of every shared object. Whether repeated calls return the same instance is
         * decided by the AppComponent implementation's providers, not by this class.
         */
        private final AppComponent applicationGraph;
        private final ActivityComponentImpl self = this;
        /**
         * Read only by provideMainViewModel and provideRepository, to obtain the FragmentManager
         * and Context arguments for the view models.
         */
        private final ActivityModule activityModule;

        /**
         * Fills nine MainActivity fields. Every value except the view model is passed through
         * checkNotNullFromComponent, which throws NullPointerException if the graph method
         * returned null. A misconfigured graph therefore fails during injection rather than later
         * inside the activity.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjector.injectAppSettings(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            MainActivityInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            MainActivityInjector.injectTerminalManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.cptConnectionManager()));
            MainActivityInjector.injectScannerManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            MainActivityInjector.injectMobilePayManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.cyrazoMobilePayManager()));
            MainActivityInjector.injectOrderManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            // A new PosViewModel, with its own new ReceiptComposeViewModel, is built for every
            // MainActivity injection. A recreated activity therefore gets a different view model
            // object than the instance before it.
            MainActivityInjector.injectPosViewModel(instance, this.provideMainViewModel());
            MainActivityInjector.injectEventLogger(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.orderRepository()));
            MainActivityInjector.injectStarPrinter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.printerManager()));
            return instance;
        }

        /**
         * The login screen receives the graph's AuthManager in its presenter slot, plus the
         * SolmioManager and the logger; nothing is constructed locally.
         */
        private NewLoginActivity injectNewLoginActivity(NewLoginActivity instance) {
            NewLoginActivityInjector.injectLoginPresenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.authManager()));
            NewLoginActivityInjector.injectSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            NewLoginActivityInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Writes five graph objects through OrderDetailsFieldSetters instead of an Injector class;
         * each is null-checked and none is built here.
         */
        private OrderDetailsActivity injectOrderDetailsActivity(
            OrderDetailsActivity instance) {
            OrderDetailsFieldSetters.setViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            OrderDetailsFieldSetters.setRouter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            OrderDetailsFieldSetters.setNavigator(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.orderRepository()));
            OrderDetailsFieldSetters.setPresenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            OrderDetailsFieldSetters.setAdapter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            return instance;
        }

        /**
         * The RefundViewModel comes straight from the graph, so whether it is new per activity
         * depends on the AppComponent implementation.
         */
        private RefundActivity injectRefundActivity(RefundActivity instance) {
            RefundActivityInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.refundViewModel()));
            RefundActivityInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the logger is injected, into the event-bus field.
         */
        private TransactionHistoryActivity injectTransactionHistoryActivity(
            TransactionHistoryActivity instance) {
            TransactionHistoryActivityInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * The first argument is the ReceiptComposeViewModel from provideRepository. Then come the
         * auth manager, connection manager and logger from the graph. The FragmentManager and
         * Context from the ActivityModule come last. Those last two are not null-checked because
         * they come from the module rather than the component.
         */
        private PosViewModel provideMainViewModel() {
            return new PosViewModel(
                this.provideRepository(),
                Preconditions.checkNotNullFromComponent(this.applicationGraph.authManager()), Preconditions.checkNotNullFromComponent(this.applicationGraph.cptConnectionManager()), Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()), FragmentManagerProvider.provide(this.activityModule), ContextProvider.provide(this.activityModule));
        }

        /**
         * Combines five graph objects with the module's FragmentManager and Context. It is called
         * only from provideMainViewModel, so one instance exists per MainActivity injection.
         */
        private ReceiptComposeViewModel provideRepository() {
            return new ReceiptComposeViewModel(Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()), Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()), Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()), Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()), FragmentManagerProvider.provide(this.activityModule), Preconditions.checkNotNullFromComponent(this.applicationGraph.printerManager()), ContextProvider.provide(this.activityModule));
        }

        /**
         * Each inject overload delegates and discards the returned instance. Java picks the
         * overload by the argument's static type.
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
         * Private, so only the builder creates instances, and only after it has checked that both
         * arguments were set.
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

        /**
         * Rejects null immediately with NullPointerException; calling it again replaces the
         * earlier module.
         */
        public ActivityComponentBuilder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public ActivityComponentBuilder applicationGraph(
            AppComponent applicationGraphParam) {
            this.applicationGraph = Preconditions.checkNotNull(applicationGraphParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class if either
         * setter was skipped. Each build() call returns a new component that shares the same
         * module and graph objects.
         */
        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.activityModule,
                ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.applicationGraph,
                AppComponent.class);
            return new ActivityComponentImpl(this.activityModule,
                this.applicationGraph);
        }

        private ActivityComponentBuilder() {
        }
    }
}
