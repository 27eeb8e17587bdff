/*
 * Runs card sales and a refund through TransactionManager against a local VivaStandIn server, in a
 * mode whose configured terminal uses the internet API. setUp starts the server with credentials
 * and one device, points the API and auth URLs at it, and applies a configuration naming that
 * device by cloud_api_id. It also subscribes to reported codes and clerk cancellations. startSale
 * creates and sends a transaction and waits until the server records a session. Each test then
 * settles the session from the server side with complete, or cancels it from the POS, and waits on
 * the recorded lists.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static payment.PaymentTestSession.await;

import app.callbacks.SessionListener;
import app.transaction.TransactionManager;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.models.solmio.Transaction;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.viva.ServiceLocator;
import standin.VivaStandIn;

/**
 * Viva Wallet cloud terminal payments: in Viva Wallet mode with the POS device's terminal on
 * INTERNET_API, the card dialog's TransactionManager.sendToTerminal2 runs them through VivaManager
 * against the Viva ISV stand-in; the card holder at the terminal is complete(session).
 */
@RunWith(RobolectricTestRunner.class)
public class VivaCloudJobsTest {
    /**
     * Matches vivawallet_isv_merchant_id in PaymentTestSession's configuration JSON, so the server
     * holds the device under the merchant the app uses.
     */
    private static final String MERCHANT = "viva-merchant";
    /**
     * Both the cloud_api_id given in the configuration and the terminalId each session must carry.
     */
    private static final String TERMINAL = "16000001";

    private VivaStandIn viva;
    private TransactionManager transactions;
    private final List<String> completed = new CopyOnWriteArrayList<>();
    /**
     * Filled by onTransactionCancelled; only whether it is empty is checked.
     */
    private final List<String> cancelled = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        viva = new VivaStandIn();
        // Matches the ISV client id and secret in the applied configuration.
        viva.setCredentials("viva-client", "viva-secret");
        viva.addDevice(MERCHANT, TERMINAL);
        // Started before apiBaseUrl and authBaseUrl are read, since those name its listening
        // address.
        viva.start();
        PaymentTestSession.setting(ServiceLocator.API_BASE_URL_KEY, viva.apiBaseUrl());
        PaymentTestSession.setting(ServiceLocator.AUTH_BASE_URL_KEY, viva.authBaseUrl());
        PaymentTestSession.setting("cyrazo_base_url", "http://127.0.0.1:9/");
        PaymentTestSession.setting("backend_base_url", "http://127.0.0.1:9/");
        // Sets connection_type INTERNET_API and cloud_api_id TERMINAL; this is applied after the
        // URL settings are written.
        PaymentTestSession.applyConfiguration("VIVAWALLET", "{\"id\":22,\"name\":\"Viva\",\"kiosk\":1,\"cloud_api_id\":\"" + TERMINAL
                + "\",\"device_type\":{\"name\":\"Viva cloud\",\"service_provider\":\"VIVAWALLET\",\"connection_type\":\"INTERNET_API\"}}");
        transactions = PaymentTestSession.graph().transactionManager();
        transactions.getTransactionListeners().add(completed::add);
        transactions.getClerkListeners().add(new SessionListener() {
            @Override public void onTransactionCancelled() { cancelled.add("aborted"); }
        });
    }

    @After
    public void tearDown() {
        PaymentTestSession.clearCredentials();
        // Each test gets a fresh server from setUp, so this one is stopped here.
        viva.stop();
    }

    /** A card sale of amount sent to the terminal; gives the session it started. */
    private String startSale(String amount) throws Exception {
        ReceiptModel receipt = new ReceiptModel(new BigDecimal(amount), "\u20ac", new ArrayList<>(), null,
                BigDecimal.ZERO, new BigDecimal(amount), BigDecimal.ZERO);
        transactions.createTransaction(PaymentTestSession.option(TenderType.PaymentMethod.Card), receipt, "");
        transactions.sendToTerminal2(false, null);
        // lastSessionId stays null until the server has received the session request.
        await("session started", 10, () -> viva.lastSessionId() != null);
        return viva.lastSessionId();
    }

    @Test
    public void saleIsPolledToItsResultThenRefunded() throws Exception {
        String sale = startSale("12.34");
        Transaction paidSale = transactions.getLastTransaction();
        // 12.34 arrives as 1234.
        assertEquals(1234, viva.session(sale).get("amount").getAsInt());
        assertEquals(TERMINAL, viva.session(sale).get("terminalId").getAsString());

        // A GET on the session path shows the app is polling; completed is still empty because the
        // session is not finished.
        await("first poll", 10, () -> viva.requests().contains("GET /ecr/isv/v1/sessions/" + sale));
        assertTrue(completed.isEmpty());   // still at the terminal: polled again
        viva.complete(sale, true);   // the card holder pays at the terminal
        await("sale completed", 10, () -> completed.contains("PR"));
        Payment paid = paidSale.payments.get(0);
        assertEquals("VivaWallet", paid.payment_terminal_service_provider);
        assertEquals(0, new BigDecimal("12.34").compareTo(paid.payment_amount));

        // Refund from the history, as TransactionHistoryFragment opens the card dialog.
        HistoryItem history = new HistoryItem();
        // The history item copies the paid sale's receipt number, total, tender, amount and
        // payment_terminal_data, and that data is what lets the refund reference the sale's
        // session.
        history.id = 901;
        history.receipt_number = paidSale.receipt_number;
        history.total_amount = paidSale.total_amount;
        HistoryPaymentItem item = new HistoryPaymentItem();
        item.tender = paid.tender;
        item.payment_amount = paid.payment_amount;
        item.payment_terminal_data = paid.payment_terminal_data;
        history.payment_set = Collections.singletonList(item);
        // The true here and in the following sendToTerminal2 select the refund path.
        transactions.createRefundTransaction(true, history);
        transactions.sendToTerminal2(true, null);
        // lastSessionId keeps the sale's id until the refund request arrives, so a different id
        // marks the refund session.
        await("refund started", 10, () -> !sale.equals(viva.lastSessionId()));
        String refund = viva.lastSessionId();
        // The details text names the sale session, and the refund amount is the same 1234.
        assertEquals("refund of " + sale, viva.session(refund).get("details").getAsString());
        assertEquals(1234, viva.session(refund).get("amount").getAsInt());
        viva.complete(refund, true);
        // "RD" is the code reported when the refund completes.
        await("refund completed", 10, () -> completed.contains("RD"));
    }

    @Test
    public void pendingSaleIsAborted() throws Exception {
        String sale = startSale("4.80");
        // Returns true while a sale is pending at the terminal.
        assertTrue(transactions.cancelMobilePayPayment());   // the card dialog's cancel
        await("sale aborted", 10, () -> !cancelled.isEmpty());
        // The abort is a DELETE on the session with cashRegisterId 11, the configuration's id.
        assertTrue(viva.requests().contains("DELETE /ecr/isv/v1/sessions/" + sale + "?cashRegisterId=11"));
        // An aborted sale reports no completion code.
        assertTrue(completed.isEmpty());
    }
}
