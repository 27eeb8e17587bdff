/*
 * Links the point-of-sale screen to the receipt composer held in paymentHandler. It builds the
 * pager of payment-option buttons from the stored configuration and opens the product, custom-item
 * and discount dialogs, turning their results into paymentHandler calls. Terminal connection state
 * arrives through an observer and restyles the payment buttons. Barcode reader events arrive
 * through barcodeReaderListener and are reposted as BarcodeScannedEvent, which is resolved to a
 * merchant passcode, a clerk or a product. Bus subscribers also print reports, start other
 * activities and rebuild the options when the configuration changes. Most dialog openings first
 * look up the shared tag "subFragmentOpen" and do nothing if a fragment with that tag exists.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import app.dialog.AddCustomDialogFragment;
import app.dialog.AddDiscountDialog;
import app.dialog.AddProductDialog;
import app.dialog.ReceiptItemDialog;
import app.dialog.SetCustomDialog;

import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;
import app.receipt.UiHelper;

import app.state.Phase;
import app.state.PhaseResult;
import app.state.Result;

import app.transaction.AuthManager;
import payment.CptConnectionManager;

import app.solralio.ConnectionState;

import com.squareup.otto.Subscribe;

import com.google.gson.Gson;

import escpos.PrinterConnection;
import escpos.PrinterEventSink;

import adapters.PaymentOptionsPagerAdapter;

import receipt.ReceiptComposeViewModel;

import ui.posmessage.PosMessageDialog;

import fi.synemex.solmioqs.activities.AndroidDatabaseManager;
import fi.synemex.solmioqs.activities.SettingsActivity;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.CustomProductModel;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.RowModel;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.product_grid.GridItemDiscountModel;
import fi.synemex.solmioqs.models.product_grid.GridItemPercentageDiscountModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.settings.CompanySettings;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import text.StringUtils;

import logging.Logger;

import fi.synemex.solmioqs.room.PosMessageAcknowledger;

import events.BarcodeScannedEvent;
import events.ClerkSelectedEvent;
import events.MerchantPasscodeEvent;
import events.PrintXReportAction;
import events.PrintZReportAction;
import events.ReceiptRowChangedEvent;
import events.TooManyUnreportedEvent;

import events.OpenAdminEvent;
import events.OpenPanttiEvent;
import events.OpenSettingsEvent;


/**
 * Each dialog opened with setListener(this) reports its result back through one of these four
 * listener interfaces.
 */
public class PosViewModel extends AttachableViewModel implements
        AddProductDialog.OnProductAddedListener,
        AddDiscountDialog.OnDiscountSelectedListener,
        AddCustomDialogFragment.CustomItemListener,
        SetCustomDialog.OnCustomSetListener {

    /**
     * Every receipt change made here (adding or removing products, discounts and custom items, and
     * printing reports) goes through this object.
     */
    public final ReceiptComposeViewModel paymentHandler;
    private final AuthManager accessTokenRepository;
    private final CptConnectionManager terminalProvider;

    private PosMessageDialog reportDialog;

    private final ConfigurationModel configuration;
    /**
     * Starts as DISCONNECTED and is updated by the three onCpt methods. onCptConnecting reads it
     * to skip restyling while already connected.
     */
    private ConnectionState terminalState = ConnectionState.DISCONNECTED;
    private final Context context;

    private final PaymentOptionsPagerAdapter paymentOptionsAdapter;

    private final FragmentManager fragmentManager;
    /**
     * Holds the last toast so that showToast can cancel it before showing the next one, which
     * stops reader events from queueing toasts.
     */
    private Toast toast;

    public PosViewModel(ReceiptComposeViewModel paymentHandler,
                        AuthManager accessTokenRepository, CptConnectionManager terminalProvider,
                        MainThreadLogger bus, FragmentManager fragmentManager, Context context) {
        super(bus);

        this.accessTokenRepository = accessTokenRepository;
        this.paymentHandler = paymentHandler;
        this.terminalProvider = terminalProvider;
        this.fragmentManager = fragmentManager;
        this.context = context;

        // The configuration is read once here. Every later use in this class, except the
        // rebuild in onConfigurationUpdated, uses this stored copy.
        configuration = SettingsPrefs.getConfiguration(context);

        // The adapter must exist before the connection observer below is registered, because every
        // connection handler walks the adapter's options.
        paymentOptionsAdapter = createPaymentOptionsAdapter(configuration);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The cast requires the context to be a LifecycleOwner, otherwise construction throws
        // ClassCastException. Each state value is passed to handleConnectionState.
        terminalProvider.getTerminalModel().connectionStateObservable.observe((LifecycleOwner) context, v -> handleConnectionState((ConnectionState) v));

        // The dialog is created once from the configured POS messages and reused by
        // showReportDialog and isReportDialogShowing. It is shown at construction only when
        // unacknowledged messages exist.
        reportDialog = PosMessageDialog.newInstance(configuration.mPosMessages);
        if (PosMessageAcknowledger.hasUnacknowledged()) {
            showReportDialog();
        }

    }

    private PaymentOptionsPagerAdapter createPaymentOptionsAdapter(ConfigurationModel configuration) {
        PaymentOptionsPagerAdapter paymentOptionsAdapter = new PaymentOptionsPagerAdapter(context,
                buildPaymentOptions(configuration));

        return paymentOptionsAdapter;
    }

    /**
     * Taps are ignored while a fragment tagged MultiPaymentFragment exists. Otherwise the device
     * vibrates for 75 ms, if a vibrator service was returned, and the option goes to
     * paymentHandler.
     */
    private void onPaymentOptionClicked(PaymentOptionModel paymentOptionClicked) {
        Logger.debug("Payment option clickedSubject");
        Fragment fragment = fragmentManager.findFragmentByTag("MultiPaymentFragment");

        if (fragment != null) return;

        if (vibrator != null) {
            vibrator.vibrate(75);
        }

        paymentHandler.onPaymentOptionSelected(paymentOptionClicked);
    }

    private final Vibrator vibrator;

    /**
     * Maps each connection state to its restyle method. Any other value falls through without
     * change.
     */
    private void handleConnectionState(ConnectionState value){
        switch (value){
            case DISCONNECTED: onCptDisconnected(); break;
            case CONNECTED: onCptConnected(); break;
            case CONNECTING: onCptConnecting(); break;
        }
    }

    /**
     * Toasts only on state changes. barcodeReaderState starts null, so the first onConnect or
     * onImpossible shows a toast, while an onDisconnect before any connect stays silent. For
     * example, two onConnect calls in a row toast once.
     */
    public PrinterEventSink barcodeReaderListener = new PrinterEventSink() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDisconnect() {
            Logger.debug("BARCODE: Reader Disconnect");
            if (barcodeReaderState == PrinterConnection.BarcodeReaderState.Connect) {
                showToast(context, context.getString(R.string.barcode_reader_disconnect), Toast.LENGTH_LONG);
            }
            barcodeReaderState = PrinterConnection.BarcodeReaderState.Disconnect;
        }

        @Override
        public void onConnect() {
            Logger.debug("BARCODE: Reader Connect");
            if (barcodeReaderState != PrinterConnection.BarcodeReaderState.Connect) {
                showToast(context, context.getString(R.string.barcode_reader_connect), Toast.LENGTH_SHORT);
            }
            barcodeReaderState = PrinterConnection.BarcodeReaderState.Connect;
        }

        @Override
        public void onImpossible() {
            Logger.debug("BARCODE: Reader Impossible");
            if (barcodeReaderState != PrinterConnection.BarcodeReaderState.Impossible) {
                showToast(context, context.getString(R.string.barcode_reader_impossible), Toast.LENGTH_SHORT);
            }
            barcodeReaderState = PrinterConnection.BarcodeReaderState.Impossible;
        }

        @Override 
        public void onDataReceived(byte[] data) {
            // new String(data) decodes the bytes with the platform default charset. The log and
            // the event each decode separately.
            Logger.debug("BARCODE: Data Received: " + new String(data));
            // The scan is reposted on the bus rather than handled here, so it reaches
            // onBarcodeScannedEvent through the same subscriber path as other scans.
            manager.post(new BarcodeScannedEvent(new String(data)));
        }
    };
    private PrinterConnection.BarcodeReaderState barcodeReaderState;

    private void showToast(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * The OK button has a null listener, so pressing it only dismisses the dialog.
     */
    private void showTooManyUnreportedError() {
        // Show modal dialog
        new AlertDialog.Builder(context)
            .setTitle(R.string.error_too_many_unreported_transactions_title)
            .setMessage(R.string.error_too_many_unreported_transactions_message)
            .setPositiveButton(context.getString(android.R.string.ok), null)
            .create().show();
    }

    /**
     * Subscribing before adding means every option in the list sends its clicks to
     * onPaymentOptionClicked. The emitted value is cast to PaymentOptionModel.
     */
    private void addPaymentOption(ArrayList<PaymentOptionViewModel> paymentOptions,
            PaymentOptionViewModel paymentOption) {
        paymentOption.getClicks().subscribe(paymentOptionClicked -> {
            onPaymentOptionClicked((PaymentOptionModel) paymentOptionClicked);
        });
        paymentOptions.add(paymentOption);
    }

    /**
     * A null configuration, kiosk or option list gives an empty list, without even the order
     * option. Otherwise the order is fixed: a "multiple" option first (only outside self-service
     * mode), then the order option, then the configured options in configuration order. Types
     * other than Card, Cash, Other and MobilePay are skipped. For example, outside self-service
     * mode with [Cash, Card], the list is multiple, order, cash, card.
     */
    private List<PaymentOptionViewModel> buildPaymentOptions(final ConfigurationModel configuration) {
        if (configuration == null
                || configuration.kiosk == null
                || configuration.kiosk.paymentOptions == null) {
            return new ArrayList<>();
        }

        ArrayList<PaymentOptionViewModel> viewModels = new ArrayList<>();

        if (!SettingsPrefs.getUseInSelfServiceMode(context)) {
            PaymentOptionModel multipleOption = PaymentOptionModel.createMultipleOption(context);
            addPaymentOption(viewModels, new PaymentOptionViewModel(multipleOption,
                    context.getDrawable(R.drawable.ic_tt_mix), false));
        }
        PaymentOptionModel orderOption = PaymentOptionModel.createOrderPaymentOption(context);
        addPaymentOption(viewModels,
                new PaymentOptionViewModel(orderOption, context.getDrawable(R.drawable.table_bar),
                        false));

        for (PaymentOptionModel paymentOption : configuration.kiosk.paymentOptions) {
            if (paymentOption.type == TenderType.PaymentMethod.Card) {
                // In OFFDEVICE mode a card option also gets the ic_tt_noconn drawable and a true
                // last argument. Every other option is built with false.
                if (StringUtils.isEqual(configuration.posMode, "OFFDEVICE")) {
                    addPaymentOption(viewModels,
                            new PaymentOptionViewModel(paymentOption, context.getDrawable(R.drawable.ic_tt_card), context.getDrawable(R.drawable.ic_tt_noconn), true));
                } else {
                    addPaymentOption(viewModels,
                            new PaymentOptionViewModel(paymentOption, context.getDrawable(R.drawable.ic_tt_card), false));
                }
            }
            
            if (paymentOption.type == TenderType.PaymentMethod.Cash) {
                addPaymentOption(viewModels, 
                        new PaymentOptionViewModel(paymentOption, context.getDrawable(R.drawable.ic_tt_cash), false));
            }
            if (paymentOption.type == TenderType.PaymentMethod.Other) {
                addPaymentOption(viewModels, 
                        new PaymentOptionViewModel(paymentOption, context.getDrawable(R.drawable.ic_tt_muu), false));
            }
            if (paymentOption.type == TenderType.PaymentMethod.MobilePay) {
                addPaymentOption(viewModels, 
                        new PaymentOptionViewModel(paymentOption,
                                context.getDrawable(R.drawable.ic_mobilepaylogo), false));
            }
        }
        return viewModels;
    }
    
    /**
     * Results from this dialog come back through onCustomItemAdded.
     */
    public void showOptionsFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag("subFragmentOpen");
        if (fragment == null) {
            AddCustomDialogFragment.newInstance().setListener(this)
                    .show(fragmentManager, "subFragmentOpen");
        }
    }

    /**
     * Items without a product are ignored, and the product must be a ProductModel or the cast
     * throws. Adjustable-price or decimal-quantity products reopen SetCustomDialog, filled with
     * the current quantity and the item's note. The item is then removed, and onCustomSet adds a
     * fresh row with the chosen values. A zero quantity only calls removeProduct. Other products
     * open ReceiptItemDialog for the row index.
     */
    public void openReceiptItemEditor(ReceiptItem item, int index) {
        if (item.product == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag("subFragmentOpen");
        ProductModel product = (ProductModel) item.product;
        if (product.adjustablePricing || product.decimalQuantities) {
            if (fragment == null) {
                SetCustomDialog.newInstance(product,
                        paymentHandler.getProductQuantity(product),
                        configuration.currencySymbol,
                        true,
                        null,
                        item.getNote())
                        .setListener(this)
                        .show(fragmentManager, "subFragmentOpen");

                paymentHandler.removeItem(item);
            }
        } else if (fragment == null) {
            ReceiptItemDialog.Companion.newInstance(item, index)
                    .show(fragmentManager, "subFragmentOpen");
        }
    }

    /**
     * The value comes from the default shared preferences under the standalone-printer key, and is
     * false when it is unset.
     */
    public boolean isStandalonePrinterEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);
    }

    public PaymentOptionsPagerAdapter getPaymentOptionsAdapter() {
        return paymentOptionsAdapter;
    }

    /**
     * getDialog returns null before the dialog fragment is shown or after it is gone, and that
     * case counts as not showing.
     */
    public boolean isReportDialogShowing() {
        if (reportDialog.getDialog() != null) {
            return reportDialog.getDialog().isShowing();
        }
        return false;
    }

    /**
     * Null products are ignored. Adjustable-price or decimal-quantity products use SetCustomDialog
     * with the grid row, and results return through onCustomSet. Other products use
     * AddProductDialog with the current quantity, note and individual-lines setting, and results
     * return through onProductAdded.
     */
    public void openProductEditor(ProductModel product, RowModel row) {
        if (product == null) {
            return;
        }

        Fragment prev = fragmentManager.findFragmentByTag("subFragmentOpen");
        if (product.adjustablePricing || product.decimalQuantities) {
            if (prev == null) {
                SetCustomDialog.newInstance(product,
                        paymentHandler.getProductQuantity(product),
                        configuration.currencySymbol,
                        true,
                        row,
                        "")
                        .setListener(this)
                        .show(fragmentManager, "subFragmentOpen");
            }
        } else if (prev == null) {
            AddProductDialog.newInstance(product,
                    paymentHandler.getProductQuantity(product),
                    paymentHandler.getProductNote(product),
                    configuration.getUseIndividualReceiptLines())
                    .setListener(this)
                    .show(fragmentManager, "subFragmentOpen");
        }
    }

    /**
     * Restores every option to its enabled drawable and colours, whatever its updateColors flag,
     * then redraws the pager and records CONNECTED.
     */
    public void onCptConnected() {
        for (int i = 0; i < paymentOptionsAdapter.getCount(); i++) {
            PaymentOptionViewModel paymentOption = paymentOptionsAdapter.getPaymentOption(i);
            if (paymentOption != null) {
                paymentOption.setCurrentDrawable(paymentOption.enabledDrawable);
                paymentOption.paymentOption.currentBackgroundColor = paymentOption.paymentOption.enabledBackgroundColor;
                paymentOption.paymentOption.currentTextColor = paymentOption.paymentOption.enabledTextColor;
            }
        }

        Logger.debug("onCptConnectedEvent: called");
        paymentOptionsAdapter.notifyDataSetChanged();
        terminalState = ConnectionState.CONNECTED;
    }

    /**
     * While CONNECTED, a connecting event changes nothing, so buttons stay enabled during
     * reconnect attempts.
     */
    public void onCptConnecting() {
        if (terminalState == ConnectionState.CONNECTED) {
            return;
        }

        for (int i = 0; i < paymentOptionsAdapter.getCount(); i++) {
            PaymentOptionViewModel paymentOption = paymentOptionsAdapter.getPaymentOption(i);
            // Only options flagged updateColors show the loading drawable and disabled colours.
            // The others keep their current look.
            boolean useDrawables = paymentOption != null && paymentOption.updateColors;
            if (useDrawables) {
                paymentOption.setCurrentDrawable(paymentOption.loadingDrawable);

                paymentOption.paymentOption.currentBackgroundColor = paymentOption.paymentOption.disabledBackgroundColor;
                paymentOption.paymentOption.currentTextColor = paymentOption.paymentOption.disabledTextColor;
            }
        }

        Logger.debug("onCptConnecting: called");
        paymentOptionsAdapter.notifyDataSetChanged();

        // The state moves only from DISCONNECTED to CONNECTING. CONNECTED has already returned
        // above.
        if (terminalState == ConnectionState.DISCONNECTED) {
            terminalState = ConnectionState.CONNECTING;
        }
    }

    /**
     * Only options that have a disabledDrawable are greyed out; the others keep their look. The
     * state is recorded as DISCONNECTED for every option either way.
     */
    public void onCptDisconnected() {
        for (int i = 0; i < paymentOptionsAdapter.getCount(); i++) {
            PaymentOptionViewModel paymentOption = paymentOptionsAdapter.getPaymentOption(i);
            if (paymentOption != null) {
                if (paymentOption.disabledDrawable != null) {
                    paymentOption.setCurrentDrawable(paymentOption.disabledDrawable);

                    // Disable colors
                    paymentOption.paymentOption.currentBackgroundColor = paymentOption.paymentOption.disabledBackgroundColor;
                    paymentOption.paymentOption.currentTextColor = paymentOption.paymentOption.disabledTextColor;
                }
            }
        }

        Logger.debug("onCptDisconnectedEvent: called");
        paymentOptionsAdapter.notifyDataSetChanged();
        terminalState = ConnectionState.DISCONNECTED;
    }

    public void reset() {

    }

    /**
     * The grid item's name fills every name field, and its predefined discount id and code are
     * carried over. The discount is added as one unit.
     */
    public void addGridDiscount(GridItemDiscountModel item) {
        DiscountModel discountModel = new DiscountModel();
        discountModel.shortName = item.name;
        discountModel.description = item.name;
        discountModel.name = item.name;
        discountModel.predefinedDiscount = item.getPredefinedDiscountId();
        discountModel.predefinedDiscountName = item.name;
        discountModel.predefinedDiscountCode = item.getPredefinedDiscountCode();
        discountModel.price = item.getAmount();

        paymentHandler.addDiscount(discountModel, BigDecimal.ONE);
    }

    /**
     * Mirrors addGridDiscount. The item's amount is stored as price and passed to
     * addPercentDiscount.
     */
    public void addGridPercentageDiscount(GridItemPercentageDiscountModel item) {
        PercentageDiscountModel percentageDiscount = new PercentageDiscountModel();
        percentageDiscount.shortName = item.name;
        percentageDiscount.description = item.name;
        percentageDiscount.name = item.name;
        percentageDiscount.predefinedDiscount = item.getPredefinedDiscountId();
        percentageDiscount.predefinedDiscountName = item.name;
        percentageDiscount.predefinedDiscountCode = item.getPredefinedDiscountCode();
        percentageDiscount.price = item.getAmount();

        paymentHandler.addPercentDiscount(percentageDiscount, BigDecimal.ONE);
    }

    /**
     * Unlike the other dialogs, this one is shown without first checking the shared tag.
     */
    public void showReportDialog() {
        reportDialog.show(fragmentManager, "subFragmentOpen");
    }


    /***
     * DIALOG RESULT LISTENERS
     ***/

    @Override
    public void onProductAdded(ProductModel product, BigDecimal newQuantity, String note) {
        // Zero quantity is requesting to remove product from receipt
        if (newQuantity.compareTo(BigDecimal.ZERO) == 0) {
            paymentHandler.removeProduct(product);
        } else {
            // A non-zero quantity is sent with the dialog's note and a true last argument, whereas
            // a direct add in onAddProductToCart passes false.
            paymentHandler.addProduct(product, newQuantity, note, true);
        }
    }

    @Override
    public void onCustomSet(ProductModel product, BigDecimal quantity, String note) {
        if (quantity.compareTo(BigDecimal.ZERO) == 0) {
            paymentHandler.removeProduct(product);
        } else {
            // The Gson round trip makes a new ProductModel with the same serialised fields, so the
            // open-price row does not share the instance held in the configuration's product list.
            // Transient fields are not copied.
            Gson gson = new Gson();
            String jsonProduct = gson.toJson(product);
            ProductModel clonedProduct = gson.fromJson(jsonProduct, ProductModel.class);

            paymentHandler.addOpenPriceProduct(clonedProduct, quantity, note);
        }
    }

    /**
     * Null products are ignored. A fixed-price whole-unit product is added at quantity 1.
     * Otherwise SetCustomDialog asks for the quantity, unless another tagged fragment is open.
     * onBarcodeScannedEvent repeats this logic for scanned products.
     */
    public void onAddProductToCart(ProductModel product) {
        if (product == null) {
            return;
        }

        // If the product does not have adjustable pricing, add default quantity of 1.
        if (!product.adjustablePricing && !product.decimalQuantities) {
            paymentHandler.addProduct(product, BigDecimal.ONE, "", false);
        } else {
            // Open dialog to ask for quantity
            Fragment prev = fragmentManager.findFragmentByTag("subFragmentOpen");
            if (prev == null) {
                SetCustomDialog.newInstance(product,
                        paymentHandler.getProductQuantity(product),
                        configuration.currencySymbol,
                        false,
                        null, "")
                        .setListener(this)
                        .show(fragmentManager, "subFragmentOpen");
            }
        }
    }

    @Override
    public void onCustomItemAdded(String description, BigDecimal cnt, BigDecimal price, int vatLevel, BigDecimal vat, Long selectedProductGroup) {
        Calendar calendar = Calendar.getInstance();

        CustomProductModel customProduct = new CustomProductModel();
        // The stamp is the current time in ISO UTC form. onReceiptRowChanged relies on a non-empty
        // stamp on an id-less product to reopen the custom-item dialog.
        customProduct.stamp = DateUtils.formatIsoUtc(calendar.getTime());
        customProduct.description = description;
        customProduct.shortName = description;
        customProduct.name = description;
        customProduct.price = price;
        customProduct.vatLevel = vatLevel;
        customProduct.vatRate = vat;
        // A null group leaves productGroups untouched.
        if (selectedProductGroup != null) {
            customProduct.productGroups.add(selectedProductGroup);
        }

        paymentHandler.addCustomProduct(customProduct, cnt, false);
    }

    @Override
    public void onAmountDiscount(String message, BigDecimal amount) {
        // Create model
        DiscountModel discount = new DiscountModel();
        // The free-text message fills every name field, and the amount becomes the discount price
        // added as one unit.
        discount.shortName = message;
        discount.description = message;
        discount.name = message;
        discount.price = amount;

        paymentHandler.addDiscount(discount, BigDecimal.ONE);
    }

    @Override
    public void onPercentDiscount(String message, BigDecimal amount) {
        // Create model
        PercentageDiscountModel discount = new PercentageDiscountModel();
        // Same as onAmountDiscount, but the model is a PercentageDiscountModel sent to
        // addPercentDiscount.
        discount.shortName = message;
        discount.description = message;
        discount.name = message;
        discount.price = amount;

        paymentHandler.addPercentDiscount(discount, BigDecimal.ONE);
    }

    /***
     * EVENT LISTENERS
     ***/

    @Subscribe
    public void onBarcodeScannedEvent(BarcodeScannedEvent event) {
        // A null event is ignored. The barcode itself must be non-null, or the replace calls
        // throw.
        if (event == null) {
            return;
        }

        // Line feeds, carriage returns and tabs are removed anywhere in the code, so "6411\r\n"
        // becomes "6411".
        event.barcode = event.barcode.replace("\n", "");
        event.barcode = event.barcode.replace("\r", "");
        event.barcode = event.barcode.replace("\t", "");

        // Merchant passcode
        if (event.barcode.equals(SettingsPrefs.getMerchantPasscode(context))) {
            manager.post(new MerchantPasscodeEvent());
            return;
        }

        // Clerk barcode
        for (Clerk clerk : configuration.clerks) {
            // Each clerk's foreignId must be non-null for equals to be called on it.
            if (clerk.foreignId.equals(event.barcode)) {
                manager.post(new ClerkSelectedEvent(clerk));
                return;
            }
        }

        // Add product given by barcode
        boolean foundProduct = false;
        for (int i = 0; i < configuration.kiosk.products.size(); i++) {
            // One product's barcode field may hold several comma-separated codes, each trimmed
            // before comparing. For example, "6411, 6412" matches a scan of "6412".
            String[] productBarcodes = configuration.kiosk.products.get(i).barcode.split(",");

            // Check that scanned barcode is not empty string
            if (event.barcode.isEmpty()) {
                continue;
            }

            for (String barcode : productBarcodes) {
                if (barcode.trim().equals(event.barcode)) {
                    ProductModel product = configuration.kiosk.products.get(i);

                    if (product == null) {
                        return;
                    }

                    // If the product does not have adjustable pricing, add default quantity of 1.
                    if (!product.adjustablePricing && !product.decimalQuantities) {
                        paymentHandler.addProduct(product, BigDecimal.ONE, "", false);
                    } else {
                        // Open dialog to ask for quantity
                        Fragment prev = fragmentManager.findFragmentByTag("subFragmentOpen");
                        if (prev == null) {
                            SetCustomDialog.newInstance(product,
                                    paymentHandler.getProductQuantity(product),
                                    configuration.currencySymbol,
                                    false,
                                    null, "")
                                    .setListener(this)
                                    .show(fragmentManager, "subFragmentOpen");
                        }
                    }
                    foundProduct = true;
                    break;
                }
            }
        }

        if (!foundProduct) {
            // The scanned code is appended to the not-found message.
            showToast(context, context.getString(R.string.barcode_no_product_found) + event.barcode, Toast.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onConfigurationUpdated(ConfigurationModel configuration) {
        if (paymentOptionsAdapter == null) {
            return;
        }

        // Pages are rebuilt from the configuration given in the event argument.
        paymentOptionsAdapter.setPages(buildPaymentOptions(configuration));
        // The pager is redrawn after the pages are replaced. Buttons built here take their initial
        // look from the build, not from terminalState.
        paymentOptionsAdapter.notifyDataSetChanged();
    }
    
    @Subscribe
    public void onOpenPanttiEvent(OpenPanttiEvent event) {

        // Builds an explicit intent for MainActivity in the package named below. A missing token
        // is replaced by an empty AccessTokenModel, so its accessToken is sent instead. The
        // CompanySettings username and password are added as extras.
        Intent startIntent = new Intent();
        AccessTokenModel token = accessTokenRepository.loadToken();
        if (token == null) {
            token = new AccessTokenModel();
        }
        startIntent.putExtra("token", token.accessToken);
        startIntent.putExtra("tidypay_username", CompanySettings.tidypayUsername);
        startIntent.putExtra("tidypay_password", CompanySettings.tidypayPassword);
        startIntent.setComponent(new ComponentName("fi.solmiokassa.pantti", "fi.solmiokassa.pantti.ui.main.MainActivity"));
        // This local shadows the bus field of the same name within this method.
        PackageManager manager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. The
            // activity is then not started and a toast is shown instead.
            manager.getPackageInfo("fi.solmiokassa.pantti", PackageManager.GET_ACTIVITIES);

            context.startActivity(startIntent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, R.string.pantti_app_not_installed, Toast.LENGTH_LONG).show();
        }
    }
    
    @Subscribe
    public void onPrintDayReportEvent(PrintZReportAction action) {
        // With the standalone printer enabled, a Started phase is posted before printing.
        // Otherwise a CHD6800 device prints directly, and other devices decide by posMode.
        if (isStandalonePrinterEnabled()) {
            // Report that printing has started
            manager.post(new PhaseResult(Phase.Started, Result.Unknown));
            paymentHandler.printPeriodReport();
        } else {
            String model = Build.MODEL;
            if (model.equals("CHD6800")) {
                paymentHandler.printPeriodReport();
            } else {
                // posMode must be non-null here, or the string switch throws NullPointerException.
                // Modes not listed print nothing.
                switch (configuration.posMode) {
                    case "SEITA":
                    case "TIDYPAY":
                    case "VIVAWALLET":
                    case "DEV": {
                        paymentHandler.printPeriodReport();
                        break;
                    }
                    case "OFFDEVICE": {
                        // Without a configured payment terminal, OFFDEVICE prints at once. With
                        // one, printing waits for discovery to end: UNKNOWN and KNOWN print, while
                        // DISCOVERING shows an alert instead.
                        if (configuration.paymentTerminal != null) {
                            TerminalModel terminal = terminalProvider.getTerminalModel();
                            switch (terminal.getDiscoveryState()) {
                                case UNKNOWN:
                                case KNOWN: {
                                    paymentHandler.printPeriodReport();
                                    break;
                                }
                                case DISCOVERING: {
                                    UiHelper.showAlert(context, context.getString(R.string.report_terminal_discovering));
                                    break;
                                }
                            }
                        } else {
                            paymentHandler.printPeriodReport();
                        }
                        break;
                    }
                }
            }
        }
    }
    
    @Subscribe
    public void onPrintDayReportForCashierEvent(PrintXReportAction action) {
        // Same decision tree as the Z report, but it prints the cashier report.
        if (isStandalonePrinterEnabled()) {
            // Report that printing has started
            manager.post(new PhaseResult(Phase.Started, Result.Unknown));
            paymentHandler.printCashierReport();
        } else {
            String model = Build.MODEL;
            if (model.equals("CHD6800")) {
                paymentHandler.printCashierReport();
            } else {
                switch (configuration.posMode) {
                    case "SEITA":
                    case "TIDYPAY":
                    case "VIVAWALLET":
                    case "DEV": {
                        paymentHandler.printCashierReport();
                        break;
                    }
                    case "OFFDEVICE": {
                        // Unlike the Z report, OFFDEVICE always checks the terminal's discovery
                        // state here, with no configured-terminal test.
                        TerminalModel terminal = terminalProvider.getTerminalModel();
                        switch (terminal.getDiscoveryState()) {
                            case UNKNOWN:
                            case KNOWN: {
                                paymentHandler.printCashierReport();
                                break;
                            }
                            case DISCOVERING: {
                                UiHelper.showAlert(context, context.getString(R.string.report_terminal_discovering));
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onReceiptRowChanged(ReceiptRowChangedEvent event) {
        // Only EDIT actions are handled. A row whose product has an id opens the receipt item
        // editor. An id-less product with a non-empty stamp, such as one made by
        // onCustomItemAdded, opens the custom-item dialog instead.
        if (event.getAction() == ReceiptRowChangedEvent.RowAction.EDIT) {
            if (event.getItem().product.id != null) {
                openReceiptItemEditor(event.getItem(), event.getIndex());
            } else {
                if (event.getItem().product.stamp != null && !event.getItem().product.stamp.isEmpty()) {
                    showOptionsFragment();
                }
            }
        }
    }

    @Subscribe
    public void onShowInternalDatabaseEvent(OpenAdminEvent event){
        Intent intent = new Intent(context, AndroidDatabaseManager.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onShowSettingsEvent(OpenSettingsEvent event){
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onTooManyUnreportedTransactions(TooManyUnreportedEvent event){
        // The modal error dialog is built and shown on each event.
        showTooManyUnreportedError();
    }
}
