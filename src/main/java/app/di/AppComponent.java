/*
 * Declares the entry points of the application graph. inject fills the fields of
 * SolmioApplication, and each accessor hands out one object of the graph. Child components call
 * these accessors to reach the managers, the printer, the repository and the view models. Whether
 * an accessor returns a shared instance or a new one on each call is decided by the implementing
 * component.
 */
package app.di;

import app.cyrazo.CyrazoMobilePayManager;
import app.orders.OrderRepository;
import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;
import fi.synemex.solmioqs.viewmodels.DiscountViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;
import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;
import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;
import fi.synemex.solmioqs.viewmodels.RefundViewModel;
import ordermodels.OrderListViewModelFactory;
import payment.CptConnectionManager;
import printing.ReceiptPrinter;

/**
 * The application graph (built by di.DaggerAppComponent). ActivityComponent, FragmentComponent
 * and the service component read their objects through these accessors.
 */
public interface AppComponent {

    void inject(SolmioApplication instance);

    /**
     * The shared bus that managers and screens post events to. ApplicationModule builds the
     * managers around it.
     */
    MainThreadLogger mainThreadLogger();

    AuthManager authManager();

    CptConnectionManager cptConnectionManager();

    SolmioManager solmioManager();

    CyrazoMobilePayManager cyrazoMobilePayManager();

    TransactionManager transactionManager();

    PrinterManager printerManager();

    ReceiptPrinter receiptPrinter();

    OrderRepository orderRepository();

    OrderListViewModelFactory orderListViewModelFactory();

    PriceEditViewModel priceEditViewModel();

    MultiPaymentViewModel multiPaymentViewModel();

    ProductEntryViewModel productEntryViewModel();

    CashPaymentViewModel cashPaymentViewModel();

    RefundViewModel refundViewModel();

    AddProductViewModel provideNavigator();

    DiscountViewModel discountViewModel();
}
