/*
 * Builds the per-fragment injector on the same pattern. FragmentComponentBuilder takes a
 * FragmentModule and an AppComponent, and build() returns FragmentComponentImpl typed as
 * FragmentComponent2. Each public inject overload delegates to a private method. That method
 * fetches objects from the AppComponent, null-checks them with checkNotNullFromComponent and hands
 * them to the fragment's static setter, injector or binder class. Two objects are assembled
 * locally on every call: a ViewModelFactory for ReceiptItemDialog, and a HistoryViewModel for
 * TransactionHistoryFragment, which is the only use of the FragmentModule. Nothing is cached here,
 * so which injected objects are shared between fragments is decided by the graph.
 */
package app.di;

import dagger.internal.Preconditions;

import app.dialog.AddCustomViewModelBinder;
import app.dialog.AddDiscountDialog;
import app.dialog.AddDiscountDialogInjector;
import app.dialog.AddCustomDialogFragment;
import app.dialog.AddProductDialog;
import app.dialog.AddProductDialogInjector;
import app.dialog.CardPaymentDialogFragment;
import app.dialog.CptFinderDialog;
import app.dialog.CptFinderDialogInjector;
import app.dialog.ClearCacheDialog;
import app.dialog.ClearCacheDialogInjector;
import app.dialog.DialogFieldInjector;
import app.dialog.DialogViewModelBinder;
import app.dialog.ReceiptComposeDialog;
import app.dialog.SecondaryDialogFieldInjector;
import app.dialog.SetCustomDialog;
import app.dialog.SetCustomDialogInjector;
import app.dialog.ReceiptItemDialog;
import app.devices.ui.AddDeviceStartFragment;
import app.devices.ui.AddDeviceStartFragmentInjector;
import app.devices.ui.DeviceInfoFragment;
import app.devices.ui.DeviceInfoFragmentInjector;
import app.devices.ui.DeviceListFieldSetters;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.LinkPosDeviceFragment;
import app.devices.ui.LinkPosDeviceFragmentInjector;
import app.binding.SlotBinder;
import app.binding.TidyPayFragment;
import app.fragments.AboutFragment;
import app.fragments.AboutFragmentInjector;
import app.fragments.CashPaymentFragment;
import app.fragments.CashPaymentFragmentInjector;
import app.fragments.DrawerMenuFragment;
import app.fragments.DrawerMenuFragmentInjector;
import app.fragments.DrawerPowerFieldSetters;
import app.fragments.DrawerPowerFragment;
import app.fragments.DrawerReportFieldSetters;
import app.fragments.DrawerReportFragment;
import app.fragments.FieldInjector;
import app.fragments.ItemListFieldSetters;
import app.fragments.ItemListFragment;
import app.fragments.ManualAmountDialogFragment;
import app.fragments.ManualAmountDialogInjector;
import app.fragments.MultiPaymentFragment2;
import app.fragments.MultiPaymentFragment2Injector;
import app.fragments.MultiRefundDialogFragment;
import app.fragments.MultiRefundDialogFragmentInjector;
import app.fragments.PercentAmountDialogFragment;
import app.fragments.PercentAmountDialogInjector;
import app.fragments.ProductMatrixFieldSetters;
import app.fragments.ProductMatrixPagerFragment;
import app.fragments.TransactionHistoryFragment;
import app.voucher.ManagerBinder;
import app.voucher.VoucherScanFragment;
import fi.synemex.solmioqs.fragments.ProductMatrixFragment;
import fi.synemex.solmioqs.fragments.ProductMatrixFragmentMembersInjector;
import fi.synemex.solmioqs.fragments.SettingsFragment;
import fi.synemex.solmioqs.fragments.SettingsFragmentMembersInjector;
import fi.synemex.solmioqs.fragments.product_grid.PagerHostBinder;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment2;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragmentInjector;
import fi.synemex.solmioqs.viewmodels.HistoryViewModel;
import fi.synemex.solmioqs.viewmodels.ViewModelFactory;
import orderlist.OrderListFieldSetters;
import orderlist.OrderListFragment;
import ui.inventory.InventoryDialogFragment;
import ui.inventory.InventoryDialogFragmentBinder;
import app.vivawallet.VivaWalletFragment;
import app.vivawallet.VivaWalletFragmentBinder;

/**
 * Holds only the static newBuilder entry point and the nested implementation and builder; callers
 * use the FragmentComponent2 that the builder returns.
 */
public abstract class FragmentComponent {

    /**
     * Each call returns a fresh builder with both inputs unset.
     */
    public static FragmentComponentBuilder newBuilder() {
        return new FragmentComponentBuilder();
    }

    /**
     * Keeps only the module and the graph. Objects built locally are rebuilt every time their
     * inject method runs, and graph objects are fetched again on each call.
     */
    private static final class FragmentComponentImpl implements FragmentComponent2 {
        private final AppComponent applicationGraph;
        private final FragmentComponentImpl self = this;
        /**
         * Read only by provideProfileViewModel, which passes it to FragmentContextProvider to
         * obtain the Context for the HistoryViewModel.
         */
        private final FragmentModule fragmentModule;

        /**
         * Builds a new ViewModelFactory from the graph's logger and SolmioManager. It is called
         * once per ReceiptItemDialog injection, so each dialog gets its own factory object.
         */
        private ViewModelFactory provideSettingsViewModel() {
            return new ViewModelFactory(Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()),
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
        }

        /**
         * Passes the graph's PriceEditViewModel through AddCustomViewModelBinder. The
         * DaggerAppComponent implementation constructs a new PriceEditViewModel on each call, so
         * with that graph each dialog instance gets its own.
         */
        private AddCustomDialogFragment injectFragmentA(AddCustomDialogFragment instance) {
            AddCustomViewModelBinder.viewModel(instance, Preconditions.checkNotNullFromComponent(this.applicationGraph.priceEditViewModel()));
            return instance;
        }

        /**
         * The DiscountViewModel also comes from a graph method. DaggerAppComponent builds it fresh
         * from the application Context and the shared SolmioManager.
         */
        private AddDiscountDialog injectFragmentC(AddDiscountDialog instance) {
            AddDiscountDialogInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.discountViewModel()));
            return instance;
        }

        /**
         * The dialog's view model slot receives provideNavigator(). In DaggerAppComponent, that
         * returns a new AddProductViewModel built from the application Context.
         */
        private AddProductDialog injectFragmentD(AddProductDialog instance) {
            AddProductDialogInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.provideNavigator()));
            return instance;
        }

        /**
         * Two fields are set: the graph's ProductEntryViewModel as the view model, and the logger
         * in the event view model slot.
         */
        private SetCustomDialog injectFragmentAa(
            SetCustomDialog instance) {
            SetCustomDialogInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.productEntryViewModel()));
            SetCustomDialogInjector.injectEventViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * The only dialog that receives a locally built object instead of a graph object. No null
         * check is applied because the factory is created right here with new.
         */
        private ReceiptItemDialog injectViewModelDialog(ReceiptItemDialog instance) {
            DialogViewModelBinder.viewModelFactory(instance, this.provideSettingsViewModel());
            return instance;
        }

        /**
         * Sets the logger and the order-list view model factory. In DaggerAppComponent, that
         * factory's provider is wrapped in DoubleCheck, so all OrderListFragments injected from
         * that graph share one factory.
         */
        private OrderListFragment injectFragmentW(OrderListFragment instance) {
            OrderListFieldSetters.setEventLogger(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            OrderListFieldSetters.setOrderListViewModelFactory(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.orderListViewModelFactory()));
            return instance;
        }

        /**
         * The SolmioManager goes into the presenter slot and the logger into the bus slot;
         * PercentAmountDialogFragment is wired the same way.
         */
        private ManualAmountDialogFragment injectFragmentR(
            ManualAmountDialogFragment instance) {
            ManualAmountDialogInjector.injectPresenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            ManualAmountDialogInjector.injectBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Six fields are filled. Five come from the graph, and the resources slot gets a
         * HistoryViewModel built locally from the fragment module's Context. With
         * DaggerAppComponent, the multi-payment view model and ReceiptPrinter passed here are new
         * objects per injection.
         */
        private TransactionHistoryFragment injectFragmentAc(
            TransactionHistoryFragment instance) {
            FieldInjector.setViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.multiPaymentViewModel()));
            FieldInjector.setSession(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            // Not wrapped in checkNotNullFromComponent because the value is constructed here and
            // cannot be null.
            FieldInjector.setResources(instance, this.provideProfileViewModel());
            FieldInjector.setSettings(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            FieldInjector.setTerminal(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            FieldInjector.setNavigator(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Receives the same four graph objects as ReceiptComposeDialog, through
         * SecondaryDialogFieldInjector. The ReceiptPrinter here is a new object per injection.
         */
        private CardPaymentDialogFragment injectFragmentE(
            CardPaymentDialogFragment instance) {
            SecondaryDialogFieldInjector.callback(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            SecondaryDialogFieldInjector.presenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            SecondaryDialogFieldInjector.store(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            // As in ReceiptComposeDialog, the logger fills the router slot.
            SecondaryDialogFieldInjector.router(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * With DaggerAppComponent, the CashPaymentViewModel is new per injection and carries its
         * own freshly built ReceiptPrinter, while its managers and logger are the shared scoped
         * instances.
         */
        private CashPaymentFragment injectFragmentF(CashPaymentFragment instance) {
            CashPaymentFragmentInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.cashPaymentViewModel()));
            CashPaymentFragmentInjector.injectBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the SolmioManager is injected, into the view model slot.
         */
        private ClearCacheDialog injectFragmentG(ClearCacheDialog instance) {
            ClearCacheDialogInjector.injectViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * The connection manager fills the terminal-provider slot. Under DaggerAppComponent, it is
         * the same scoped instance MainActivity receives, so connection state is shared between
         * them.
         */
        private CptFinderDialog injectFragmentH(CptFinderDialog instance) {
            CptFinderDialogInjector.injectTerminalProvider(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.cptConnectionManager()));
            CptFinderDialogInjector.injectEventViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * The device service slot receives the SolmioManager and the event bus slot receives the
         * logger. With DaggerAppComponent, all three device screens get the same scoped
         * SolmioManager instance.
         */
        private DeviceInfoFragment injectFragmentI(DeviceInfoFragment instance) {
            DeviceInfoFragmentInjector.injectDeviceService(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            DeviceInfoFragmentInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Gets only the SolmioManager; unlike the other device screens, no logger is injected.
         */
        private LinkPosDeviceFragment injectFragmentJ(LinkPosDeviceFragment instance) {
            LinkPosDeviceFragmentInjector.injectDeviceService(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * Wired like DeviceInfoFragment: the SolmioManager as device service and the logger as
         * event bus.
         */
        private AddDeviceStartFragment injectFragmentB2(AddDeviceStartFragment instance) {
            AddDeviceStartFragmentInjector.injectDeviceService(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            AddDeviceStartFragmentInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the SolmioManager is set, via AboutFragmentInjector.setSolmioManager.
         */
        private AboutFragment injectFragmentK(AboutFragment instance) {
            AboutFragmentInjector.setSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * Gets the SolmioManager as its session and the logger as its event bus.
         */
        private DrawerMenuFragment injectFragmentL(DrawerMenuFragment instance) {
            DrawerMenuFragmentInjector.injectSession(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            DrawerMenuFragmentInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Receives the same two objects as the other drawer fragments, with the logger placed in
         * the navigator slot.
         */
        private DrawerPowerFragment injectFragmentM(DrawerPowerFragment instance) {
            DrawerPowerFieldSetters.setSession(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            DrawerPowerFieldSetters.setNavigator(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Sets the navigator before the session, the reverse of DrawerPowerFragment; both receive
         * the logger as navigator.
         */
        private DrawerReportFragment injectFragmentN(DrawerReportFragment instance) {
            DrawerReportFieldSetters.setNavigator(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            DrawerReportFieldSetters.setSession(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * Gets the TransactionManager and the logger; it receives no view model.
         */
        private MultiRefundDialogFragment injectFragmentV(
            MultiRefundDialogFragment instance) {
            MultiRefundDialogFragmentInjector.injectTransactionManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            MultiRefundDialogFragmentInjector.injectBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Same two objects and slots as ManualAmountDialogFragment: the SolmioManager as presenter
         * and the logger as bus.
         */
        private PercentAmountDialogFragment injectFragmentS(
            PercentAmountDialogFragment instance) {
            PercentAmountDialogInjector.injectPresenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            PercentAmountDialogInjector.injectBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Sets four graph objects through DialogFieldInjector. With DaggerAppComponent,
         * receiptPrinter() builds a new printer each call, so this dialog and
         * CardPaymentDialogFragment never hold the same ReceiptPrinter.
         */
        private ReceiptComposeDialog injectFragmentT(
            ReceiptComposeDialog instance) {
            DialogFieldInjector.callback(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            DialogFieldInjector.store(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            DialogFieldInjector.presenter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            DialogFieldInjector.router(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Four fields are set. Under DaggerAppComponent, the view model already holds the scoped
         * SolmioManager, TransactionManager and logger, and the same instances are passed
         * separately here.
         */
        private MultiPaymentFragment2 injectFragmentU(MultiPaymentFragment2 instance) {
            MultiPaymentFragment2Injector.setViewModel(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.multiPaymentViewModel()));
            MultiPaymentFragment2Injector.setBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            MultiPaymentFragment2Injector.setTransactionManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            MultiPaymentFragment2Injector.setSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * A ReceiptPrinter from the graph is set as the listener; with DaggerAppComponent it is a
         * new printer per injection.
         */
        private InventoryDialogFragment injectFragmentP(InventoryDialogFragment instance) {
            InventoryDialogFragmentBinder.setListener(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.receiptPrinter()));
            return instance;
        }

        /**
         * The PrinterManager is set as the star printer; under DaggerAppComponent, it is the
         * shared scoped instance.
         */
        private ItemListFragment injectFragmentQ(ItemListFragment instance) {
            ItemListFieldSetters.setStarPrinter(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.printerManager()));
            return instance;
        }

        /**
         * This pager fragment gets only the logger, through PagerHostBinder.bindHost.
         */
        private ProductGridPagerFragment injectProductGridA(
            ProductGridPagerFragment instance) {
            PagerHostBinder.bindHost(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * The second pager variant instead gets the TransactionManager, as its event registry.
         */
        private ProductGridPagerFragment2 injectProductGridC(
            ProductGridPagerFragment2 instance) {
            ProductGridPagerFragmentInjector.setEventRegistry(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            return instance;
        }

        /**
         * Only the logger is injected, into the event-bus field.
         */
        private ProductMatrixFragment injectProductMatrixFragment(
            ProductMatrixFragment instance) {
            ProductMatrixFragmentMembersInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the logger is injected, into the navigator slot.
         */
        private ProductMatrixPagerFragment injectFragmentX(
            ProductMatrixPagerFragment instance) {
            ProductMatrixFieldSetters.setNavigator(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the logger is injected, into the event-bus field.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragmentMembersInjector.injectEventBus(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Only the SolmioManager is set, through ManagerBinder.
         */
        private VoucherScanFragment injectFragmentY(VoucherScanFragment instance) {
            ManagerBinder.setSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * Only the SolmioManager is set, through DeviceListFieldSetters.
         */
        private DeviceListFragment injectFragmentZ(DeviceListFragment instance) {
            DeviceListFieldSetters.setSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * The three slots are filled in the order third, second, first: TransactionManager,
         * SolmioManager, logger.
         */
        private TidyPayFragment injectFragmentAb2(TidyPayFragment instance) {
            SlotBinder.setThirdSlot(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            SlotBinder.setSecondSlot(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            SlotBinder.setFirstSlot(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.mainThreadLogger()));
            return instance;
        }

        /**
         * Gets the TransactionManager and the SolmioManager, and no logger.
         */
        private VivaWalletFragment injectFragmentAd(VivaWalletFragment instance) {
            VivaWalletFragmentBinder.setTransactionManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.transactionManager()));
            VivaWalletFragmentBinder.setSolmioManager(instance,
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
            return instance;
        }

        /**
         * Builds a new HistoryViewModel for every TransactionHistoryFragment injection, from the
         * FragmentModule's Context and the graph's SolmioManager.
         */
        private HistoryViewModel provideProfileViewModel() {
            return new HistoryViewModel(
                FragmentContextProvider.provide(this.fragmentModule),
                Preconditions.checkNotNullFromComponent(this.applicationGraph.solmioManager()));
        }

        /**
         * FragmentComponent2 declares one inject per fragment type, and Java picks the overload
         * from the argument's static type. A fragment passed through a reference typed as a listed
         * superclass gets that type's fields only.
         */
        @Override
        public void inject(DrawerReportFragment instance) {
            this.injectFragmentN(instance);
        }

        @Override
        public void inject(SetCustomDialog instance) {
            this.injectFragmentAa(instance);
        }

        @Override
        public void inject(ManualAmountDialogFragment instance) {
            this.injectFragmentR(instance);
        }

        @Override
        public void inject(AddProductDialog instance) {
            this.injectFragmentD(instance);
        }

        @Override
        public void inject(OrderListFragment instance) {
            this.injectFragmentW(instance);
        }

        @Override
        public void inject(AddDiscountDialog instance) {
            this.injectFragmentC(instance);
        }

        @Override
        public void inject(ReceiptItemDialog instance) {
            this.injectViewModelDialog(instance);
        }

        @Override
        public void inject(DeviceListFragment instance) {
            this.injectFragmentZ(instance);
        }

        @Override
        public void inject(SettingsFragment instance) {
            this.injectSettingsFragment(instance);
        }

        @Override
        public void inject(CptFinderDialog instance) {
            this.injectFragmentH(instance);
        }

        @Override
        public void inject(DrawerMenuFragment instance) {
            this.injectFragmentL(instance);
        }

        @Override
        public void inject(TidyPayFragment instance) {
            this.injectFragmentAb2(instance);
        }

        @Override
        public void inject(ProductMatrixPagerFragment instance) {
            this.injectFragmentX(instance);
        }

        @Override
        public void inject(ProductGridPagerFragment instance) {
            this.injectProductGridA(instance);
        }

        @Override
        public void inject(DrawerPowerFragment instance) {
            this.injectFragmentM(instance);
        }

        @Override
        public void inject(MultiPaymentFragment2 instance) {
            this.injectFragmentU(instance);
        }

        @Override
        public void inject(AddDeviceStartFragment instance) {
            this.injectFragmentB2(instance);
        }

        @Override
        public void inject(AddCustomDialogFragment instance) {
            this.injectFragmentA(instance);
        }

        @Override
        public void inject(CashPaymentFragment instance) {
            this.injectFragmentF(instance);
        }

        @Override
        public void inject(MultiRefundDialogFragment instance) {
            this.injectFragmentV(instance);
        }

        @Override
        public void inject(CardPaymentDialogFragment instance) {
            this.injectFragmentE(instance);
        }

        @Override
        public void inject(ItemListFragment instance) {
            this.injectFragmentQ(instance);
        }

        @Override
        public void inject(VoucherScanFragment instance) {
            this.injectFragmentY(instance);
        }

        @Override
        public void inject(ProductGridPagerFragment2 instance) {
            this.injectProductGridC(instance);
        }

        @Override
        public void inject(ClearCacheDialog instance) {
            this.injectFragmentG(instance);
        }

        @Override
        public void inject(DeviceInfoFragment instance) {
            this.injectFragmentI(instance);
        }

        @Override
        public void inject(LinkPosDeviceFragment instance) {
            this.injectFragmentJ(instance);
        }

        @Override
        public void inject(ProductMatrixFragment instance) {
            this.injectProductMatrixFragment(instance);
        }

        @Override
        public void inject(ReceiptComposeDialog instance) {
            this.injectFragmentT(instance);
        }

        @Override
        public void inject(PercentAmountDialogFragment instance) {
            this.injectFragmentS(instance);
        }

        @Override
        public void inject(InventoryDialogFragment instance) {
            this.injectFragmentP(instance);
        }

        @Override
        public void inject(AboutFragment instance) {
            this.injectFragmentK(instance);
        }

        @Override
        public void inject(VivaWalletFragment instance) {
            this.injectFragmentAd(instance);
        }

        @Override
        public void inject(TransactionHistoryFragment instance) {
            this.injectFragmentAc(instance);
        }

        /**
         * Private, so only the builder creates instances, after verifying that both inputs are
         * set.
         */
        private FragmentComponentImpl(FragmentModule fragmentModuleParam,
                                      AppComponent applicationGraphParam) {
            this.applicationGraph = applicationGraphParam;
            this.fragmentModule = fragmentModuleParam;

        }
    }

    public static final class FragmentComponentBuilder {
        private FragmentModule fragmentModule;

        private AppComponent applicationGraph;

        /**
         * Throws NullPointerException right away on null; a second call overwrites the earlier
         * module.
         */
        public FragmentComponentBuilder fragmentModule(FragmentModule fragmentModuleParam) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
            return this;
        }

        public FragmentComponentBuilder applicationGraph(
            AppComponent applicationGraphParam) {
            this.applicationGraph = Preconditions.checkNotNull(applicationGraphParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if either setter was never called.
         * Every build() returns a separate component over the same module and graph.
         */
        public FragmentComponent2 build() {
            Preconditions.checkBuilderRequirement(this.fragmentModule,
                FragmentModule.class);
            Preconditions.checkBuilderRequirement(this.applicationGraph,
                AppComponent.class);
            return new FragmentComponentImpl(this.fragmentModule,
                this.applicationGraph);
        }

        private FragmentComponentBuilder() {
        }
    }
}
