/*
 * Builds the app-wide managers, each from the context and the event bus plus the managers it
 * depends on. The constructor arguments chain them together: CptFinder feeds CptConnectionManager,
 * which feeds SolmioManager, and both feed TransactionManager. OrderRepository is served by an
 * OrderApiClient built on SolmioManager. Each provide method builds a new object on every call.
 */
package app.di;

import android.content.Context;

import app.cyrazo.CyrazoMobilePayManager;
import app.orders.OrderApiClient;
import app.orders.OrderRepository;
import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;
import app.transaction.CptFinder;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import fi.synemex.solmioqs.SolmioApplication;
import payment.CptConnectionManager;

/**
 * The application-wide objects of the graph. DaggerAppComponent reaches these through the factory
 * classes beside this one and keeps the managers and the bus one per component.
 */
public class ApplicationModule {

    private final SolmioApplication application;

    public ApplicationModule(SolmioApplication application) {
        this.application = application;
    }

    public Context provideContext() {
        // The context is the application and not an activity, so the app-wide managers do not hold
        // on to a screen.
        return application;
    }

    public MainThreadLogger provideBus() {
        return new MainThreadLogger();
    }

    public AuthManager provideAuthManager(Context context, MainThreadLogger bus) {
        return new AuthManager(context, bus);
    }

    public CptFinder provideTerminalApi(Context context, MainThreadLogger bus) {
        return new CptFinder(context, bus);
    }

    public CptConnectionManager provideCptConnectionManager(Context context, MainThreadLogger bus, CptFinder terminalApi) {
        return new CptConnectionManager(context, bus, terminalApi);
    }

    public SolmioManager provideSolmioManager(Context context, AuthManager authManager, CptConnectionManager cptConnectionManager, MainThreadLogger bus) {
        return new SolmioManager(context, authManager, cptConnectionManager, bus);
    }

    public CyrazoMobilePayManager provideCyrazoMobilePayManager() {
        return new CyrazoMobilePayManager();
    }

    public TransactionManager provideTransactionManager(Context context, CptConnectionManager cptConnectionManager, SolmioManager solmioManager, MainThreadLogger bus, CyrazoMobilePayManager cyrazoMobilePayManager) {
        return new TransactionManager(context, cptConnectionManager, solmioManager, bus, cyrazoMobilePayManager);
    }

    public PrinterManager providePrinterManager(Context context, MainThreadLogger bus) {
        return new PrinterManager(context, bus);
    }

    public OrderRepository provideOrderRepository(SolmioManager solmioManager) {
        // A request for the OrderRepository interface gets the API-backed implementation, so
        // changing the repository means changing only this line.
        return new OrderApiClient(solmioManager);
    }
}
