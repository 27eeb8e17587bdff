/*
 * Runs MobilePay sales, refunds and cancellations end to end. TransactionManager talks to
 * CyrazoStandIn over HTTP, and the backend settings point at BackendStandIn. setUp starts both
 * servers and writes their base URLs into the session settings. Only then does it take the
 * TransactionManager from PaymentTestSession, apply the OFFDEVICE configuration and wait until
 * MobilePay is initialised. Callbacks arrive on other threads, so the three recording lists are
 * CopyOnWriteArrayLists, and the tests poll them with await rather than reading them once.
 */
package app.cyrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static payment.PaymentTestSession.await;

import app.callbacks.SessionListener;
import app.listeners.PaymentEventListener;
import app.receipt.DateUtils;
import app.resources.MobilePayResult;
import app.transaction.TransactionManager;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayEventLogEntry;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.models.solmio.Transaction;
import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.PaymentTestSession;
import standin.BackendStandIn;
import standin.CyrazoStandIn;

/**
 * MobilePay through TransactionManager.sendToCyrazoMobilePay (as the MobilePay dialog starts it)
 * and CyrazoMobilePayManager against the Cyrazo stand-in; the customer's phone is authorize(ref).
 */
@RunWith(RobolectricTestRunner.class)
public class MobilePayJobsTest {
    private CyrazoStandIn cyrazo;
    private BackendStandIn backend;
    private TransactionManager transactions;
    /**
     * Holds the strings the transaction listeners receive; the tests wait for "PR" after a sale
     * and "RD" after a refund.
     */
    private final List<String> completed = new CopyOnWriteArrayList<>();
    /**
     * Filled by the listener added through getFailedPayments; the first QR URL tells startPayment
     * that the payment exists on the server.
     */
    private final List<String> qrCodes = new CopyOnWriteArrayList<>();
    private final List<MobilePayResult> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        cyrazo = new CyrazoStandIn();
        cyrazo.setCredentials("mp-client", "mp-secret", "mp-subscription", "123456");
        cyrazo.start();
        backend = new BackendStandIn(0);
        backend.start();
        PaymentTestSession.setting(CyrazoMobilePayServiceGenerator.BASE_URL_KEY, cyrazo.baseUrl());
        PaymentTestSession.setting("backend_base_url", backend.baseUrl());
        transactions = PaymentTestSession.graph().transactionManager();
        PaymentTestSession.applyConfiguration("OFFDEVICE");
        // Later steps need an initialised MobilePay client, so setUp blocks here instead of
        // letting the first test race it.
        await("MobilePay initialized", 10, transactions::isMobilePayInitialized);

        transactions.getTransactionListeners().add(completed::add);
        transactions.getFailedPayments().add(new PaymentEventListener() {
            @Override public void onQrCodeReceived(String qrCodeUrl) { qrCodes.add(qrCodeUrl); }
            @Override public void onSessionEnded() { }
            @Override public void onTransactionCancelled() { }
        });
        transactions.getClerkListeners().add(new SessionListener() {
            @Override public void onResult(MobilePayResult result) { results.add(result); }
        });
    }

    @After
    public void tearDown() {
        // Clearing the credentials and stopping both servers leaves the next test to start from
        // empty settings and fresh servers.
        PaymentTestSession.clearCredentials();
        cyrazo.stop();
        backend.stop();
    }

    /**
     * The receipt carries the amount as its total with zero in the other BigDecimal slots. Passing
     * false to sendToCyrazoMobilePay starts a sale, while the refund below passes true.
     */
    private Transaction startPayment(String amount) throws Exception {
        ReceiptModel receipt = new ReceiptModel(new BigDecimal(amount), "\u20ac", new ArrayList<>(), null,
                BigDecimal.ZERO, new BigDecimal(amount), BigDecimal.ZERO);
        Transaction sale = transactions.createTransaction(PaymentTestSession.option(TenderType.PaymentMethod.MobilePay), receipt, "");
        transactions.sendToCyrazoMobilePay(false);
        await("QR code", 10, () -> !qrCodes.isEmpty());
        return sale;
    }

    @Test
    public void paymentIsAuthorizedCapturedRecordedRefundedAndHasHistory() throws Exception {
        Transaction sale = startPayment("12.34");
        String ref = cyrazo.lastReference();
        assertTrue(qrCodes.get(0).endsWith("qr/" + ref + ".png"));
        // The amount reaches the server in minor units, so 12.34 becomes 1234.
        assertEquals(1234, cyrazo.payment(ref).getAsJsonObject("amount").get("value").getAsInt());

        // Waiting for a GET of this payment proves the manager polls before approval, and that a
        // poll seeing the first state completes nothing.
        await("first poll", 10, () -> cyrazo.requests().contains("GET /epayment/v1/payments/" + ref));
        assertTrue(completed.isEmpty());   // still CREATED: polled again
        cyrazo.authorize(ref);   // the customer approves on the phone; the next poll sees it
        await("sale completed", 15, () -> completed.contains("PR"));
        assertEquals("CAPTURED", cyrazo.payment(ref).get("state").getAsString());
        // The whole 1234 is captured and none is left open.
        assertEquals(1234, cyrazo.payment(ref).getAsJsonObject("aggregate").getAsJsonObject("capturedAmount").get("value").getAsInt());
        assertEquals(1, sale.payments.size());
        Payment paid = sale.payments.get(0);
        assertEquals(ref, paid.mobile_pay_id);
        assertEquals(0, new BigDecimal("12.34").compareTo(paid.payment_amount));

        // Refund from the history, as TransactionHistoryFragment opens the MobilePay dialog.
        HistoryItem history = new HistoryItem();
        history.id = 900;
        history.receipt_number = sale.receipt_number;
        history.total_amount = sale.total_amount;
        HistoryPaymentItem item = new HistoryPaymentItem();
        item.tender = paid.tender;
        item.payment_amount = paid.payment_amount;
        item.mobile_pay_id = ref;
        item.tender_payment_method = "mobilepay";
        history.payment_set = Collections.singletonList(item);
        // The refund is built from a HistoryItem holding the sale's receipt number, total and one
        // MobilePay payment line with the same reference.
        transactions.createRefundTransaction(true, history);
        transactions.sendToCyrazoMobilePay(true);
        await("refund completed", 10, () -> completed.contains("RD"));
        // The refund's payment is not marked as a card payment.
        assertFalse(((Payment) transactions.getLastTransaction().payments.get(0)).isCardPayment);
        assertEquals("REFUNDED", cyrazo.payment(ref).get("state").getAsString());
        assertEquals(1234, cyrazo.payment(ref).getAsJsonObject("aggregate").getAsJsonObject("refundedAmount").get("value").getAsInt());

        List<Object> events = new CopyOnWriteArrayList<>();
        // The callback is a Kotlin function type, so Java must return kotlin.Unit.INSTANCE.
        transactions.fetchCyrazoHistory(sale, list -> { events.addAll((List<?>) list); return kotlin.Unit.INSTANCE; });
        await("event log", 10, () -> events.size() == 4);
        List<String> names = new ArrayList<>();
        for (Object e : events) {
            names.add(((CyrazoMobilePayEventLogEntry) e).getName().name());
            String timestamp = ((CyrazoMobilePayEventLogEntry) e).getTimestamp();   // as the history dialog shows it
            // DateUtils.parseDate must read each timestamp to the same epoch milliseconds as
            // Instant.parse; the timestamp is the message on failure.
            assertEquals(timestamp, Instant.parse(timestamp).toEpochMilli(), DateUtils.parseDate(timestamp).getTime());
        }
        assertEquals(List.of("CREATED", "AUTHORIZED", "CAPTURED", "REFUNDED"), names);
    }

    @Test
    public void paymentCancelledBeforeAuthorization() throws Exception {
        Transaction sale = startPayment("5.00");
        String ref = cyrazo.lastReference();

        // Cancelling before authorize leaves the payment CANCELLED on the server. It adds no
        // payment to the sale and completes no transaction.
        assertTrue(transactions.cancelMobilePayPayment());
        await("cancel reported", 10, () -> results.contains(MobilePayResult.CANCELLED));
        assertEquals("CANCELLED", cyrazo.payment(ref).get("state").getAsString());
        assertTrue(sale.payments.isEmpty());
        assertTrue(completed.isEmpty());
    }
}
