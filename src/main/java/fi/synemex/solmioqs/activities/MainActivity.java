/*
 * Runs the main POS screen: onCreate sets the orientation from SettingsPrefs, injects the
 * managers, loads the configuration, picks the grid or the classic layout, wires the toolbar and
 * starts the background services. The bus registration and the PosViewModel attachment follow
 * resume and pause through one flag, so they always come in pairs. The payment terminal service is
 * both started and bound; its connection hands the service and the CptConnectionManager to each
 * other, and a second flag keeps onDestroy and exitApplication from unbinding twice. Events posted
 * on the bus drive dialogs, toasts, the loading overlay, the clerk label and the payment
 * fragments.
 */
package fi.synemex.solmioqs.activities;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import app.base.BaseActivity;
import app.binding.TidyPayFragment;
import app.cyrazo.CyrazoMobilePayManager;
import app.dialog.AddDiscountDialog;
import app.dialog.CptFinderDialog;
import app.dialog.FreeTextDialog;
import app.dialog.TextEntryDialogFragment;
import app.events.AlertEvent;
import app.events.CloseDrawerEvent;
import app.events.FragmentArgsEvent;
import app.events.ShowToastEvent;
import app.fragments.DrawerMenuFragment;
import app.fragments.LeftHandleFragment;
import app.fragments.ProductMatrixPagerFragment;
import app.fragments.ProductSearchFragment;
import app.fragments.ScanFragment;
import app.fragments.ZalroBexFragment;
import app.grid.GridPages;
import app.orders.OrderRepository;
import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;
import app.receipt.composables.ReceiptComposableKt;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import app.vivawallet.VivaWalletFragment;
import app.voucher.VoucherScanFragment;
import events.ClerkSelectedEvent;
import events.MerchantPasscodeEvent;
import events.OpenVoucherEvent;
import events.ShowTerminalSetupEvent;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.fragments.ProductMatrixFragment;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridSubPageFragment;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.product_bundles.BundledProduct;
import fi.synemex.solmioqs.models.product_grid.GridItemDiscountModel;
import fi.synemex.solmioqs.models.product_grid.GridItemLinkModel;
import fi.synemex.solmioqs.models.product_grid.GridItemPercentageDiscountModel;
import fi.synemex.solmioqs.services.CptConnectionService;
import fi.synemex.solmioqs.services.StickyService;
import fi.synemex.solmioqs.services.TransactionJobServices;
import fi.synemex.solmioqs.viewmodels.DrawerHandler;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging.Logger;
import logging.LoggingSetup;
import model.LoadingEvent;
import payment.CptConnectionManager;
import printing.ReceiptPrinter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main POS screen: product grid or matrix, the receipt panel, the payment options, the drawer
 * menu and its handle. Fields are filled by ActivityComponent through MainActivityInjector.
 */
public class MainActivity extends BaseActivity implements
        ProductMatrixFragment.OnProductMatrixListener,
        ProductGridSubPageFragment.ProductGridListener {

    /**
     * Job id of the periodic upload of unsent transactions.
     */
    private static final int TRANSACTION_JOB_ID = 1001;

    /**
     * Variable ids given to binding.setVariable in onCreate; the binding sets a variable only when
     * its layout declares one with that id.
     */
    private static final int BR_VIEW_MODEL = 77;
    private static final int BR_PRESENTER = 42;

    /**
     * None of these may be touched before getActivityComponent().inject(this) in onCreate.
     */
    MainThreadLogger eventBus;
    CptConnectionManager terminalManager;
    OrderRepository eventLogger;
    ReceiptPrinter orderManager;
    SolmioManager appSettings;
    PrinterManager starPrinter;
    TransactionManager scannerManager;
    PosViewModel posViewModel;
    CyrazoMobilePayManager mobilePayManager;

    private ViewDataBinding binding;
    private DrawerHandler drawerHandler;
    private ConfigurationModel configuration;
    /**
     * Guards onResume and onPause so register with attach and unregister with detach run exactly
     * once per visible period.
     */
    private boolean eventBusRegistered = false;
    /**
     * True only when bindService succeeded; unbindService throws for a connection that is not
     * bound, so every unbind checks and then clears this.
     */
    private boolean cptServiceBound = false;

    private final ServiceConnection cptServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only because CptConnectionService runs in this process and returns
            // its LocalBinder.
            CptConnectionService cptService = ((CptConnectionService.LocalBinder) service).getService();
            // The service and the terminal manager each get a reference to the other, so either
            // side can reach the connection.
            cptService.setConnectionHolder(terminalManager);
            terminalManager.setCptService(cptService);
            Logger.i("MainActivity - CptConnectionService connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference keeps the manager from calling a service whose process went
            // away.
            terminalManager.setCptService(null);
            Logger.i("MainActivity - CptConnectionService disconnected");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Example: portrait with reverse set gives REVERSE_PORTRAIT; landscape without reverse
        // gives USER_LANDSCAPE. The request is made before the layout is inflated.
        boolean isPortrait = SettingsPrefs.getOrientation(this);
        boolean isReversed = SettingsPrefs.getReverseOrientation(this);
        if (isPortrait) {
            setRequestedOrientation(isReversed ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            setRequestedOrientation(isReversed ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);

        // Injection must run before any field use below, starting with appSettings.
        getActivityComponent().inject(this);
        // The session a login leaves behind: the configuration stored in SettingsPrefs.
        appSettings.ensureConfiguration();
        configuration = appSettings.getConfiguration();
        // Falls back to the copy stored in SettingsPrefs when the manager has none; configuration
        // can still be null after this, and the code below checks for that.
        if (configuration == null) {
            configuration = SettingsPrefs.getConfiguration(this);
        }

        // Taken from ViewModelProvider, so the same DrawerHandler survives a rotation.
        drawerHandler = new ViewModelProvider(this).get(DrawerHandler.class);

        // The grid layout needs configuration, kiosk and use3dGrid all present and true; anything
        // missing gives the classic layout.
        boolean useGridPages = configuration != null && configuration.kiosk != null && configuration.kiosk.use3dGrid;
        binding = DataBindingUtil.setContentView(this,
                useGridPages ? R.layout.activity_main_new_grid : R.layout.activity_main);
        // Needed for LiveData used in the layout's expressions to update the views.
        binding.setLifecycleOwner(this);
        binding.setVariable(BR_VIEW_MODEL, posViewModel);
        binding.setVariable(BR_PRESENTER, drawerHandler);

        // Each setup looks its views up by id and skips those the chosen layout lacks.
        setupReceipt();
        setupPaymentOptions();
        setupToolbar();

        // After a recreation the fragment manager restores the drawer, handle and product
        // fragments itself, so they are placed, and grid pages fetched, only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_fragment_container, DrawerMenuFragment.newInstance())
                    .replace(R.id.left_handle_fragment_container, LeftHandleFragment.newInstance())
                    .commit();
            if (useGridPages) {
                loadGridPages();
            } else {
                showProductMatrix();
            }
        }

        // Runs on every creation, including after a rotation; the job keeps its fixed id and the
        // terminal service is started and bound again.
        startServices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A second onResume without onPause does not register twice with the bus.
        if (!eventBusRegistered) {
            eventBus.register(this);
            posViewModel.attach();
            eventBusRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (eventBusRegistered) {
            eventBus.unregister(this);
            posViewModel.detach();
            eventBusRegistered = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only what this instance bound; the started service keeps running until stopped.
        if (cptServiceBound) {
            unbindService(cptServiceConnection);
            cptServiceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findDrawer();
        // Back first unwinds the drawer: from a sub-page it returns to the menu, from the menu it
        // closes the drawer, and only with the drawer shut does the activity handle Back.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            // From a page the menu opened (reports, power) Back returns to the menu, with the
            // menu's pop animations; from the menu it closes the drawer.
            if (!(getSupportFragmentManager().findFragmentById(R.id.drawer_fragment_container) instanceof DrawerMenuFragment)) {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.drawer_fragment_container, DrawerMenuFragment.newInstance()).commit();
                return;
            }
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The receipt panel is a ComposeView in receipt_compose; its content is ReceiptComposable over
     * the PosViewModel's ReceiptComposeViewModel.
     */
    private void setupReceipt() {
        ComposeView receiptView = findViewById(R.id.receipt_compose_view);
        // Layouts without the compose view get no receipt panel.
        if (receiptView == null) {
            return;
        }
        // A two-argument Kotlin function of (composer, changed flags) returning Unit, the shape
        // setContent takes for composable content.
        final class ReceiptContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ReceiptContent() {
                super(2);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                // Passes 0 as the changed flags, so the composable decides itself what to
                // recompose.
                ReceiptComposableKt.ReceiptComposable(posViewModel.paymentHandler, (Composer) composer, 0);
                return Unit.INSTANCE;
            }
        }
        // composableLambdaInstance wraps the function with a fixed key and tracking on, as
        // setContent expects.
        receiptView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1325457411, true, new ReceiptContent()));
    }

    private void setupPaymentOptions() {
        ViewPager paymentOptions = findViewById(R.id.payment_options_view_pager);
        if (paymentOptions != null) {
            // The adapter belongs to PosViewModel, so the payment tiles reflect its state.
            paymentOptions.setAdapter(posViewModel.getPaymentOptionsAdapter());
        }
    }

    private void setupToolbar() {
        // Every button goes through setClick, so one method serves both layouts even where a
        // button is absent.
        setClick(R.id.top_button_hamburger_menu, v -> openDrawer());
        setClick(R.id.search_button, v -> showProductSearch());
        setClick(R.id.discount_button, v -> onDiscountClicked());
        setClick(R.id.custom_button, v -> onCustomClicked());
        // The clerk button (grid layout) or the clerk's name opens the clerk list.
        for (int clerkViewId : new int[]{R.id.change_clerk_button, R.id.current_clerk_name}) {
            // A new clerk list dialog opens on every tap of either view.
            setClick(clerkViewId, v -> new ZalroBexFragment().show(getSupportFragmentManager(), "ZalroBexFragment"));
        }
        setClick(R.id.messages_button, v -> posViewModel.showReportDialog());
        // The rest of the grid screen's toolbar.
        for (int reprintId : new int[]{R.id.reprint_last_receipt_button, R.id.top_button_reprint}) {
            // Both reprint buttons, one per layout, reprint the last receipt.
            setClick(reprintId, v -> orderManager.reprintLastReceipt());
        }
        // The configuration is read again at click time, falling back to the activity's copy, so a
        // change to noDoubleDiscounts after start is honoured.
        setClick(R.id.invoice_button, v -> orderManager.printHeldReceipt(posViewModel.paymentHandler,
                (appSettings.getConfiguration() != null ? appSettings.getConfiguration() : configuration).noDoubleDiscounts));
        setClick(R.id.open_drawer_button, v -> orderManager.openDrawer());
        // The order list, as the Orders payment tile opens it.
        setClick(R.id.tables_button, v -> posViewModel.paymentHandler.onPaymentOptionSelected(
                PaymentOptionModel.createOrderPaymentOption(this)));
        setClick(R.id.sales_transaction_free_text_open_button, v -> new FreeTextDialog().show(getSupportFragmentManager(), "FreeTextDialog"));
        // The fragment opens the scanner screen and takes its result; its own view, whose camera
        // is never started, stays in the hidden container.
        setClick(R.id.scan_button, v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.scan_fragment_container, ScanFragment.newInstance()).commit());
        // The merchant passcode is checked as a scanned one is (PosViewModel).
        setClick(R.id.top_button_unlock_merchant_mode, v -> new TextEntryDialogFragment(code -> {
            // A wrong passcode does nothing; a match posts the same event a scanned passcode does.
            if (code.equals(SettingsPrefs.getMerchantPasscode(this))) {
                eventBus.post(new MerchantPasscodeEvent());
            }
            // The Kotlin callback must return Unit.
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(), "TextEntryDialogFragment"));
        TextView configurationInfo = findViewById(R.id.device_configuration_info_textfield);
        // Shows the configuration's name only when a configuration was loaded and the layout has
        // the text field.
        if (configurationInfo != null && configuration != null) {
            configurationInfo.setText(configuration.name);
        }
    }

    /** Sets the view's click listener where this screen's layout has the view. */
    private void setClick(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        // A missing view is skipped silently rather than failing.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The classic product matrix: the kiosk's products in pages.
     */
    private void showProductMatrix() {
        // Without a kiosk the pager gets null instead of a list.
        List products = configuration != null && configuration.kiosk != null ? configuration.kiosk.products : null;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.product_matrix_fragment_container, ProductMatrixPagerFragment.newInstance(products))
                .commit();
    }

    /**
     * The configurable grid pages from the backend, with the kiosk's landing page first. A failed
     * fetch falls back to the product matrix.
     */
    private void loadGridPages() {
        // Retrofit delivers the callback on the main thread, so fragment transactions can run here
        // directly.
        appSettings.fetchGridPages().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The activity may be gone by the time the response arrives; then nothing is
                // shown.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    // configuration and kiosk are non-null here, because this runs only when
                    // use3dGrid was read from them.
                    GridPages gridPages = new GridPages(configuration.kiosk.gridPageHome,
                            configuration.kiosk.products, configuration.mDiscountModels,
                            (List) response.body(), configuration.productBundles);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.product_matrix_fragment_container,
                                    ProductGridPagerFragment.newInstance(gridPages.getPages()))
                            .commitAllowingStateLoss();
                } else {
                    // A non-2xx reply or an empty body both fall back to the classic matrix.
                    Logger.e("MainActivity - Grid page fetch failure: HTTP STATUS " + response.code());
                    showProductMatrix();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.e("MainActivity - Grid page fetch failure: " + t.getMessage());
                // A network failure also falls back to the matrix, unless the activity is already
                // destroyed.
                if (!isDestroyed()) {
                    showProductMatrix();
                }
            }
        });
    }

    /**
     * StickyService logs the app's shutdown, CptConnectionService holds the payment terminal
     * connection and TransactionJobServices uploads unsent transactions in the background.
     */
    private void startServices() {
        // StickyService writes its shutdown line into the log directory it is given.
        startService(new Intent(this, StickyService.class).putExtra("PATH", LoggingSetup.getLogDirectory()));

        Intent cptIntent = new Intent(this, CptConnectionService.class);
        // Started as well as bound, so the service stays alive after unbinding until stopService.
        startService(cptIntent);
        // The bind result sets the guard used by onDestroy and exitApplication.
        cptServiceBound = bindService(cptIntent, cptServiceConnection, Context.BIND_AUTO_CREATE);
        // The terminal manager gets the transaction manager before the deferred connectTerminal
        // call runs.
        terminalManager.setTransactionManager(scannerManager);
        // Once the screen is up and on the bus, which shows what the connection posts (the
        // terminal search, alerts).
        new Handler(Looper.getMainLooper()).post(appSettings::connectTerminal);
        // Opens the saved standalone printer's port (nothing when no printer is saved).
        starPrinter.initialize();

        // Scheduled after the services on every creation.
        scheduleTransactionJob();
    }

    private void scheduleTransactionJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a job scheduler no background upload is scheduled.
        if (jobScheduler == null) {
            return;
        }
        // Scheduling again with the same id replaces the earlier job instead of adding one. The
        // period is 15 × 60 × 1000 = 900000 ms, fifteen minutes; the job runs only with a network
        // and is not kept across a reboot.
        JobInfo jobInfo = new JobInfo.Builder(TRANSACTION_JOB_ID,
                new ComponentName(this, TransactionJobServices.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(15 * 60 * 1000L)
                .setPersisted(false)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    private DrawerLayout findDrawer() {
        // Only layouts whose root view is a DrawerLayout have a drawer; elsewhere the drawer
        // helpers do nothing.
        View root = binding != null ? binding.getRoot() : null;
        return root instanceof DrawerLayout ? (DrawerLayout) root : null;
    }

    private void openDrawer() {
        DrawerLayout drawer = findDrawer();
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    private void closeDrawer() {
        DrawerLayout drawer = findDrawer();
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    private void showProductSearch() {
        List products = configuration != null && configuration.kiosk != null ? configuration.kiosk.products : null;
        // The shared tag "subFragmentOpen" lets only one of the search, discount and voucher
        // dialogs be open at a time; without products the search does not open.
        if (products != null && getSupportFragmentManager().findFragmentByTag("subFragmentOpen") == null) {
            new ProductSearchFragment(products).show(getSupportFragmentManager(), "subFragmentOpen");
        }
    }

    /**
     * Leaves screen pinning (lock task mode) if the app is pinned.
     */
    public void unpinScreen() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Stops lock task mode only when the task is pinned in some way.
        if (activityManager != null
                && activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) {
            stopLockTask();
        }
    }

    /**
     * Stops the app's services and closes every activity of the task.
     */
    public void exitApplication() {
        // Unbinding comes before stopService, since a service that is still bound is not destroyed
        // by stopService.
        if (cptServiceBound) {
            unbindService(cptServiceConnection);
            cptServiceBound = false;
        }
        stopService(new Intent(this, CptConnectionService.class));
        stopService(new Intent(this, StickyService.class));
        // Finishes every activity of the task and removes it from the recent tasks.
        finishAndRemoveTask();
    }

    /* Product grid and matrix callbacks */

    @Override
    public void onProductClicked(ProductModel product) {
        posViewModel.onAddProductToCart(product);
    }

    @Override
    public void onProductLongClicked(ProductModel product) {
        // Opens the editor for the product with no existing receipt row.
        posViewModel.openProductEditor(product, null);
    }

    @Override
    public void onDiscountClicked() {
        // Same one-dialog rule as the product search.
        if (getSupportFragmentManager().findFragmentByTag("subFragmentOpen") == null) {
            AddDiscountDialog.newInstance().setListener(posViewModel)
                    .show(getSupportFragmentManager(), "subFragmentOpen");
        }
    }

    @Override
    public void onCustomClicked() {
        posViewModel.showOptionsFragment();
    }

    @Override
    public void onCustomLongClicked() {
        // A long click does the same as a click.
        posViewModel.showOptionsFragment();
    }

    @Override
    public void onSettingsClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void applyDiscount(GridItemDiscountModel discount) {
        posViewModel.addGridDiscount(discount);
    }

    @Override
    public void applyTextDiscount(String text, float amount) {
        // The float amount is turned into a BigDecimal before it reaches PosViewModel.
        posViewModel.onAmountDiscount(text, BigDecimal.valueOf(amount));
    }

    @Override
    public void applyPercentageDiscount(GridItemPercentageDiscountModel percentage) {
        posViewModel.addGridPercentageDiscount(percentage);
    }

    @Override
    public void applyPercentageText(String percentage, float amount) {
        posViewModel.onPercentDiscount(percentage, BigDecimal.valueOf(amount));
    }

    /**
     * Links are followed by the grid pager that holds the page; the activity has nothing to do.
     */
    @Override
    public void openLink(GridItemLinkModel link) {
    }

    @Override
    public void addBundle(List bundledProducts) {
        // Each entry must be a BundledProduct, or the cast throws; the products are added one by
        // one with their own quantities.
        for (Object item : bundledProducts) {
            BundledProduct bundled = (BundledProduct) item;
            // Adds the product with an empty string and false as the last two arguments.
            posViewModel.paymentHandler.addProduct(bundled.getProduct(),
                    BigDecimal.valueOf(bundled.getQuantity()), "", false);
        }
    }

    /* Bus events */

    @Subscribe
    public void onCloseDrawerEvent(CloseDrawerEvent event) {
        closeDrawer();
    }

    /**
     * A card payment of the Viva Wallet or TidyPay modes runs in the other app, hosted by the
     * fragment of the mode (as in the history and the order details).
     */
    @Subscribe
    public void onCreateFragmentEvent(FragmentArgsEvent event) {
        // VIVAWALLET and SEITA use the Viva Wallet fragment, TIDYPAY and DEV the TidyPay one; any
        // other mode adds nothing and the request is dropped.
        String posMode = appSettings.getConfiguration().posMode;
        Fragment fragment = "VIVAWALLET".equals(posMode) || "SEITA".equals(posMode) ? new VivaWalletFragment()
                : "TIDYPAY".equals(posMode) || "DEV".equals(posMode) ? new TidyPayFragment() : null;
        if (fragment != null) {
            fragment.setArguments(event.getArgs());
            // Added without a container, by the class's simple name as tag; the fragment has no
            // view here and only runs the payment with the event's arguments.
            getSupportFragmentManager().beginTransaction().add(fragment, fragment.getClass().getSimpleName()).commit();
        }
    }

    /** The terminal's last address was not found: the search dialog offers a new search. */
    @Subscribe
    public void onShowTerminalSetupEvent(ShowTerminalSetupEvent event) {
        // A new search dialog is shown for each event.
        CptFinderDialog.newInstance().show(getSupportFragmentManager(), "CptFinderDialog");
    }

    @Subscribe
    public void onOpenVoucherEvent(OpenVoucherEvent event) {
        // Same one-dialog rule as the product search.
        if (getSupportFragmentManager().findFragmentByTag("subFragmentOpen") == null) {
            new VoucherScanFragment().show(getSupportFragmentManager(), "subFragmentOpen");
        }
    }

    @Subscribe
    public void onClerkSelectedEvent(ClerkSelectedEvent event) {
        // A clerk picked by barcode is the sale's clerk, as one picked from the list is.
        appSettings.clerkId = event.clerk != null && event.clerk.id != null ? event.clerk.id : -1;
        // Layouts without the clerk label only update the stored clerk id.
        TextView clerkName = findViewById(R.id.current_clerk_name);
        if (clerkName != null) {
            // A cleared selection (no clerk) is shown as such, not as the last clerk's name.
            clerkName.setText(event.clerk != null ? event.clerk.name : getString(R.string.clerk_list_screen_no_clerk_selected));
        }
    }

    @Subscribe
    public void onLoadingEvent(LoadingEvent event) {
        View overlay = findViewById(R.id.main_activity_loading_overlay);
        if (overlay != null) {
            // Shown while loading and removed from layout, not just hidden, otherwise.
            overlay.setVisibility(event.enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onAlertEvent(AlertEvent event) {
        // The application context outlives the dialog, so the login start needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = getApplicationContext();
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(event.title)
                .setMessage(event.message)
                .setPositiveButton(context.getResources().getString(R.string.alertdialog_ok_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a rejected login sends the user back to log in; other alerts just
                        // close on OK.
                        if (event.unauthorized) {
                            Intent intent = new Intent(context, NewLoginActivity.class);
                            intent.putExtra("_extras_unauthorized_request_detected", true);
                            // Clearing the task replaces every screen, this one included, with the
                            // login.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .create();
        alertDialog.show();
    }

    @Subscribe
    public void onToastEvent(ShowToastEvent event) {
        // A resource id wins over text; with neither a resource nor non-empty text no toast is
        // shown.
        if (event.getTextResId() != null) {
            Toast.makeText(this, event.getTextResId(), event.getDuration()).show();
        } else if (!event.getText().isEmpty()) {
            Toast.makeText(this, event.getText(), event.getDuration()).show();
        }
    }
}
