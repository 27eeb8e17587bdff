/*
 * Keeps one transaction being paid (currentTransaction) and the payment on its way
 * (currentPayment), while flags such as paymentInProgress, multiPayment and multiRefund decide
 * what a payment result does. An approval from a device, MobilePay or a payment app goes to
 * recordPayment. A failure goes to onTerminalDeclined, onTerminalAborted or onMobilePayCancelled,
 * or straight to the receipt listeners. Outside split payment and refund mode, recordPayment hands
 * the transaction to complete, which moves it to lastTransaction, writes it to the database and
 * submits it. The getters read active(), so after completion or clearing they describe that
 * transaction until start makes a new one.
 */
package app.transaction;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.callbacks.PaymentCallback;
import app.callbacks.SessionListener;
import app.callbacks.StringAction;
import app.callbacks.StringCallback;
import app.callbacks.StringPairCallback;
import app.callbacks.TransactionCallback;
import app.cyrazo.CyrazoMobilePayManager;
import app.dialog.CardPaymentDialogFragment;
import app.dialog.ReceiptComposeDialog;
import app.events.ConfigurationChangedEvent;
import app.events.FragmentArgsEvent;
import app.events.PaymentResultEvent;
import app.events.RefreshEvent;
import app.fields.FieldDef;
import app.listeners.PaymentEventListener;
import app.receipt.KeepaliveManager;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.receipt.SettingsPrefs;
import app.resources.MobilePayResult;
import app.solralio.PaymentTerminal2;
import app.solralio.SolralioTerminal;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import events.MultiPaymentCompletedEvent;
import events.NoActiveTransactionEvent;
import events.TransactionSentEvent;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.VivaWalletModel;
import fi.synemex.solmioqs.models.cpt.PurchaseItem;
import fi.synemex.solmioqs.models.cpt.PurchaseResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCreatePaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.solmio.BaseTransaction;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.solralio.AbortResponse;
import fi.synemex.solmioqs.models.solralio.SolralioTransactionModel;
import fi.synemex.solmioqs.models.solralio.TransactionResponse;
import fi.synemex.solmioqs.models.solralio.TransactionResult;
import fi.synemex.solmioqs.models.solralio.TransactionResultEx;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse;
import fi.synemex.solmioqs.models.viva.api.VivaWalletErrorResponse;
import fi.synemex.solmioqs.models.viva.api.VivaWalletISVDetails;
import fi.synemex.solmioqs.models.zalrobex.Clerk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import logging.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import payment.CptConnectionManager;
import payment.VivaWalletIntents;
import payment.viva.VivaManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.DateUtils;

/**
 * The sale and payment state machine. A transaction is made from the receipt (createTransaction,
 * or createReceiptTransaction for a split payment, createRefundTransaction for a refund), kept in
 * the local database while it runs, paid (cash at once; card on the terminal through
 * CptConnectionManager, which hands the terminal's JSON-RPC responses and Solralio messages back
 * here; MobilePay through CyrazoMobilePayManager; TidyPay and Viva Wallet apps through their
 * fragments; the Viva Wallet cloud terminal through VivaManager), completed and sent to the backend. What the backend does not take stays completed
 * and unsent in the database for SolmioBackgroundManager.
 *
 * Listeners (all called on the main thread):
 * - paymentListeners (StringCallback): messages to show (terminal PosMessages, errors);
 * - transactionListeners and listeners (StringAction): a transaction was completed; the argument
 *   is its type ("PR" sale, "RD" refund);
 * - refundListeners (StringPairCallback): a Solralio terminal status (status code, text);
 * - clerkListeners (SessionListener): the POS asked to cancel the payment (onCancel), it was
 *   cancelled or aborted (onTransactionCancelled; a MobilePay one also onResult(CANCELLED)), the
 *   session ended without a payment (onSessionEnded);
 * - receiptListeners (PaymentCallback): a payment of a split sale or refund was recorded
 *   (onPaymentAccepted), was declined (onPaymentRejected), ended otherwise (onPaymentUpdated), a
 *   refund payment failed (onPaymentSelected);
 * - cancelListeners (TransactionCallback): a completed transaction was recorded locally;
 * - failedPayments (PaymentEventListener): the MobilePay QR code to show;
 * - logListeners (StringCallback): kept for the dialogs, nothing is sent to them here.
 */
public class TransactionManager {

    /**
     * Records which terminal call the running attempt made. sendToTerminal2 sets PURCHASE or
     * REFUND and resendCurrentTransaction sets CHECK. recordPayment, onTerminalDeclined,
     * onTerminalAborted, complete and clearCurrentTransaction set it back to NONE.
     * resendTransaction reads REFUND to resend as a refund.
     */
    private enum TerminalRequest {
        NONE,
        PURCHASE,
        REFUND,
        CHECK
    }

    private final Context context;
    private final CptConnectionManager cptConnectionManager;
    private final SolmioManager solmioManager;
    private final MainThreadLogger eventBus;
    private final CyrazoMobilePayManager cyrazoMobilePayManager;
    /**
     * One Gson instance writes transactions to JSON for the database rows and the backend body,
     * and reads stored terminal data back into Viva models or a Map.
     */
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper. runOnMain posts to it only when called from another thread, and
     * the backend callbacks of submitTransaction and sendLatest post their results through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The getters below return these lists as they are, so callers add and remove listeners
     * directly. The notifying loops iterate a copy of a list.
     */
    private final List<StringCallback> paymentListeners = new ArrayList<>();
    private final List<StringAction> transactionListeners = new ArrayList<>();
    private final List<StringPairCallback> refundListeners = new ArrayList<>();
    private final List<SessionListener> clerkListeners = new ArrayList<>();
    private final List<StringCallback> logListeners = new ArrayList<>();
    private final List<PaymentCallback> receiptListeners = new ArrayList<>();
    private final List<TransactionCallback> cancelListeners = new ArrayList<>();
    private final List<PaymentEventListener> failedPayments = new ArrayList<>();
    private final List<StringAction> listeners = new ArrayList<>();

    /**
     * currentTransaction is the one being paid; lastTransaction holds the one completed or cleared
     * last, which active() falls back to.
     */
    private Transaction currentTransaction;
    private Transaction lastTransaction;
    /** The payment on its way (terminal, MobilePay or payment app); added when approved. */
    private Payment currentPayment;
    /** The sale whose payments a refund (single or split) returns. */
    private HistoryItem refundedSale;
    /**
     * Holds one waiting action. runPendingVivaAction takes it, clears the field and runs it on the
     * main thread, so an assigned action runs at most once.
     */
    private Runnable pendingAction;
    private TerminalRequest terminalRequest = TerminalRequest.NONE;
    /**
     * Set when a device or app request goes out and cleared when its result arrives. Terminal
     * errors, the Solralio status starting with '9', cancelMobilePayPayment and trySetTransaction
     * all check it.
     */
    private boolean paymentInProgress;
    /**
     * Set by cancelMobilePayPayment for a device payment, so that the next JSON-RPC error ends the
     * payment through onTerminalAborted instead of onTerminalDeclined.
     */
    private boolean abortRequested;
    /**
     * Set only when the payment fragment of the TidyPay or DEV mode is requested, so
     * onPaymentResultEvent takes one answer per request and ignores the rest.
     */
    private boolean externalPaymentInProgress;
    /**
     * Keeps recordPayment from completing a split sale after each payment.
     * createReceiptTransaction sets it; start, complete, endMultiPayment and
     * clearCurrentTransaction clear it.
     */
    private boolean multiPayment;
    /**
     * Makes recordPayment mark a matching paid payment refunded instead of adding the payment.
     * trySetTransaction, createMultiPaymentRefundTransaction and the refund dialog methods set it.
     */
    private boolean multiRefund;
    /**
     * start copies it from the new transaction, setMustPrintMerchantReceipt changes both copies,
     * and complete writes it back into the transaction before storing.
     */
    private boolean mustPrintMerchantReceipt;
    /**
     * Reads false until the initialization callback reports Boolean.TRUE; each configuration
     * change asks again.
     */
    private boolean mobilePayInitialized;
    /** A Check of an unverified transaction runs (checkTransactionStatus). */
    private boolean statusCheck;
    /** The Viva Wallet cloud session on its way (sendToVivaCloud), until its result. */
    private String vivaSession;

    public TransactionManager(Context context, CptConnectionManager cptConnectionManager, SolmioManager solmioManager,
                              MainThreadLogger eventBus, CyrazoMobilePayManager cyrazoMobilePayManager) {
        this.context = context;
        this.cptConnectionManager = cptConnectionManager;
        this.solmioManager = solmioManager;
        this.eventBus = eventBus;
        this.cyrazoMobilePayManager = cyrazoMobilePayManager;
        cptConnectionManager.setTransactionManager(this);
        // Registering on the bus delivers ConfigurationChangedEvent and PaymentResultEvent to the
        // @Subscribe methods. It happens before MobilePay initialization starts.
        eventBus.register(this);
        initializeMobilePay();
    }

    /** MobilePay is ready once its credentials (set with the configuration) give an access token. */
    private void initializeMobilePay() {
        cyrazoMobilePayManager.initialize(result -> {
            // Boolean.TRUE.equals treats a null result the same as false: not initialized.
            mobilePayInitialized = Boolean.TRUE.equals(result);
            return Unit.INSTANCE;
        });
    }

    @Subscribe
    public void onConfigurationChanged(ConfigurationChangedEvent event) {
        // Initialization is repeated on each configuration change, and mobilePayInitialized takes
        // the new result.
        initializeMobilePay();
    }

    // ---- listener lists ----

    public List<StringCallback> getPaymentListeners() {
        return paymentListeners;
    }

    public List<StringAction> getTransactionListeners() {
        return transactionListeners;
    }

    public List<StringPairCallback> getRefundListeners() {
        return refundListeners;
    }

    public List<SessionListener> getClerkListeners() {
        return clerkListeners;
    }

    public List<StringCallback> getLogListeners() {
        return logListeners;
    }

    public List<PaymentCallback> getReceiptListeners() {
        return receiptListeners;
    }

    public List<TransactionCallback> getCancelListeners() {
        return cancelListeners;
    }

    public List<PaymentEventListener> getFailedPayments() {
        return failedPayments;
    }

    public List<StringAction> getListeners() {
        return listeners;
    }

    public MainThreadLogger getEventBus() {
        return eventBus;
    }

    public boolean isMobilePayInitialized() {
        return mobilePayInitialized;
    }

    // ---- the transaction at hand ----

    /** The running transaction, else the one completed last. */
    private Transaction active() {
        return currentTransaction != null ? currentTransaction : lastTransaction;
    }

    /**
     * Returns the running transaction when there is one, and the last completed or cleared one
     * otherwise, through active().
     */
    public Transaction getLastTransaction() {
        return active();
    }

    public BigDecimal getTotalAmount() {
        Transaction t = active();
        return t != null ? t.total_amount : BigDecimal.ZERO;
    }

    /**
     * Without a transaction, a new empty list is returned, so adding to it reaches no transaction.
     * getReceiptItems and getDiscounts behave the same way.
     */
    public List getPayments() {
        Transaction t = active();
        return t != null ? t.payments : new ArrayList();
    }

    public List getReceiptItems() {
        Transaction t = active();
        return t != null ? t.receipt_items : new ArrayList();
    }

    public List getDiscounts() {
        Transaction t = active();
        return t != null ? t.discounts : new ArrayList();
    }

    public String getFreeText() {
        Transaction t = active();
        return t != null ? t.free_text : "";
    }

    public String getDate() {
        Transaction t = active();
        return t != null ? t.date : null;
    }

    public int getReceiptNumber() {
        Transaction t = active();
        return t != null ? t.receipt_number : 0;
    }

    /**
     * -1 marks the absence of a transaction here, while getReceiptNumber falls back to 0 and
     * getTransactionType to a purchase.
     */
    public int getOrderNumber() {
        Transaction t = active();
        return t != null ? t.order_number : -1;
    }

    public String getTransactionType() {
        Transaction t = active();
        return t != null ? t.transaction_type : BaseTransaction.TYPE_PURCHASE;
    }

    public String getMerchantReceipt() {
        Transaction t = active();
        return t != null ? t.merchantReceipt : null;
    }

    public String getCustomerReceipt() {
        Transaction t = active();
        return t != null ? t.customerReceipt : null;
    }

    public boolean isSignatureRequired() {
        Transaction t = active();
        return t != null && t.signatureRequired;
    }

    public boolean mustPrintMerchantReceipt() {
        return mustPrintMerchantReceipt;
    }

    /**
     * Both copies are written: the field, which complete writes into the transaction again, and
     * the transaction of active(), which may already be the completed lastTransaction.
     */
    public void setMustPrintMerchantReceipt(boolean mustPrint) {
        mustPrintMerchantReceipt = mustPrint;
        Transaction t = active();
        if (t != null) {
            t.mustPrintMerchantReceipt = mustPrint;
        }
    }

    /**
     * Each element is cast to Payment and its payment_amount added, so the list must hold Payment
     * objects with amounts. An empty list gives 0.
     */
    public BigDecimal getTotalPaid() {
        BigDecimal paid = BigDecimal.ZERO;
        for (Object payment : getPayments()) {
            paid = paid.add(((Payment) payment).payment_amount);
        }
        return paid;
    }

    /** Paid minus total (negative while money is owed); null without a transaction. */
    public BigDecimal getPaidUnpaidDifference() {
        Transaction t = active();
        return t != null ? t.getPaidUnpaidDifference() : null;
    }

    /**
     * Transaction.getCashPayment picks the cash payment; takeOutChange changes the payment it
     * returns.
     */
    public Payment getCashPayment() {
        Transaction t = active();
        return t != null ? t.getCashPayment() : null;
    }

    public boolean isCopyHasBeenSentToBackendForMultiPaymentRefund() {
        Transaction t = active();
        return t != null && t.copyHasBeenSentToBackendForMultiPaymentRefund;
    }

    public void setCopyHasBeenSentToBackendForMultiPaymentRefund(boolean sent) {
        Transaction t = active();
        if (t != null) {
            t.copyHasBeenSentToBackendForMultiPaymentRefund = sent;
        }
    }

    public void setReceiptEmail(String email) {
        Transaction t = active();
        if (t != null) {
            t.receipt_to_email = email;
        }
    }

    public void setClerk(Clerk clerk) {
        Transaction t = active();
        if (t != null) {
            // A null clerk clears the clerk id instead of keeping the one set when the transaction
            // was created.
            t.clerk = clerk != null ? clerk.id : null;
        }
    }

    // ---- creating transactions ----

    private ConfigurationModel configuration() throws IllegalAccessException {
        // Looks first at the manager's current configuration, then at the one stored in settings.
        // When neither exists, or the one found has no kiosk, creation stops with
        // IllegalAccessException. The public create methods pass that on or turn it into null.
        ConfigurationModel configuration = solmioManager.getConfiguration();
        if (configuration == null) {
            configuration = SettingsPrefs.getConfiguration(context);
        }
        if (configuration == null || configuration.kiosk == null) {
            throw new IllegalAccessException("No POS configuration");
        }
        return configuration;
    }

    /**
     * Sets what each transaction needs: type, the current time as an ISO UTC date, the receipt
     * number (copied to localReceiptNumber), POS and kiosk ids, a random transactionId, the
     * cashier from the profile, the current clerk, four empty lists and the merchant-receipt flag.
     */
    private Transaction newTransaction(String type) throws IllegalAccessException {
        ConfigurationModel configuration = configuration();
        Transaction t = new Transaction();
        t.transaction_type = type;
        t.date = DateUtils.formatIsoUtc(new Date());
        t.receipt_number = ReceiptHelper.timeSinceMidnight(false);
        t.localReceiptNumber = t.receipt_number;
        t.pos_device = configuration.id;
        t.kioskId = configuration.kiosk.id;
        // The Viva Wallet app path of sendToTerminal2 sends this UUID as transactionId.
        t.transactionId = UUID.randomUUID().toString();
        Profile profile = solmioManager.getProfile();
        if (profile != null && profile.user != null) {
            t.cashier_user = profile.user.id;
        }
        Clerk clerk = solmioManager.findCurrentClerk();
        t.clerk = clerk != null ? clerk.id : null;
        t.payments = new ArrayList<>();
        t.receipt_items = new ArrayList<>();
        t.discounts = new ArrayList<>();
        t.purchaseItems = new ArrayList<>();
        t.mustPrintMerchantReceipt = solmioManager.shouldPrintMerchantReceipt();
        return t;
    }

    /** The sale of a receipt: its rows, discounts and the items the terminal is told of. */
    private Transaction buildSale(ReceiptModel receipt) throws IllegalAccessException {
        Transaction t = newTransaction(BaseTransaction.TYPE_PURCHASE);
        // Only a sale takes a new order number here; newRefund copies the sale's number instead.
        t.order_number = ReceiptHelper.nextOrderNumber(context);
        t.free_text = ReceiptHelper.cachedValue; // typed in the free text dialog for this sale
        // Rounded half up to cents: a receipt total of 12.345 becomes 12.35.
        t.total_amount = receipt.totalAmount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal quantity = BigDecimal.ZERO;
        if (receipt.products != null) {
            for (ReceiptItem item : receipt.products) {
                // Only items whose product is a ProductModel become rows and terminal items, and
                // amount discounts become transaction discounts. Percentage discount items and
                // other types are skipped in this loop; the receipt's percentageDiscount is added
                // after it.
                if (item.getType() == ReceiptItem.Type.PRODUCT && item.product instanceof ProductModel) {
                    ProductModel product = (ProductModel) item.product;
                    // ReceiptHelper converts the row. The item's own discount, when present, goes
                    // into the row's discounts, not the transaction's.
                    fi.synemex.solmioqs.models.solmio.ReceiptItem row = ReceiptHelper.toSolmioReceiptItem(item, product);
                    if (item.getDiscountReceiptItem() != null) {
                        row.discounts.add(ReceiptHelper.buildItemDiscount(item));
                    }
                    t.receipt_items.add(row);
                    // Only product quantities are counted: two items with quantities 2 and 3 give
                    // a total_item_quantity of 5, and discount items add nothing.
                    quantity = quantity.add(item.getQuantity());

                    PurchaseItem purchaseItem = new PurchaseItem();
                    purchaseItem.name = product.name;
                    // Terminal prices are in cents and intValue truncates: a price of 2.495
                    // becomes 249.5 and is sent as 249.
                    purchaseItem.price = item.getPrice().multiply(ReceiptHelper.ONE_HUNDRED).intValue();
                    // intValue truncates the quantity, so 1.5 goes to the terminal as 1.
                    purchaseItem.quantity = item.getQuantity().intValue();
                    // The rate is divided by 100, so 24 becomes 0.24; a missing rate is sent as 0.
                    purchaseItem.vatPercentage = product.vatRate != null ? product.vatRate.doubleValue() / 100.0 : 0.0;
                    t.purchaseItems.add(purchaseItem);
                } else if (item.getType() == ReceiptItem.Type.AMOUNT_DISCOUNT) {
                    t.discounts.add(ReceiptHelper.buildItemDiscount(item));
                }
            }
        }
        if (receipt.percentageDiscount != null) {
            // A percentage discount of the whole receipt is added after the rows, as one more
            // transaction discount.
            t.discounts.add(ReceiptHelper.buildPercentageDiscount(receipt));
        }
        t.total_item_quantity = quantity;
        return t;
    }

    /**
     * Each payment gets a fresh UUID as idempotency key. A null display name becomes empty, and
     * the cash flag is true only for the Cash payment method.
     */
    private static Payment newPayment(PaymentOptionModel option, BigDecimal amount) {
        Payment payment = new Payment(option.id, option.displayName != null ? option.displayName : "", amount, option.cardPayment,
                option.type == fi.synemex.solmioqs.models.solmio.TenderType.PaymentMethod.Cash);
        payment.idempotencyKey = UUID.randomUUID().toString();
        return payment;
    }

    /**
     * Starts the sale of the receipt paid with one payment option. Card, MobilePay and app
     * payments go on with sendToTerminal2 / sendToCyrazoMobilePay; cash with
     * completeCashPaymentInFull.
     */
    public Transaction createTransaction(PaymentOptionModel paymentOption, ReceiptModel receipt, String email) throws IllegalAccessException {
        // A missing option or receipt fails with the same checked exception as a missing
        // configuration.
        if (paymentOption == null || receipt == null) {
            throw new IllegalAccessException("No payment option or receipt");
        }
        Transaction t = buildSale(receipt);
        // isCardOnlyPayment copies the option's cardPayment flag, and the receipt email is stored
        // with the transaction.
        t.isCardOnlyPayment = paymentOption.cardPayment;
        t.receipt_to_email = email;
        start(t);
        // Set after start, because start clears currentPayment. The payment covers the whole
        // rounded total.
        currentPayment = newPayment(paymentOption, t.total_amount);
        return t;
    }

    /** Starts a split-paid sale of the receipt; payments come with addPayment(WithTender). */
    public Transaction createReceiptTransaction(ReceiptModel receipt) {
        try {
            Transaction t = buildSale(receipt);
            // The transaction itself is flagged as split-paid. The multiPayment field is set after
            // start because start clears it.
            t.isMultiPayment = true;
            start(t);
            multiPayment = true;
            return t;
        } catch (IllegalAccessException e) {
            // A missing configuration is logged and turned into a null result instead of an
            // exception.
            Logger.e("TransactionManager: createReceiptTransaction: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Makes t the running transaction and drops any payment, split or refund state left from
     * before. It then adds t to the local database; complete later marks that row completed by
     * receipt number and date, and clearCurrentTransaction deletes it.
     */
    private void start(Transaction t) {
        currentTransaction = t;
        currentPayment = null;
        multiPayment = false;
        multiRefund = false;
        refundedSale = null;
        paymentInProgress = false;
        mustPrintMerchantReceipt = t.mustPrintMerchantReceipt;
        DatabaseHelper database = database();
        if (database != null) {
            Profile profile = solmioManager.getProfile();
            // Without a profile the row is stored under company 0; kioskId is narrowed to int.
            database.addTransaction(profile != null ? profile.company : 0, t.cashier_user, (int) t.kioskId, t.pos_device,
                    t.receipt_number, -1, -1, -1, -1, null, false, false, false, false,
                    t.transaction_type, gson.toJson(t), t.date);
        }
    }

    /**
     * Any RuntimeException while getting the helper counts as no database. Each caller checks for
     * null and skips its database step.
     */
    private DatabaseHelper database() {
        try {
            return solmioManager.getDatabaseHelper();
        } catch (RuntimeException e) {
            Logger.e("TransactionManager: local database not available: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the stored JSON of the row found by receipt number and date with t as it is now.
     */
    private void storeProgress(Transaction t) {
        DatabaseHelper database = database();
        if (database != null) {
            database.updateTransactionData(t.receipt_number, t.date, gson.toJson(t));
        }
    }

    /** A card or MobilePay payment of a split sale; it is recorded once approved. */
    public void addPayment(PaymentOptionModel paymentOption, BigDecimal amount) {
        // Only sets currentPayment; nothing is stored until recordPayment takes the approved
        // payment. A second call before then replaces the first payment.
        currentPayment = newPayment(paymentOption, amount);
    }

    /** A cash or other payment of a split sale, recorded at once under the given tender. */
    public void addPaymentWithTender(PaymentOptionModel paymentOption, BigDecimal amount, int tender) {
        if (currentTransaction == null) {
            Logger.e("TransactionManager: addPaymentWithTender: no transaction");
            return;
        }
        // Cash and other tenders are accepted on the spot: the payment is added, stored and
        // reported as accepted (kind 0). The sale is not completed here; completeMultiPayment does
        // that.
        Payment payment = newPayment(paymentOption, amount);
        payment.tender = tender;
        currentTransaction.payments.add(payment);
        storeProgress(currentTransaction);
        notifyReceiptListeners(payment, 0);
    }

    /** The sale is paid in cash for its total, completed and sent. */
    public void completeCashPaymentInFull() {
        // Without a running transaction, only an error is logged. The amount paid is the
        // transaction total.
        if (currentTransaction == null) {
            Logger.e("TransactionManager: completeCashPaymentInFull: no transaction");
            return;
        }
        completeCashPayment(currentTransaction.total_amount);
    }

    /** The transaction (a sale or a refund) is paid in cash with amount, completed and sent. */
    public void completeCashPayment(BigDecimal amount) {
        if (currentTransaction == null) {
            Logger.e("TransactionManager: completeCashPayment: no transaction");
            return;
        }
        Payment payment = currentPayment;
        // The option's own payment is reused when it is not a card payment. Otherwise a cash
        // payment with tender 0 and the cash tender name is made.
        if (payment == null || payment.isCardPayment) {
            payment = new Payment(0, context.getString(R.string.core_cash_tender_name), amount, false, true);
        }
        // Rounded half up to cents: 10.005 is stored as 10.01.
        payment.payment_amount = amount.setScale(2, RoundingMode.HALF_UP);
        // The payment is a refund exactly when the running transaction is one.
        payment.isRefund = BaseTransaction.TYPE_REIMBURSED.equals(currentTransaction.transaction_type);
        currentTransaction.payments.add(payment);
        currentPayment = null;
        complete();
    }

    /** The change given back is taken off the cash payment of a split sale. */
    public void takeOutChange(BigDecimal change) {
        // Cash of 50.00 with change of 7.50 leaves 42.50. Without a cash payment or a change,
        // nothing happens.
        Payment cash = getCashPayment();
        if (cash != null && change != null) {
            cash.payment_amount = cash.payment_amount.subtract(change).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** A split sale whose payments cover its total is completed and sent. */
    public void completeMultiPayment(BigDecimal discount) {
        if (currentTransaction == null) {
            Logger.e("TransactionManager: completeMultiPayment: no transaction");
            return;
        }
        // complete clears the transaction and sends it before the event is posted.
        complete();
        // the receipt screen clears itself and shows the change (ReceiptComposeViewModel)
        eventBus.post(new MultiPaymentCompletedEvent(true, discount != null ? discount : BigDecimal.ZERO));
    }

    /** Leaves split-payment mode; with clear the unfinished transaction is dropped too. */
    public void endMultiPayment(boolean clear) {
        multiPayment = false;
        if (clear) {
            // With clear, the transaction and its stored row go through clearCurrentTransaction.
            // Without it, only split mode ends and the transaction stays current.
            clearCurrentTransaction();
        }
    }

    /**
     * Ends a split sale that has no payments (true); false when payments were made, which must
     * be refunded first.
     */
    public boolean completeTransaction() {
        // No transaction counts as already ended.
        if (currentTransaction == null) {
            return true;
        }
        // A null or empty payment list means nothing needs refunding, so the sale is dropped.
        if (currentTransaction.payments == null || currentTransaction.payments.isEmpty()) {
            clearCurrentTransaction();
            return true;
        }
        return false;
    }

    /** Drops the running transaction; an unfinished one leaves the local database. */
    public void clearCurrentTransaction() {
        // The stored row is deleted only when both the database and the profile are available. The
        // transaction is kept as lastTransaction so the getters can still read it.
        Transaction t = currentTransaction;
        if (t != null) {
            DatabaseHelper database = database();
            Profile profile = solmioManager.getProfile();
            if (database != null && profile != null) {
                database.deletePendingTransaction(profile.company, (int) t.kioskId, t.pos_device, t.receipt_number);
            }
            lastTransaction = t;
        }
        currentTransaction = null;
        currentPayment = null;
        paymentInProgress = false;
        multiPayment = false;
        multiRefund = false;
        // All payment state is reset, so a late terminal answer finds no payment and is only
        // logged, and a late MobilePay status is dropped.
        terminalRequest = TerminalRequest.NONE;
    }

    // ---- refunds ----

    private static Payment toPayment(HistoryPaymentItem item) {
        // A history payment counts as a card payment when its method is "card" (case ignored), or
        // when it has a masked card number or terminal data.
        Payment payment = new Payment(item.tender, item.tender_name != null ? item.tender_name : "",
                item.payment_amount != null ? item.payment_amount : BigDecimal.ZERO,
                "card".equalsIgnoreCase(item.tender_payment_method) || item.pan_masked_for_clerk != null || item.payment_terminal_data != null);
        // Cash is recognised from the method name alone, case ignored.
        payment.isCashPayment = "Cash".equalsIgnoreCase(item.tender_payment_method);
        // MobilePay ids and terminal data are carried over; refundOf reads them to identify what
        // it refunds.
        payment.mobile_pay_id = item.mobile_pay_id;
        payment.mobile_pay_refund_id = item.mobile_pay_refund_id;
        payment.idempotencyKey = item.idempotencyKey;
        payment.merchant_receipt = item.merchant_receipt;
        payment.customer_receipt = item.customer_receipt;
        payment.pan_masked_for_clerk = item.pan_masked_for_clerk;
        payment.pan_masked_for_customer = item.pan_masked_for_customer;
        payment.payment_terminal_data = item.payment_terminal_data;
        payment.signature_required = item.signature_required;
        return payment;
    }

    /** A refund of one payment: same tender and amount, marked as a refund, terminal id kept. */
    private Payment refundOf(Payment paid) {
        // The refund copies the paid amount, tender and flags. A caller that refunds a different
        // amount overwrites payment_amount afterwards, as createRefundTransaction does.
        Payment refund = new Payment(paid.tender, paid.tenderName != null ? paid.tenderName : "",
                paid.payment_amount, paid.isCardPayment, paid.isCashPayment);
        refund.isRefund = true;
        refund.mobile_pay_id = paid.mobile_pay_id;
        // The refund gets a new idempotency key instead of the paid payment's, while mobile_pay_id
        // and the terminal data are kept.
        refund.idempotencyKey = UUID.randomUUID().toString();
        refund.payment_terminal_data = paid.payment_terminal_data;
        // terminalTransactionId finds the reference, so a payment known only by its stored
        // terminal data still gets one.
        refund.referenceNumber = terminalTransactionId(paid);
        refund.terminalPaymentId = paid.terminalPaymentId;
        return refund;
    }

    /** The terminal's id of a card payment, from its reference or its terminal data. */
    private String terminalTransactionId(Payment payment) {
        // Lookup order: referenceNumber, then transaction_id, then terminalTransactionID in the
        // terminal data JSON. JSON that cannot be read is logged and gives null.
        if (payment.referenceNumber != null && !payment.referenceNumber.isEmpty()) {
            return payment.referenceNumber;
        }
        if (payment.payment_terminal_data != null && !payment.payment_terminal_data.isEmpty()) {
            try {
                Map data = gson.fromJson(payment.payment_terminal_data, Map.class);
                Object id = data.get("transaction_id");
                if (id == null) {
                    id = data.get("terminalTransactionID");
                }
                // The id is trimmed: a stored " A1 " gives "A1".
                return id != null ? id.toString().trim() : null;
            } catch (RuntimeException e) {
                Logger.w("TransactionManager: unreadable terminal data: %s", e.getMessage());
            }
        }
        return null;
    }

    private Transaction newRefund(HistoryItem sale) throws IllegalAccessException {
        if (sale == null) {
            throw new IllegalAccessException("No transaction to refund");
        }
        Transaction t = newTransaction(BaseTransaction.TYPE_REIMBURSED);
        // The refund carries the sale's id both as id and as sales_transaction_id.
        t.id = sale.id;
        t.sales_transaction_id = sale.id;
        t.originalReceiptNumber = sale.receipt_number;
        // The sale's kiosk and POS replace this device's when the history gives them as non-zero.
        if (sale.kiosk != 0) {
            t.kioskId = sale.kiosk;
        }
        if (sale.pos_device != 0) {
            t.pos_device = sale.pos_device;
        }
        // Total, quantity, order number and free text come from the sale. A missing total becomes
        // 0 and missing free text becomes empty.
        t.total_amount = sale.total_amount != null ? sale.total_amount : BigDecimal.ZERO;
        t.total_item_quantity = sale.total_item_quantity;
        t.order_number = sale.order_number;
        t.free_text = sale.free_text != null ? sale.free_text : "";
        if (sale.receiptitem_set != null) {
            // Rows are rebuilt from the history with empty discount lists; the sale's discounts
            // are copied to the transaction as a whole below.
            for (HistoryReceiptItem item : sale.receiptitem_set) {
                fi.synemex.solmioqs.models.solmio.ReceiptItem row = new fi.synemex.solmioqs.models.solmio.ReceiptItem();
                row.discounts = new ArrayList<>();
                // Without a kiosk product the row has no product id.
                row.kiosk_product = item.kiosk_product != null ? item.kiosk_product.id : null;
                row.name = item.name;
                // The description prefers the product's own; without one it repeats the row name.
                row.description = item.kiosk_product != null && item.kiosk_product.product != null ? item.kiosk_product.product.description : item.name;
                row.quantity = item.quantity;
                row.unit_price = item.unit_price;
                row.vat_rate = item.vat_rate;
                t.receipt_items.add(row);
            }
        }
        if (sale.discount_set != null) {
            // The sale's discounts are copied as they are, with no conversion.
            t.discounts.addAll(sale.discount_set);
        }
        return t;
    }

    /**
     * Starts the refund of a whole sale from the history; with card the refund goes to the
     * terminal (sendToTerminal2), else it is paid with completeCashPayment.
     */
    public Transaction createRefundTransaction(boolean card, HistoryItem sale) throws IllegalAccessException {
        // start runs before refundedSale is set, because start clears it.
        Transaction t = newRefund(sale);
        start(t);
        refundedSale = sale;
        Payment paid = null;
        if (sale.payment_set != null) {
            for (HistoryPaymentItem item : sale.payment_set) {
                Payment payment = toPayment(item);
                // The first payment is taken, but with card a later card payment replaces it. For
                // cash, card A, card B, card gives card B; without card, the first payment, cash,
                // is used.
                if (paid == null || (card && payment.isCardPayment)) {
                    paid = payment;
                }
            }
        }
        if (paid != null) {
            currentPayment = refundOf(paid);
            // Whatever the chosen payment paid, the refund is for the whole sale total, rounded to
            // cents.
            currentPayment.payment_amount = t.total_amount.setScale(2, RoundingMode.HALF_UP);
        } else if (card) {
            currentPayment = new Payment(0, "", t.total_amount, true);
            currentPayment.isRefund = true;
        }
        return t;
    }

    /**
     * Takes a split-paid sale from the history as the transaction whose payments are refunded one
     * by one (refundCardPayment, refundMobilePayPayment, refundCashPayment).
     */
    public void createMultiPaymentRefundTransaction(HistoryItem sale) throws IllegalAccessException {
        Transaction original = newRefund(sale);
        // The transaction stands for the original sale, not for a refund: it has type purchase,
        // the sale's receipt number and date, and all of the sale's payments.
        original.transaction_type = BaseTransaction.TYPE_PURCHASE;
        original.receipt_number = sale.receipt_number;
        original.date = sale.date;
        original.isMultiPayment = true;
        original.copyHasBeenSentToBackendForMultiPaymentRefund = true;
        if (sale.payment_set != null) {
            for (HistoryPaymentItem item : sale.payment_set) {
                original.payments.add(toPayment(item));
            }
        }
        // Set directly instead of through start, so nothing is written to the database for it.
        // Split refund mode is switched on.
        currentTransaction = original;
        currentPayment = null;
        refundedSale = sale;
        multiPayment = false;
        multiRefund = true;
    }

    /** Takes a locally stored split sale as the transaction to refund; false while a payment runs. */
    public boolean trySetTransaction(Transaction transaction) {
        // Refused while a payment runs, so the running payment keeps its transaction; a null
        // transaction is refused too.
        if (transaction == null || paymentInProgress) {
            return false;
        }
        // A null payment list is replaced, so the later loops over payments have a list to read.
        if (transaction.payments == null) {
            transaction.payments = new ArrayList<>();
        }
        // Like createMultiPaymentRefundTransaction, this takes the transaction directly, without
        // storing it, and switches refund mode on. refundedSale is cleared because there is no
        // history item.
        currentTransaction = transaction;
        currentPayment = null;
        refundedSale = null;
        multiPayment = false;
        multiRefund = true;
        return true;
    }

    /** Opens the card dialog that refunds one card payment of the transaction. */
    public DialogFragment refundCardPayment(Payment payment, HistoryItem historyItem) {
        // Returns null without a transaction or payment, so the caller gets no dialog.
        if (currentTransaction == null || payment == null) {
            return null;
        }
        // The refund payment becomes currentPayment. Its approval therefore reaches recordPayment
        // in refund mode, which marks the paid payment with the same tender and amount as
        // refunded.
        multiRefund = true;
        currentPayment = refundOf(payment);
        Transaction t = currentTransaction;
        // The dialog gets this payment's amount, the sale from the caller or from refundedSale,
        // and the transaction's receipts, rows and discounts.
        return CardPaymentDialogFragment.newInstanceForReceipt(null, payment.payment_amount, historyItem != null ? historyItem : refundedSale,
                false, true, t.signatureRequired, mustPrintMerchantReceipt, BaseTransaction.TYPE_REIMBURSED,
                t.merchantReceipt, t.customerReceipt, t.free_text, t.payments, currentPayment, t.date, t.receipt_number,
                t.total_amount, t.receipt_items, t.discounts);
    }

    /** Opens the MobilePay dialog that refunds one MobilePay payment of the transaction. */
    public DialogFragment refundMobilePayPayment(Payment payment, HistoryItem historyItem) {
        if (currentTransaction == null || payment == null) {
            return null;
        }
        multiRefund = true;
        currentPayment = refundOf(payment);
        // Without a sale from the caller or from createMultiPaymentRefundTransaction, the receipt
        // variant of the dialog is opened.
        HistoryItem sale = historyItem != null ? historyItem : refundedSale;
        return sale != null
                ? ReceiptComposeDialog.Companion.newInstanceWithHistory(null, payment.payment_amount, sale, true, false)
                : ReceiptComposeDialog.Companion.newInstanceForReceipt(null, payment.payment_amount, true, false);
    }

    /** A cash payment of the transaction is refunded at once. */
    public void refundCashPayment(Payment payment) {
        // A null payment is ignored.
        if (payment == null) {
            return;
        }
        // Cash needs no device: the payment is marked refunded, its refund is kept for
        // submitTransaction, and it is reported as accepted (kind 0).
        payment.refunded = true;
        storeRefundPayment(refundOf(payment));
        notifyReceiptListeners(payment, 0);
    }

    /**
     * Refund payments collected during a split refund; submitTransaction sends them and then
     * clears the list.
     */
    private final List<Payment> refundPayments = new ArrayList<>();

    private void storeRefundPayment(Payment refund) {
        refundPayments.add(refund);
    }

    /**
     * Marks each payment of active() as refunded, without collecting refund payments.
     */
    public void markPaymentsRefunded() {
        for (Object payment : getPayments()) {
            ((Payment) payment).refunded = true;
        }
    }

    /**
     * Also true for an empty payment list.
     */
    public boolean isFullyRefunded() {
        for (Object payment : getPayments()) {
            if (!((Payment) payment).refunded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the refund of the split sale (its refunded payments) to the backend; callback gets
     * (success, refund saved, message, print summary, receipt email).
     */
    public void submitTransaction(boolean success, boolean refundSaved, String message, Function5 callback) {
        // Without any transaction, the callback gets (success, false, "No transaction", false, "")
        // at once.
        Transaction sale = active();
        if (sale == null) {
            callback.invoke(success, false, "No transaction", false, "");
            return;
        }
        Transaction refund;
        try {
            // A new refund transaction supplies the date, receipt number and ids. A missing
            // configuration ends the call here, through the callback.
            refund = newTransaction(BaseTransaction.TYPE_REIMBURSED);
        } catch (IllegalAccessException e) {
            callback.invoke(success, false, e.getMessage(), false, "");
            return;
        }
        // The backend sale id comes from sales_transaction_id when it is set, else from id.
        refund.id = sale.sales_transaction_id != 0 ? sale.sales_transaction_id : sale.id;
        refund.sales_transaction_id = refund.id;
        // Kiosk, POS and total are the sale's.
        refund.kioskId = sale.kioskId;
        refund.pos_device = sale.pos_device;
        refund.total_amount = sale.total_amount;
        // The collected refunds are sent. When none were collected, a refund of each sale payment
        // is sent instead.
        refund.payments = new ArrayList<>(refundPayments);
        if (refund.payments.isEmpty()) {
            for (Payment paid : sale.payments) {
                refund.payments.add(refundOf(paid));
            }
        }
        // The collected refunds are cleared before the request is made, whatever its outcome.
        refundPayments.clear();
        Call call = solmioManager.refundTransaction(refund);
        // A null call means there is no backend service, and the callback hears failure with "No
        // service".
        if (call == null) {
            callback.invoke(success, false, "No service", false, "");
            return;
        }
        String email = sale.receipt_to_email != null ? sale.receipt_to_email : "";
        // The results from ReimburseCallback are passed to callback on the main thread through
        // mainHandler. The sale's receipt email, or an empty string, is handed to
        // ReimburseCallback.
        call.enqueue(new ReimburseCallback((a, b, c, d, e) -> {
            mainHandler.post(() -> callback.invoke(a, b, c, d, e));
            return Unit.INSTANCE;
        }, success, true, email));
    }

    /** Sends the split sale itself to the backend (before its refund); callback gets (success, message). */
    public void sendLatest(Function2 callback) {
        Transaction t = active();
        if (t == null) {
            callback.invoke(false, "No transaction");
            return;
        }
        // The sale is sent with the same call that completed transactions use.
        Call call = addTransactionCall(t);
        if (call == null) {
            callback.invoke(false, "No service");
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                boolean ok = response.isSuccessful();
                // A successful response with a Transaction body gives the sale its backend id,
                // which submitTransaction later uses for the refund.
                if (ok && response.body() instanceof Transaction) {
                    t.sales_transaction_id = ((Transaction) response.body()).id;
                    t.id = ((Transaction) response.body()).id;
                }
                // The status message may be null; an empty string is passed then.
                mainHandler.post(() -> callback.invoke(ok, response.message() != null ? response.message() : ""));
            }

            @Override
            public void onFailure(Call c, Throwable error) {
                // A network failure gives false and the error's message, as "null" when it has
                // none.
                mainHandler.post(() -> callback.invoke(false, String.valueOf(error.getMessage())));
            }
        });
    }

    // ---- the terminal ----

    private String currency() {
        String code = solmioManager.getCurrencyCode();
        // An empty or missing currency code falls back to EUR.
        return code != null && !code.isEmpty() ? code : "EUR";
    }

    private String posMode() {
        ConfigurationModel configuration = solmioManager.getConfiguration();
        // An empty mode matches none of the mode checks in sendToTerminal2, so the payment goes to
        // the terminal path.
        return configuration != null && configuration.posMode != null ? configuration.posMode : "";
    }

    /**
     * Sends the payment (or, with isRefund, the refund) of the transaction to the terminal, or
     * to the payment app of the TidyPay and Viva Wallet modes.
     */
    public void sendToTerminal2(boolean isRefund, Payment activePayment) throws IllegalAccessException {
        if (currentTransaction == null) {
            throw new IllegalAccessException("No active transaction");
        }
        Payment payment = activePayment != null ? activePayment : currentPayment;
        // Without an explicit or current payment, a card payment of the whole total is made.
        if (payment == null) {
            payment = new Payment(0, "", currentTransaction.total_amount, true);
        }
        // isRefund is set on the chosen payment, which becomes currentPayment so that results find
        // it.
        payment.isRefund = isRefund;
        currentPayment = payment;
        // paymentInProgress lets terminal errors and cancel requests act on this payment;
        // abortRequested starts cleared, so an error counts as a decline.
        paymentInProgress = true;
        abortRequested = false;
        // Reset for this attempt: a statusCheck left set would make recordPayment report a check
        // result, and a vivaSession left set would make cancelMobilePayPayment delete that session
        // instead of aborting.
        statusCheck = false;
        vivaSession = null;

        String mode = posMode();
        // TIDYPAY and DEV hand the payment to a fragment through FragmentArgsEvent. The answer
        // comes back as a PaymentResultEvent, which externalPaymentInProgress lets through once.
        if (mode.equals("TIDYPAY") || mode.equals("DEV")) {
            HashMap params = new HashMap();
            // A sale of 12.50 goes as "12.50" with type SALE and the receipt number as reference;
            // a refund has type REFUND.
            params.put(FieldDef.Companion.create("amount"), payment.payment_amount.toPlainString());
            params.put(FieldDef.Companion.create("transactionType"), isRefund ? "REFUND" : "SALE");
            params.put(FieldDef.Companion.create("referenceNumber"), Integer.toString(currentTransaction.receipt_number));
            Bundle args = new Bundle();
            args.putSerializable("params", params);
            // Set just before the event is posted, so onPaymentResultEvent accepts the answer.
            externalPaymentInProgress = true;
            eventBus.post(new FragmentArgsEvent(args));
            return;
        }
        // VIVAWALLET and SEITA use the cloud terminal when one is configured, else the Viva app,
        // whose answer runs processVivaWalletResult through pendingAction.
        if (mode.equals("VIVAWALLET") || mode.equals("SEITA")) {
            PaymentTerminalModel cloudTerminal = vivaCloudTerminal();
            if (cloudTerminal != null) {
                sendToVivaCloud(isRefund, payment, cloudTerminal);
                return;
            }
            Bundle args = new Bundle();
            // The app gets cents: 12.50 gives 1250, and intValue drops any fraction of a cent.
            args.putInt("amount", payment.payment_amount.multiply(ReceiptHelper.ONE_HUNDRED).intValue());
            args.putString("transactionId", currentTransaction.transactionId);
            if (isRefund) {
                // the Viva app refunds a sale by the order code of its answer (its "cancel" action)
                VivaWalletModel sale = gson.fromJson(payment.payment_terminal_data, VivaWalletModel.class);
                // The refund needs the order code stored in the paid payment's terminal data.
                // Without it the refund is declined, and onTerminalDeclined reports refund failed
                // (kind 3) because the payment is a refund.
                if (sale == null || sale.getOrderCode() == null) {
                    onTerminalDeclined(context.getString(R.string.refund_failed));
                    return;
                }
                args.putString("orderCode", String.valueOf(sale.getOrderCode()));
            }
            // The app's answer reaches processVivaWalletResult when runPendingVivaAction is
            // called.
            pendingAction = this::processVivaWalletResult;
            eventBus.post(new FragmentArgsEvent(args));
            return;
        }
        try {
            if (isRefund) {
                terminalRequest = TerminalRequest.REFUND;
                // A refund names the original payment by referenceNumber and terminalPaymentId,
                // with the receipt number as receipt id.
                cptConnectionManager.callRefund(payment.payment_amount, currency(), payment.referenceNumber,
                        currentTransaction.receipt_number, "", payment.terminalPaymentId);
            } else {
                terminalRequest = TerminalRequest.PURCHASE;
                // A purchase sends the terminal items built in buildSale, passes the receipt
                // number as both transaction id and receipt id, and adds the last known terminal
                // IP from settings.
                cptConnectionManager.callPurchase(payment.payment_amount, currentTransaction.purchaseItems, currency(),
                        currentTransaction.receipt_number, "", currentTransaction.receipt_number, SettingsPrefs.getLastKnownCptIpAddress(context));
            }
        } catch (IllegalStateException e) {
            // IllegalStateException means there is no terminal connection: the attempt is undone
            // and the payment is reported as ended otherwise (kind 2).
            Logger.e("TransactionManager: sendToTerminal2: terminal not connected");
            terminalRequest = TerminalRequest.NONE;
            paymentInProgress = false;
            showMessage(context.getString(R.string.terminal_disconnected_before_payment_message));
            notifyReceiptListeners(payment, 2);
        }
    }

    /** The Viva Wallet terminal of the cloud mode: the configured terminal on INTERNET_API, else null (the Viva app). */
    private PaymentTerminalModel vivaCloudTerminal() {
        PaymentTerminalModel terminal = solmioManager.getConfiguration().paymentTerminal;
        return terminal != null && terminal.paymentTerminalType != null
                && terminal.paymentTerminalType.connection_type == PaymentTerminalType.Connection.INTERNET_API ? terminal : null;
    }

    /**
     * A sale or refund on the Viva Wallet cloud terminal: the terminal is looked up for the ISV
     * merchant, the session started (a refund names the sale's session), then polled until the
     * terminal has its result (onVivaSession).
     */
    private void sendToVivaCloud(boolean isRefund, Payment payment, PaymentTerminalModel terminal) {
        ConfigurationModel configuration = solmioManager.getConfiguration();
        // Each attempt gets a new session id. Through vivaSession, onVivaSession checks it and
        // cancelMobilePayPayment deletes it.
        String session = UUID.randomUUID().toString();
        // The register is the POS configuration id and the reference the receipt number, both as
        // strings.
        String register = Integer.toString(configuration.id);
        String reference = Integer.toString(currentTransaction.receipt_number);
        // The ISO 4217 numeric code of the currency, as a string.
        String currencyCode = String.valueOf(Currency.getInstance(currency()).getNumericCode());
        // The ISV details carry a commission computed from the amount in cents.
        VivaWalletISVDetails isv = new VivaWalletISVDetails(VivaWalletIntents.companion.calculateCommission(
                payment.payment_amount.multiply(ReceiptHelper.ONE_HUNDRED).intValue()), configuration.vivawalletISVMerchantId, "Default");
        VivaSessionDetailsResponse sale = isRefund ? gson.fromJson(payment.payment_terminal_data, VivaSessionDetailsResponse.class) : null;
        // A refund needs the sale's session id from its stored terminal data. Without it the
        // refund is declined before anything is sent.
        if (isRefund && (sale == null || sale.getSessionId() == null)) {
            onTerminalDeclined(context.getString(R.string.refund_failed));
            return;
        }
        // Set before any call, so a cancel in the meantime deletes this session instead of
        // aborting a terminal.
        vivaSession = session;
        // Runs when the start request answers: an error declines the payment, otherwise polling of
        // the session begins.
        Function2 started = (request, error) -> {
            if (error != null) {
                runOnMain(() -> onTerminalDeclined(((VivaWalletErrorResponse) error).getMessage()));
            } else {
                VivaManager.Companion.startPolling(session);
            }
            return Unit.INSTANCE;
        };
        // The listener is set before authorizeDevice, so poll answers already go to onVivaSession
        // or onTerminalDeclined on the main thread.
        VivaManager.Companion.setListener(new VivaManager.SessionCallback() {
            @Override
            public void onSessionDetails(VivaSessionDetailsResponse details) {
                runOnMain(() -> onVivaSession(details));
            }

            @Override
            public void onError(VivaWalletErrorResponse error) {
                runOnMain(() -> onTerminalDeclined(error.getMessage()));
            }
        });
        // The device lookup comes first; a terminal that is not found declines the payment with
        // the disconnected message.
        VivaManager.Companion.authorizeDevice(configuration.vivawalletISVMerchantId, terminal.cloudApiId, found -> {
            if (!found) {
                runOnMain(() -> onTerminalDeclined(context.getString(R.string.terminal_disconnected_before_payment_message)));
            } else if (isRefund) {
                // A refund names the sale's session id and a payment only the new session; both
                // then call started.
                VivaManager.Companion.initiateRefund2(session, sale.getSessionId(), terminal.cloudApiId, register, reference,
                        payment.payment_amount, currencyCode, isv, started);
            } else {
                VivaManager.Companion.initiatePayment(session, terminal.cloudApiId, register, reference,
                        payment.payment_amount, currencyCode, isv, started);
            }
            return Unit.INSTANCE;
        });
    }

    /** A poll of the Viva Wallet cloud session: polled again until it has a result. */
    private void onVivaSession(VivaSessionDetailsResponse details) {
        Payment payment = currentPayment;
        // A cleared vivaSession means the session has already ended or was never started here, so
        // late poll answers are dropped.
        if (vivaSession == null || payment == null) {
            return;
        }
        // A null success means the terminal has no result yet, so the session is polled again.
        if (details.getSuccess() == null) {
            VivaManager.Companion.startPolling(vivaSession);
            return;
        }
        // Cleared before the result is handled, so further answers for this session are ignored.
        vivaSession = null;
        if (details.getSuccess()) {
            // An approved session becomes a card payment that carries the terminal's transaction
            // id as reference, the masked card number, and the whole answer as terminal data.
            payment.isCardPayment = true;
            payment.referenceNumber = details.getTransactionId();
            payment.pan_masked_for_clerk = details.getPrimaryAccountNumberMasked();
            payment.payment_terminal_data = gson.toJson(details);
            payment.payment_terminal_service_provider = String.valueOf(PaymentTerminalType.Provider.VivaWallet);
            recordPayment(payment);
        } else if (Boolean.TRUE.equals(details.getAbortOperation())) {
            onTerminalAborted();
        } else {
            onTerminalDeclined(details.getMessage());
        }
    }

    /** The same request again (the dialog's accept button with no input). */
    public void resendTransaction() throws IllegalAccessException {
        PaymentTerminal2 terminal = connectionThread();
        // The Solralio terminal keeps its last request and resends it itself; other terminals get
        // a new request from sendToTerminal2.
        if (terminal instanceof SolralioTerminal) {
            // Marked as running, so the result of the resent request is handled like that of a
            // running payment.
            paymentInProgress = true;
            ((SolralioTerminal) terminal).resend(null);
            return;
        }
        // Resent as a refund when the last request was a refund or the current payment is one.
        sendToTerminal2(terminalRequest == TerminalRequest.REFUND || (currentPayment != null && currentPayment.isRefund), currentPayment);
    }

    /** The request again with the input the terminal asked for (e.g. an authorization code). */
    public void sendAgain2(String input) throws IllegalAccessException {
        PaymentTerminal2 terminal = connectionThread();
        if (terminal instanceof SolralioTerminal) {
            paymentInProgress = true;
            ((SolralioTerminal) terminal).resend(input);
            return;
        }
        // Other terminals ignore the input and repeat the request through resendTransaction.
        resendTransaction();
    }

    private PaymentTerminal2 connectionThread() {
        return cptConnectionManager.getConnectionThread();
    }

    /** Asks the terminal for the result of the open transaction of this receipt. */
    public void resendCurrentTransaction() {
        // Without a transaction, the check is only logged.
        if (currentTransaction == null) {
            Logger.w("TransactionManager: check asked with no transaction");
            return;
        }
        // The check uses the current payment's amount, else the transaction total, and also passes
        // that amount as a plain string.
        BigDecimal amount = currentPayment != null ? currentPayment.payment_amount : currentTransaction.total_amount;
        try {
            // CHECK is recorded and the payment marked as running, so the answer takes the usual
            // result paths: an approval goes to recordPayment and an error to onTerminalDeclined.
            terminalRequest = TerminalRequest.CHECK;
            paymentInProgress = true;
            cptConnectionManager.callCheck2(amount.toPlainString(), amount, currency(), currentTransaction.receipt_number, "", "");
        } catch (IllegalStateException e) {
            // Without a terminal connection, the running flag drops and the disconnected message
            // is shown. Unlike sendToTerminal2, no receipt listener is told.
            paymentInProgress = false;
            showMessage(context.getString(R.string.terminal_disconnected_before_payment_message));
        }
    }

    /**
     * Asks how an unverified transaction (stored, never completed) ended; the clerk listeners hear
     * the answer as onResult. A MobilePay one is looked up with the MobilePay API: captured
     * completes it (COMPLETED), created or authorized is IN_PROCESS, any other state drops it
     * (CANCELLED), no answer is NOT_FOUND. A card one is asked from the terminal with a Check: an
     * approved answer completes it (COMPLETED), an error is NOT_FOUND.
     */
    public void checkTransactionStatus(String timestamp, Transaction transaction) {
        Logger.i("TransactionManager: status check of receipt %d at %s", transaction.receipt_number, timestamp);
        Payment mobilePay = mobilePayPaymentOf(transaction);
        if (mobilePay == null) {
            // Without a MobilePay payment, the terminal is asked. trySetTransaction makes the
            // transaction current; it refuses while a payment runs, and then nothing is reported.
            // multiRefund is turned off again so that an approval completes the transaction, and
            // statusCheck makes recordPayment report COMPLETED.
            if (trySetTransaction(transaction)) {
                multiRefund = false;
                currentPayment = new Payment(0, "", transaction.total_amount, true);
                statusCheck = true;
                resendCurrentTransaction();
            }
            return;
        }
        // The MobilePay answer is handled on the main thread.
        cyrazoMobilePayManager.checkPaymentStatusSingle(mobilePay.mobile_pay_id, (response, error) -> {
            runOnMain(() -> {
                CyrazoMobilePayPaymentState state = response != null ? ((CyrazoMobilePayQueryPaymentResponse) response).getState() : null;
                MobilePayResult result = state == null ? MobilePayResult.NOT_FOUND
                        : state == CyrazoMobilePayPaymentState.CAPTURED ? MobilePayResult.COMPLETED
                        : state == CyrazoMobilePayPaymentState.CREATED || state == CyrazoMobilePayPaymentState.AUTHORIZED
                        ? MobilePayResult.IN_PROCESS : MobilePayResult.CANCELLED;
                // The transaction is completed or dropped only when trySetTransaction accepts it;
                // the result is reported either way.
                if (result == MobilePayResult.COMPLETED && trySetTransaction(transaction)) {
                    multiRefund = false;
                    complete();
                } else if (result == MobilePayResult.CANCELLED && trySetTransaction(transaction)) {
                    clearCurrentTransaction();
                }
                // reportCheck runs for each outcome, after the transaction has been completed or
                // dropped.
                reportCheck(result);
            });
            return Unit.INSTANCE;
        });
    }

    private void reportCheck(MobilePayResult result) {
        runOnMain(() -> {
            for (SessionListener listener : new ArrayList<>(clerkListeners)) {
                listener.onResult(result);
            }
        });
    }

    /** The event log of the transaction's MobilePay payment; callback gets the list (not on errors). */
    public void fetchCyrazoHistory(Transaction transaction, Function1 callback) {
        Payment mobilePay = mobilePayPaymentOf(transaction);
        // Without a MobilePay payment, the callback is not called.
        if (mobilePay != null) {
            cyrazoMobilePayManager.getPaymentEventLog(mobilePay.mobile_pay_id, new CyrazoHistoryCallback(callback));
        }
    }

    /** After trySetTransaction: the split sale has payments to go through in the refund dialog. */
    public boolean canStartMultiPaymentRefund() {
        // Needs multiRefund, which trySetTransaction and createMultiPaymentRefundTransaction set.
        return currentTransaction != null && multiRefund && !currentTransaction.payments.isEmpty();
    }

    /**
     * Returns the first payment with a non-empty MobilePay id, else null.
     */
    private static Payment mobilePayPaymentOf(Transaction transaction) {
        if (transaction.payments != null) {
            for (Payment payment : transaction.payments) {
                if (payment.mobile_pay_id != null && !payment.mobile_pay_id.isEmpty()) {
                    return payment;
                }
            }
        }
        return null;
    }

    /**
     * Cancels the payment on its way: a MobilePay payment through the MobilePay API, a terminal
     * payment with an Abort. False when there is nothing to cancel.
     */
    public boolean cancelMobilePayPayment() {
        Payment payment = currentPayment;
        // This branch applies only to a running sale payment that has a MobilePay id; a MobilePay
        // refund is not cancelled this way.
        if (payment != null && payment.mobile_pay_id != null && !payment.mobile_pay_id.isEmpty() && paymentInProgress && !payment.isRefund) {
            // Each cancel request gets a new idempotency key.
            cyrazoMobilePayManager.cancelPayment(payment.mobile_pay_id, UUID.randomUUID().toString(), (response, error) -> {
                runOnMain(() -> {
                    if (response != null) {
                        // Success ends the payment as cancelled. A failure only shows the error
                        // and leaves the payment running.
                        onMobilePayCancelled(payment);
                    } else {
                        showMessage(errorText((CyrazoMobilePayErrorResponse) error));
                    }
                });
                return Unit.INSTANCE;
            });
            return true;
        }
        // A payment without a MobilePay id is aborted on the device: a running Viva cloud session
        // is deleted, and any other terminal gets an abort. abortRequested makes the terminal's
        // next error end the payment as aborted.
        if (paymentInProgress && payment != null && (payment.mobile_pay_id == null || payment.mobile_pay_id.isEmpty())) {
            abortRequested = true;
            try {
                if (vivaSession != null) {
                    VivaManager.Companion.deleteSession2(vivaSession, Integer.toString(solmioManager.getConfiguration().id), deleted -> Unit.INSTANCE);
                } else {
                    cptConnectionManager.callAbort2(true);
                }
            } catch (IllegalStateException e) {
                Logger.e("TransactionManager: abort: terminal not connected");
            }
            // onCancel is sent at once, before the device confirms; the abort outcome arrives
            // later through onTerminalAborted.
            for (SessionListener listener : new ArrayList<>(clerkListeners)) {
                listener.onCancel();
            }
            return true;
        }
        // False when nothing runs, when there is no payment, or when a MobilePay refund runs.
        return false;
    }

    /** A PosMessage of the terminal, or another message for the payment dialogs. */
    public void showMessage(String message) {
        runOnMain(() -> {
            // The list is copied before the loop, so a listener may register or unregister while
            // it is being called.
            for (StringCallback listener : new ArrayList<>(paymentListeners)) {
                listener.onTextChanged(message);
            }
        });
    }

    /** The terminal's JSON-RPC responses (keepalives, payments, checks, aborts, info). */
    public void onJsonRpcResponse(JSONRPC2Response response) {
        // Any answer shows the link is alive.
        KeepaliveManager.clear();
        if (response.indicatesSuccess()) {
            Object result = response.getResult();
            // A success result that carries response_code or transaction_id is read as a payment
            // result, converted through JSON into a PurchaseResponse. One with terminal_id is only
            // logged, and any other success result is ignored.
            if (result instanceof Map && (((Map) result).containsKey("response_code") || ((Map) result).containsKey("transaction_id"))) {
                PurchaseResponse purchase = gson.fromJson(gson.toJson(result), PurchaseResponse.class);
                onTerminalApproved(purchase);
            } else if (result instanceof Map && ((Map) result).containsKey("terminal_id")) {
                Logger.i("TransactionManager: terminal info: %s", result);
            }
            return;
        }
        JSONRPC2Error error = response.getError();
        // Errors that arrive outside a payment are only logged.
        if (!paymentInProgress) {
            Logger.w("TransactionManager: terminal error with no payment running: %s", error);
            return;
        }
        // abortRequested turns the error into an abort. Otherwise the error message, empty when
        // there is none, declines the payment.
        if (abortRequested) {
            onTerminalAborted();
        } else {
            onTerminalDeclined(error != null ? error.getMessage() : "");
        }
    }

    private void onTerminalApproved(PurchaseResponse purchase) {
        Payment payment = currentPayment;
        // An answer without a transaction or payment is logged and dropped.
        if (currentTransaction == null || payment == null) {
            Logger.w("TransactionManager: terminal result with no payment running: %s", purchase.transaction_id);
            return;
        }
        // A nonzero amount replaces the payment amount, read as cents with the sign dropped: -1250
        // gives 12.50. An amount of 0 keeps the requested amount.
        if (purchase.amount != 0) {
            payment.payment_amount = new BigDecimal(Math.abs(purchase.amount)).movePointLeft(2);
        }
        payment.isCardPayment = true;
        payment.pan_masked_for_clerk = purchase.pan_masked_for_clerk;
        payment.pan_masked_for_customer = purchase.pan_masked_for_customer;
        payment.referenceNumber = purchase.transaction_id;
        payment.timeStamp = purchase.timestamp;
        payment.payment_terminal_data = gson.toJson(purchase);
        // The provider name comes from the connection manager at the moment of approval.
        payment.payment_terminal_service_provider = String.valueOf(cptConnectionManager.getProvider());
        // Receipt texts are taken only when the terminal sent them; the merchant receipt also sets
        // signature_required.
        if (purchase.customer_receipt != null) {
            payment.customer_receipt = purchase.customer_receipt.text;
        }
        if (purchase.merchant_receipt != null) {
            payment.merchant_receipt = purchase.merchant_receipt.text;
            payment.signature_required = purchase.merchant_receipt.signature_required;
        }
        // Receipts and terminal data are set on the payment before recordPayment copies them to
        // the transaction.
        recordPayment(payment);
    }

    /**
     * Ends a failed payment. It clears the flags, reports a running status check as NOT_FOUND,
     * shows a non-empty message, and ends the session for the clerk listeners. The payment is then
     * reported as rejected (kind 1), or as refund failed (kind 3) for a refund, and the
     * transaction stays current.
     */
    private void onTerminalDeclined(String message) {
        Payment payment = currentPayment;
        paymentInProgress = false;
        terminalRequest = TerminalRequest.NONE;
        if (statusCheck) {
            statusCheck = false;
            reportCheck(MobilePayResult.NOT_FOUND);
        }
        if (message != null && !message.isEmpty()) {
            showMessage(message);
        }
        runOnMain(() -> {
            for (SessionListener listener : new ArrayList<>(clerkListeners)) {
                listener.onSessionEnded();
            }
        });
        if (payment != null) {
            notifyReceiptListeners(payment, payment.isRefund ? 3 : 1);
        }
    }

    /**
     * Ends an aborted payment. Each clerk listener hears onTransactionCancelled, then
     * onSessionEnded, and the payment is reported as ended otherwise (kind 2); the transaction
     * stays current.
     */
    private void onTerminalAborted() {
        Payment payment = currentPayment;
        paymentInProgress = false;
        abortRequested = false;
        terminalRequest = TerminalRequest.NONE;
        runOnMain(() -> {
            for (SessionListener listener : new ArrayList<>(clerkListeners)) {
                listener.onTransactionCancelled();
                listener.onSessionEnded();
            }
        });
        if (payment != null) {
            notifyReceiptListeners(payment, 2);
        }
    }

    /** The Solralio terminal's messages: statuses, results, abort results. */
    public void onSolralioTransactionResponse(TransactionResponse response) {
        byte[] data = response.getResponse();
        switch (response.getMessageType()) {
            // Both result forms are wrapped in a SolralioTransactionModel, so onSolralioResult
            // reads them the same way.
            case TransactionResult:
                onSolralioResult(new SolralioTransactionModel(new TransactionResult(data)));
                break;
            case TransactionResultEx:
                onSolralioResult(new SolralioTransactionModel(new TransactionResultEx(data)));
                break;
            case TransactionStatus: {
                // '2', the transaction phase, a four-character status code, then its text.
                String message = response.getMessage();
                // A status message shorter than six characters has no full status code and is
                // skipped.
                if (message == null || message.length() < 6) {
                    break;
                }
                // With the layout above, "2P1234 Done" gives the status "1234" and the text
                // "Done".
                String status = message.substring(2, 6);
                String text = message.substring(6).trim();
                // The refund listeners hear each status, not only statuses during refunds.
                runOnMain(() -> {
                    for (StringPairCallback listener : new ArrayList<>(refundListeners)) {
                        listener.onPairSelected(status, text);
                    }
                });
                // A status that begins with '9' while a payment runs ends it as declined, with no
                // extra message.
                if (status.charAt(0) == '9' && paymentInProgress) {
                    onTerminalDeclined("");
                }
                break;
            }
            case AbortResult: {
                AbortResponse abort = new AbortResponse(data);
                // An abort result marked ignore changes nothing. An abort that did not take place
                // posts NoActiveTransactionEvent instead of ending the payment.
                if (abort.ignore) {
                    break;
                }
                if (abort.aborted) {
                    onTerminalAborted();
                    // The AbortResponse itself is posted on the bus after the payment has ended.
                    eventBus.post(abort);
                } else {
                    eventBus.post(new NoActiveTransactionEvent());
                }
                break;
            }
            case TVSMessage: {
                String message = response.getMessage();
                // The first character is dropped before the message is shown; a message of one
                // character or less is not shown.
                if (message != null && message.length() > 1) {
                    showMessage(message.substring(1).trim());
                }
                break;
            }
            default:
                // Other message types are only logged.
                Logger.d("TransactionManager: Solralio message %s: %s", response.getMessageType(), response.getMessage());
                break;
        }
    }

    private void onSolralioResult(SolralioTransactionModel result) {
        Payment payment = currentPayment;
        // A result without a running transaction or payment is logged and dropped, and the
        // terminal gets no accept.
        if (currentTransaction == null || payment == null) {
            Logger.w("TransactionManager: Solralio result with no payment running");
            return;
        }
        // An id that cannot be parsed leaves terminalId at 0, which is still used for the accept
        // and stored.
        long terminalId = 0;
        try {
            terminalId = Long.parseLong(result.terminalTransactionID.trim());
        } catch (RuntimeException e) {
            Logger.w("TransactionManager: Solralio transaction id unreadable: %s", result.terminalTransactionID);
        }
        payment.isCardPayment = true;
        payment.pan_masked_for_clerk = result.panMaskedForClerk;
        payment.pan_masked_for_customer = result.panMaskedForCustomer;
        payment.customer_receipt = result.payerReceiptText;
        payment.merchant_receipt = result.payeeReceiptText;
        // A signature is required when the payee receipt option is either of the two options that
        // need a payer signature.
        payment.signature_required = String.valueOf(Utilities.PrintingOption.YesPayerSignatureNeeded).equals(result.printPayeeReceipt)
                || String.valueOf(Utilities.PrintingOption.YesPayerIdentityCheckAndSignatureNeeded).equals(result.printPayeeReceipt);
        // The parsed id is kept as terminalPaymentId for refunds, next to the trimmed text as
        // referenceNumber.
        payment.terminalPaymentId = terminalId;
        payment.referenceNumber = result.terminalTransactionID != null ? result.terminalTransactionID.trim() : null;
        payment.solralioTimeStamp = result.date;
        payment.payment_terminal_data = gson.toJson(result);
        payment.payment_terminal_service_provider = String.valueOf(PaymentTerminalType.Provider.Solralio);
        // The terminal keeps the transaction open until the POS accepts it.
        try {
            // A failed accept is only logged; the payment is recorded anyway.
            cptConnectionManager.acceptTransaction(terminalId, true);
        } catch (RuntimeException e) {
            Logger.e("TransactionManager: accepting the Solralio transaction failed: %s", e.getMessage());
        }
        recordPayment(payment);
    }

    // ---- payment apps ----

    /** Runs what waits for an answer (the Viva Wallet app's, or a MobilePay refund check's). */
    public static void runPendingVivaAction(TransactionManager manager) {
        // The action is taken and cleared before it runs, so it runs at most once, even if it sets
        // a new action.
        Runnable action = manager.pendingAction;
        manager.pendingAction = null;
        if (action != null) {
            manager.runOnMain(action);
        }
    }

    public static Payment getCurrentPayment(TransactionManager manager) {
        return manager.currentPayment;
    }

    public static void storePaymentResult(TransactionManager manager, Payment payment) {
        // Recording moves to the main thread, as the other results do.
        manager.runOnMain(() -> manager.recordPayment(payment));
    }

    private void processVivaWalletResult() {
        // Reads the shared VivaWalletModel instance and marks its answer as processed.
        VivaWalletModel result = VivaWalletModel.getInstance();
        result.setUnprocessed(false);
        Payment payment = currentPayment;
        if (payment == null) {
            return;
        }
        // Only the status "success", case ignored, records the payment, with the Viva transaction
        // id as reference. Any other status is declined with the app's message.
        if ("success".equalsIgnoreCase(result.getStatus())) {
            payment.isCardPayment = true;
            payment.referenceNumber = result.getTid();
            payment.payment_terminal_data = gson.toJson(result);
            payment.payment_terminal_service_provider = String.valueOf(PaymentTerminalType.Provider.VivaWallet);
            recordPayment(payment);
        } else {
            onTerminalDeclined(result.getMessage());
        }
    }

    /** The TidyPay app's answer, which its fragment posts. */
    @Subscribe
    public void onPaymentResultEvent(PaymentResultEvent event) {
        // Answers that arrive while no fragment payment is out are ignored. The flag is cleared
        // before handling, so one request takes one answer.
        if (!externalPaymentInProgress) {
            return;
        }
        externalPaymentInProgress = false;
        Payment payment = currentPayment;
        if (payment == null) {
            return;
        }
        // An answer that is not completed counts as aborted, not declined.
        if (event.completed) {
            payment.isCardPayment = true;
            payment.payment_terminal_service_provider = String.valueOf(PaymentTerminalType.Provider.TidyPay);
            recordPayment(payment);
        } else {
            onTerminalAborted();
        }
    }

    // ---- MobilePay ----

    private static String errorText(CyrazoMobilePayErrorResponse error) {
        // Joins title and detail with a colon; a null error gives an empty message.
        return error != null ? error.getTitle() + ": " + error.getDetail() : "";
    }

    /** Starts the MobilePay payment (or refund) of the payment at hand. */
    public void sendToCyrazoMobilePay(boolean isRefund) {
        Payment payment = currentPayment;
        // Without a transaction or payment, only an error is logged.
        if (currentTransaction == null || payment == null) {
            Logger.e("TransactionManager: sendToCyrazoMobilePay: no payment");
            return;
        }
        // Marked as running before the asynchronous calls, so onMobilePayStatus and
        // cancelMobilePayPayment act on this payment.
        paymentInProgress = true;
        // A refund is queued as pendingAction. With no MobilePay id it runs at once and
        // refundMobilePay declines it; otherwise RefundStatusCallback gets the payment and this
        // manager along with the status answer.
        if (isRefund) {
            payment.isRefund = true;
            pendingAction = () -> refundMobilePay(payment);
            if (payment.mobile_pay_id == null || payment.mobile_pay_id.isEmpty()) {
                runPendingVivaAction(this);
                return;
            }
            cyrazoMobilePayManager.checkPaymentStatusSingle(payment.mobile_pay_id, new RefundStatusCallback(payment, this));
            return;
        }
        // An existing idempotency key is reused, so a repeated create for the same payment carries
        // the same key.
        String key = payment.idempotencyKey != null ? payment.idempotencyKey : UUID.randomUUID().toString();
        payment.idempotencyKey = key;
        Transaction sale = currentTransaction;
        cyrazoMobilePayManager.createPayment(Integer.toString(sale.receipt_number), payment.payment_amount, key,
                context.getString(R.string.core_mobilepay_payment_description), (response, error) -> {
                    runOnMain(() -> {
                        if (response != null) {
                            CyrazoMobilePayCreatePaymentResponse created = (CyrazoMobilePayCreatePaymentResponse) response;
                            // The reference MobilePay returns becomes mobile_pay_id, which status
                            // polling, cancelling and later status checks use.
                            payment.mobile_pay_id = created.getReference();
                            // the stored row carries the payment on its way, which a later status check asks MobilePay about
                            sale.payments.add(payment);
                            storeProgress(sale);
                            // Removed again after storing, so the payment joins the list only
                            // through recordPayment, whose identity check finds it absent and adds
                            // it once.
                            sale.payments.remove(sale.payments.size() - 1);
                            // The listeners in failedPayments get the redirect URL to show as the
                            // QR code.
                            for (PaymentEventListener listener : new ArrayList<>(failedPayments)) {
                                listener.onQrCodeReceived(created.getRedirectUrl());
                            }
                            // Status answers go to onMobilePayStatus, which keeps polling until
                            // the payment reaches a final state.
                            cyrazoMobilePayManager.setStatusListener(this::onMobilePayStatus);
                            cyrazoMobilePayManager.pollPaymentStatus(created.getReference(), 0);
                        } else {
                            // A failed create ends the payment: the running flag drops, the error
                            // is shown, and the payment is reported as ended otherwise (kind 2).
                            paymentInProgress = false;
                            showMessage(errorText((CyrazoMobilePayErrorResponse) error));
                            notifyReceiptListeners(payment, 2);
                        }
                    });
                    return Unit.INSTANCE;
                });
    }

    /**
     * Handles each status answer on the main thread: CREATED polls again, AUTHORIZED captures the
     * amount, CAPTURED records the payment, and any other state cancels it. A failed poll is
     * retried. Answers arriving when no payment runs, or for another reference, are dropped.
     */
    private void onMobilePayStatus(CyrazoMobilePayQueryPaymentResponse response, CyrazoMobilePayErrorResponse error) {
        runOnMain(() -> {
            Payment payment = currentPayment;
            if (payment == null || !paymentInProgress || payment.mobile_pay_id == null) {
                return;
            }
            if (response == null) {
                Logger.w("TransactionManager: MobilePay status failed: %s", errorText(error));
                cyrazoMobilePayManager.pollPaymentStatus(payment.mobile_pay_id, 0);
                return;
            }
            if (!payment.mobile_pay_id.equals(response.getReference())) {
                return; // a poll of an earlier payment (cancelled) answers late
            }
            CyrazoMobilePayPaymentState state = response.getState();
            // The last state seen is kept on the payment.
            payment.cyrazoMobilePayPaymentState = state;
            switch (state) {
                case CREATED:
                    cyrazoMobilePayManager.pollPaymentStatus(payment.mobile_pay_id, 0);
                    break;
                case AUTHORIZED:
                    // The capture amount is in cents (12.50 gives 1250), with a new idempotency
                    // key for each capture.
                    cyrazoMobilePayManager.capturePayment(payment.mobile_pay_id,
                            payment.payment_amount.multiply(ReceiptHelper.ONE_HUNDRED).intValue(), UUID.randomUUID().toString(),
                            (captured, captureError) -> {
                                runOnMain(() -> {
                                    if (Boolean.TRUE.equals(captured)) {
                                        recordPayment(payment);
                                    } else {
                                        // A failed capture shows the error and reports the payment
                                        // as ended otherwise (kind 2).
                                        paymentInProgress = false;
                                        showMessage(errorText((CyrazoMobilePayErrorResponse) captureError));
                                        notifyReceiptListeners(payment, 2);
                                    }
                                });
                                return Unit.INSTANCE;
                            });
                    break;
                case CAPTURED:
                    recordPayment(payment);
                    break;
                default:
                    // Any state other than created, authorized or captured is treated as
                    // cancelled.
                    onMobilePayCancelled(payment);
                    break;
            }
        });
    }

    /**
     * Both callers run this on the main thread. Each clerk listener hears onResult(CANCELLED),
     * onTransactionCancelled and onSessionEnded in that order; the receipt listeners then hear
     * kind 2.
     */
    private void onMobilePayCancelled(Payment payment) {
        paymentInProgress = false;
        for (SessionListener listener : new ArrayList<>(clerkListeners)) {
            listener.onResult(MobilePayResult.CANCELLED);
            listener.onTransactionCancelled();
            listener.onSessionEnded();
        }
        notifyReceiptListeners(payment, 2);
    }

    private void refundMobilePay(Payment refund) {
        // Without a MobilePay id there is nothing to refund at MobilePay, so the refund is
        // declined with no message.
        if (refund.mobile_pay_id == null || refund.mobile_pay_id.isEmpty()) {
            onTerminalDeclined("");
            return;
        }
        // The refund uses the refund payment's own idempotency key, which refundOf sets when it
        // made the payment.
        cyrazoMobilePayManager.refundPayment(refund.mobile_pay_id, refund.payment_amount, refund.idempotencyKey, (response, error) -> {
            runOnMain(() -> {
                // Success records the refund payment, which in a split refund marks the paid
                // payment refunded. A failure reports refund failed (kind 3).
                if (response != null) {
                    showMessage(context.getString(R.string.mobilepay_refund_successful));
                    recordPayment(refund);
                } else {
                    paymentInProgress = false;
                    showMessage(errorText((CyrazoMobilePayErrorResponse) error));
                    notifyReceiptListeners(refund, 3);
                }
            });
            return Unit.INSTANCE;
        });
    }

    // ---- recording and completing ----

    /**
     * An approved payment: added to the transaction (a refund of a split sale marks the paid
     * payment refunded instead). A transaction paid in full is completed and sent.
     */
    private void recordPayment(Payment payment) {
        // The running flags are cleared first, so a terminal error that arrives after this is only
        // logged.
        Transaction t = currentTransaction;
        paymentInProgress = false;
        terminalRequest = TerminalRequest.NONE;
        if (t == null) {
            Logger.w("TransactionManager: payment approved with no transaction: %s", payment);
            return;
        }
        // Receipts and terminal data of the latest payment go to the transaction;
        // signatureRequired stays true once any payment needed a signature.
        if (payment.merchant_receipt != null) {
            t.merchantReceipt = payment.merchant_receipt;
        }
        if (payment.customer_receipt != null) {
            t.customerReceipt = payment.customer_receipt;
        }
        t.signatureRequired = t.signatureRequired || payment.signature_required;
        // The terminal data is replaced with the latest payment's, even when that is null.
        t.payment_terminal_data = payment.payment_terminal_data;
        // In refund mode, the first unrefunded payment with the same tender and an equal amount is
        // marked refunded and reported. compareTo is used, so 12.5 equals 12.50. With no match,
        // the refund is still kept and reported itself.
        if (multiRefund) {
            for (Payment paid : t.payments) {
                if (!paid.refunded && paid.tender == payment.tender && paid.payment_amount.compareTo(payment.payment_amount) == 0) {
                    paid.refunded = true;
                    storeRefundPayment(payment);
                    notifyReceiptListeners(paid, 0);
                    return;
                }
            }
            storeRefundPayment(payment);
            notifyReceiptListeners(payment, 0);
            return;
        }
        boolean listed = false;
        // Identity, not equals, decides whether the payment is already listed, so the same object
        // is not added twice.
        for (Payment paid : t.payments) {
            listed = listed || paid == payment;
        }
        if (!listed) {
            t.payments.add(payment);
        }
        // The payment is done, so currentPayment is cleared before a split sale returns or the
        // transaction completes.
        currentPayment = null;
        // A split sale stays open after each payment until completeMultiPayment completes it.
        if (multiPayment) {
            storeProgress(t);
            notifyReceiptListeners(payment, 0);
            return;
        }
        // statusCheck is read before complete resets it, so a completed status check is still
        // reported.
        boolean checked = statusCheck;
        complete();
        if (checked) {
            reportCheck(MobilePayResult.COMPLETED);
        }
    }

    /** Completes the running transaction, records it and sends it to the backend. */
    private void complete() {
        // Order of completion: the transaction leaves currentTransaction first, then its database
        // row is marked completed or added, then it is sent. Listeners are told last, with the
        // database record when one was read.
        Transaction t = currentTransaction;
        if (t == null) {
            return;
        }
        // The total is rounded to cents once more before storing.
        t.total_amount = t.total_amount.setScale(2, RoundingMode.HALF_UP);
        t.mustPrintMerchantReceipt = mustPrintMerchantReceipt;
        lastTransaction = t;
        currentTransaction = null;
        currentPayment = null;
        multiPayment = false;
        multiRefund = false;
        terminalRequest = TerminalRequest.NONE;
        statusCheck = false;
        if (BaseTransaction.TYPE_PURCHASE.equals(t.transaction_type)) {
            ReceiptHelper.cachedValue = ""; // the next sale starts without this sale's free text
        }

        String payload = gson.toJson(t);
        TransactionRecord record = null;
        DatabaseHelper database = database();
        if (database != null) {
            // When marking the row reports false, a new row is added with the completed payload.
            if (!database.setTransactionCompleted(t.receipt_number, t.date, payload, true)) {
                Profile profile = solmioManager.getProfile();
                database.addTransaction(profile != null ? profile.company : 0, t.cashier_user, (int) t.kioskId, t.pos_device,
                        t.receipt_number, -1, -1, -1, -1, null, false, true, false, false, t.transaction_type, payload, t.date);
            }
            // The record is read back after writing, so the cancel listeners get the stored
            // version.
            record = database.getTransaction(t.receipt_number, t.date);
        }
        // Sending is asynchronous, so the listeners below are told before the backend answers.
        submit(t);

        TransactionRecord recorded = record;
        String type = t.transaction_type;
        // Transaction listeners hear the type before the other listeners. The cancel listeners are
        // called only when a record was read.
        runOnMain(() -> {
            for (StringAction listener : new ArrayList<>(transactionListeners)) {
                listener.onItemSelected(type);
            }
            for (StringAction listener : new ArrayList<>(listeners)) {
                listener.onItemSelected(type);
            }
            if (recorded != null) {
                for (TransactionCallback listener : new ArrayList<>(cancelListeners)) {
                    listener.onTransactionRecorded(recorded);
                }
            }
        });
    }

    /**
     * Returns null when there is no service. The body is the full transaction JSON; the other
     * arguments name the POS, the receipt and the date.
     */
    private Call addTransactionCall(Transaction t) {
        SolmioService service = solmioManager.getService();
        if (service == null) {
            return null;
        }
        String posId = Integer.toString(t.pos_device);
        return service.addTransaction(
                SolmioManager.buildUserAgent(posId, Integer.toString(t.receipt_number), t.date),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                posId,
                Integer.toString(t.receipt_number),
                t.date,
                t.kioskId,
                t.pos_device,
                RequestBody.create(MediaType.parse("application/json"), gson.toJson(t)));
    }

    /** Sends a completed transaction; what does not reach the backend waits for the background upload. */
    private void submit(Transaction t) {
        Call call;
        try {
            // Refunds go through refundTransaction and everything else through addTransactionCall.
            // An exception while building the call is logged, and the transaction stays unsent.
            call = BaseTransaction.TYPE_REIMBURSED.equals(t.transaction_type)
                    ? solmioManager.refundTransaction(t)
                    : addTransactionCall(t);
        } catch (RuntimeException e) {
            Logger.e("TransactionManager: submit: %s", e.getMessage());
            return;
        }
        // With no service, the transaction stays completed and unsent in the database.
        if (call == null) {
            Logger.w("TransactionManager: no backend service, transaction %s kept for upload", t.receipt_number);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                // Both 201 and 202 count as taken. 202 sets temporary_transaction_created, and
                // only a purchase takes the returned id.
                if (response.code() == 201 || response.code() == 202) {
                    Logger.i("TransactionManager: transaction %s sent (%s)", t.receipt_number, response.code());
                    if (response.body() instanceof Transaction) {
                        Transaction saved = (Transaction) response.body();
                        t.temporary_transaction_created = response.code() == 202;
                        if (BaseTransaction.TYPE_PURCHASE.equals(t.transaction_type)) {
                            t.id = saved.id;
                            t.sales_transaction_id = saved.id;
                        }
                    }
                    DatabaseHelper database = database();
                    if (database != null) {
                        // The row is marked sent and confirmed. Any other code, or a failure,
                        // leaves it as it was for the background upload.
                        database.setTransactionSent(t.receipt_number, t.date, true);
                        database.setTransactionConfirmed(t.receipt_number, t.date, true);
                    }
                    eventBus.post(new TransactionSentEvent());
                    eventBus.post(new RefreshEvent()); // the history shows what the backend now has, as after a background upload
                } else {
                    Logger.w("TransactionManager: transaction %s not taken (%s), kept for upload", t.receipt_number, response.code());
                }
            }

            @Override
            public void onFailure(Call c, Throwable error) {
                Logger.w("TransactionManager: transaction %s not sent (%s), kept for upload", t.receipt_number, error.getMessage());
            }
        });
    }

    // ---- notifying ----

    private void runOnMain(Runnable action) {
        // On the main thread the action runs inline, so listeners may be called before the calling
        // method returns; from other threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /** kind: 0 accepted, 1 rejected, 2 ended otherwise, 3 refund failed. */
    private void notifyReceiptListeners(Payment payment, int kind) {
        runOnMain(() -> {
            for (PaymentCallback listener : new ArrayList<>(receiptListeners)) {
                // Any kind other than 0, 1 or 2 goes to onPaymentSelected.
                switch (kind) {
                    case 0:
                        listener.onPaymentAccepted(payment);
                        break;
                    case 1:
                        listener.onPaymentRejected(payment);
                        break;
                    case 2:
                        listener.onPaymentUpdated(payment);
                        break;
                    default:
                        listener.onPaymentSelected(payment);
                        break;
                }
            }
        });
    }
}
