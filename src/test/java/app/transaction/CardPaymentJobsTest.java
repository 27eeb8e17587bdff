/*
 * Drives card payments end to end under Robolectric. setUp starts a JSON POS terminal server on a
 * free port, seeds the backend with that port and builds a CoreSession. Each test then calls
 * startBehindLicence to log in, load the configuration, wire CptConnectionService to the
 * CptConnectionManager and connect the terminal. A receipt goes through
 * TransactionManager.createTransaction and sendToTerminal2, and the test polls with await until
 * the terminal server, the backend and the transaction listener show the expected traffic.
 * tearDown stops every server and clears the app-wide network monitor, so each test starts from a
 * fresh link.
 */
package app.transaction;

import static app.transaction.CoreSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.callbacks.SessionListener;
import app.receipt.SettingsPrefs;
import app.solralio.ConnectionState;

import com.google.gson.JsonObject;

import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.services.CptConnectionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import payment.CptConnectionManager;
import standin.BackendStandIn;
import standin.JsonPosTerminalStandIn;
import standin.SeedTerminals;
import standin.SolralioTerminalStandIn;

/**
 * Card payments through TransactionManager, CptConnectionManager and CptConnectionService to the
 * terminal stand-ins, and on to the backend stand-in; the session starts behind the licence.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentJobsTest {

    private JsonPosTerminalStandIn jsonPos;
    private SolralioTerminalStandIn solralio;
    private BackendStandIn backend;
    private CoreSession app;
    private ServiceController<CptConnectionService> service;
    private TransactionManager tm;
    private CptConnectionManager cpt;
    /**
     * Filled by the transaction listener registered in startBehindLicence, with one entry per
     * completed transaction. Tests compare it with a whole list, which checks both the count and
     * the order: the entry after the sale comes before the one after the refund.
     */
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. start() returns the port it bound, and the
        // backend seed needs that port so the configuration points the POS at this server.
        jsonPos = new JsonPosTerminalStandIn(0);
        int terminalPort = jsonPos.start();
        backend = new BackendStandIn(0, "127.0.0.1", terminalPort);
        // The id the terminal gives in TerminalInfo; the POS checks it before using the last known IP.
        SeedTerminals.terminal(backend, 21).addProperty("cloud_api_id", "STANDIN-0001");
        backend.start();
        // Must follow the backend's creation: the constructor stores backend.baseUrl() in
        // preferences and resets app-wide singletons left by earlier tests.
        app = new CoreSession(backend);
    }

    @After
    public void tearDown() throws Exception {
        // Null-guarded because service is only built in startBehindLicence and solralio only in
        // the Solralio test. All servers stop before CoreSession.close runs.
        if (service != null) service.destroy();
        if (solralio != null) solralio.stop();
        jsonPos.stop();
        backend.stop();
        CoreSession.close();
    }

    /** The session a login leaves, and the terminal link MainActivity sets up (service bound, connectTerminal). */
    private ConfigurationModel startBehindLicence() throws Exception {
        app.login();
        ConfigurationModel configuration = app.loadConfiguration();
        tm = app.graph.transactionManager();
        cpt = app.graph.cptConnectionManager();
        // Registered before any payment, so every completed transaction is recorded in completed.
        tm.getTransactionListeners().add(completed::add);
        service = Robolectric.buildService(CptConnectionService.class).create();
        // The service and the manager are linked in both directions, as a bound service would be,
        // and both links exist before connectTerminal is called.
        service.get().setConnectionHolder(cpt);
        cpt.setCptService(service.get());
        // The system reports the network (NetworkMonitor's callback).
        ConnectivityManager cm = (ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow exposes the callbacks registered with the ConnectivityManager. Each
        // one is told that the active network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        // Stored before connectTerminal, so the connection attempt can use loopback, where the
        // terminal servers listen.
        SettingsPrefs.setLastKnownCptIpAddress(app.context, "127.0.0.1");
        app.graph.solmioManager().connectTerminal();
        return configuration;
    }

    private void awaitConnected() throws InterruptedException {
        // await also advances the main looper, which delivers the delayed link-state messages that
        // move the state to CONNECTED.
        await("terminal connected", () -> cpt.getTerminalModel().getConnectionState() == ConnectionState.CONNECTED);
    }

    /** Two coffees (3.20) and a bun (2.50): 8.90. */
    private static ReceiptModel twoItemReceipt(ConfigurationModel configuration) {
        // Depends on the seed's product order: index 0 is treated as the coffee and index 1 as the
        // bun.
        ProductModel coffee = configuration.kiosk.products.get(0);
        ProductModel bun = configuration.kiosk.products.get(1);
        List<ReceiptItem> items = Arrays.asList(
                ReceiptItem.Companion.createProduct(coffee, null, new BigDecimal("2"), null),
                ReceiptItem.Companion.createProduct(bun, null, BigDecimal.ONE, null));
        // Totals are given directly rather than computed from the items: 2 × 3.20 + 1 × 2.50 =
        // 8.90, which the terminal must receive as 890.
        return new ReceiptModel(new BigDecimal("8.90"), "€", items, null, BigDecimal.ZERO, new BigDecimal("8.90"), BigDecimal.ZERO);
    }

    /**
     * Returns the first option flagged cardPayment and fails the test if the configuration has
     * none.
     */
    private static PaymentOptionModel card(ConfigurationModel configuration) {
        for (PaymentOptionModel option : configuration.kiosk.paymentOptions) {
            if (option.cardPayment) return option;
        }
        throw new AssertionError("no card payment option");
    }

    private void pay(ConfigurationModel configuration) throws Exception {
        // A sale needs createTransaction first; sendToTerminal2 then sends whatever transaction is
        // current. The sale path passes false, while the refund paths below pass true.
        tm.createTransaction(card(configuration), twoItemReceipt(configuration), "");
        tm.sendToTerminal2(false, null);
    }

    @Test
    public void jsonPosCardPurchaseIsRecordedAndSent_thenRefunded() throws Exception {
        ConfigurationModel configuration = startBehindLicence();
        awaitConnected();

        pay(configuration);
        // Waits both for the backend upload and for a non-zero id on the last transaction, because
        // fetchTransaction below looks the sale up by that id.
        await("sale sent", () -> backend.receivedTransactions().size() == 1 && tm.getLastTransaction().id != 0);
        JsonObject purchase = jsonPos.getReceived("Purchase").get(0).getAsJsonObject("params");
        // 8.90 arrives as 890: the Purchase amount is in cents. purchase_items has 2 entries, one
        // per receipt item rather than one per unit.
        assertEquals(890, purchase.get("amount").getAsInt());
        assertEquals(2, purchase.getAsJsonObject("external_data").getAsJsonArray("purchase_items").size());
        Transaction sale = tm.getLastTransaction();
        Payment paid = (Payment) sale.payments.get(0);
        assertEquals(1, sale.payments.size());
        assertTrue(paid.isCardPayment);
        assertEquals("411111******1111", paid.pan_masked_for_clerk);
        assertTrue(paid.merchant_receipt.contains("MERCHANT COPY"));
        JsonObject sent = backend.receivedTransactions().get(0);
        // compareTo instead of equals, because BigDecimal.equals also compares scale and would
        // treat 8.90 and 8.9 as different.
        assertEquals(0, new BigDecimal("8.90").compareTo(sent.get("total_amount").getAsBigDecimal()));
        // The reference number the terminal gave must be the one uploaded, which ties the backend
        // record to the card payment.
        assertEquals(paid.referenceNumber, sent.getAsJsonArray("payments").get(0).getAsJsonObject().get("referenceNumber").getAsString());
        assertEquals(List.of("PR"), completed);

        // The refund is built from the backend's history record of the sale. execute() fetches it
        // synchronously on the test thread.
        HistoryItem history = (HistoryItem) app.graph.solmioManager().fetchTransaction(sale.id).execute().body();
        tm.createRefundTransaction(true, history);
        tm.sendToTerminal2(true, null);
        await("refund sent", () -> backend.receivedReimbursements().size() == 1);
        JsonObject refund = jsonPos.getReceived("Refund").get(0).getAsJsonObject("params");
        assertEquals(890, refund.get("amount").getAsInt());
        // The refund names the original sale through the sale's reference number, sent as
        // transaction_id.
        assertEquals(paid.referenceNumber, refund.get("transaction_id").getAsString());
        assertEquals(List.of("PR", "RD"), completed);
    }

    @Test
    public void jsonPosDeclinedRefundSentAgainStaysARefund() throws Exception {
        ConfigurationModel configuration = startBehindLicence();
        awaitConnected();
        pay(configuration);
        await("sale sent", () -> backend.receivedTransactions().size() == 1 && tm.getLastTransaction().id != 0);
        // A one-element array lets the anonymous listener set a flag that the lambda given to
        // await can read.
        boolean[] ended = {false};
        tm.getClerkListeners().add(new SessionListener() {
            @Override
            public void onSessionEnded() {
                ended[0] = true;
            }
        });

        HistoryItem history = (HistoryItem) app.graph.solmioManager().fetchTransaction(tm.getLastTransaction().id).execute().body();
        tm.createRefundTransaction(true, history);
        // The decline setting is active only for the first refund attempt and is cleared before
        // the resend, so exactly one attempt is refused.
        jsonPos.setDeclineSuffix("890");
        tm.sendToTerminal2(true, null);
        await("refund declined", () -> ended[0]);
        jsonPos.setDeclineSuffix(null);
        tm.resendTransaction();
        await("refund sent", () -> backend.receivedReimbursements().size() == 1);
        // Two Refund requests but still one Purchase: the resend repeated the refund, not the
        // sale, and completed gained only one entry.
        assertEquals(2, jsonPos.getReceived("Refund").size());
        assertEquals(1, jsonPos.getReceived("Purchase").size());
        assertEquals(List.of("PR", "RD"), completed);
    }

    @Test
    public void jsonPosAbortCancelsThePaymentAndSendsNothing() throws Exception {
        ConfigurationModel configuration = startBehindLicence();
        awaitConnected();
        // A 5 s terminal delay keeps the purchase open long enough to cancel it, and stays inside
        // await's 10 s limit.
        jsonPos.setDelayMs(5000);
        boolean[] cancelled = {false};
        tm.getClerkListeners().add(new SessionListener() {
            @Override
            public void onTransactionCancelled() {
                cancelled[0] = true;
            }
        });

        pay(configuration);
        await("purchase at terminal", () -> jsonPos.getReceived("Purchase").size() == 1);
        // Cancels the card payment in progress and returns true. The terminal must then receive
        // one Abort, and the listener must hear onTransactionCancelled.
        assertTrue(tm.cancelMobilePayPayment());
        await("abort answered", () -> cancelled[0]);
        assertEquals(1, jsonPos.getReceived("Abort").size());
        // Nothing completed and nothing uploaded, so the aborted payment leaves no trace outside
        // the terminal.
        assertTrue(completed.isEmpty());
        assertTrue(backend.receivedTransactions().isEmpty());
    }

    @Test
    public void solralioCardPurchaseIsRecordedAndSent() throws Exception {
        // Edited before startBehindLicence so that the loaded configuration names SOLRALIO as the
        // provider for terminal 21.
        JsonObject terminal = SeedTerminals.terminal(backend, 21);
        terminal.getAsJsonObject("device_type").addProperty("service_provider", "SOLRALIO");
        ConfigurationModel configuration = startBehindLicence();
        // The POS listens on 9600; the terminal connects in.
        solralio = new SolralioTerminalStandIn("127.0.0.1", 9600);
        // Retries inside await: start() throws IOException until the POS has opened its listening
        // port, and each failure returns false so polling continues.
        await("POS listening", () -> {
            try {
                solralio.start();
                return true;
            } catch (java.io.IOException notYet) {
                return false;
            }
        });
        awaitConnected();

        pay(configuration);
        await("sale sent", () -> backend.receivedTransactions().size() == 1);
        // TransactionRequestEx2 'y', amount in cents at 2..13.
        String request = solralio.getReceivedTexts().stream().filter(t -> t.startsWith("y")).findFirst().get();
        // 890 cents, zero-padded to 12 digits, at characters 2 through 13 of the request.
        assertEquals("000000000890", request.substring(2, 14));
        Payment paid = (Payment) tm.getLastTransaction().payments.get(0);
        assertEquals("Solralio", paid.payment_terminal_service_provider);
        assertEquals("411111******1111", paid.pan_masked_for_clerk);
        assertTrue(paid.merchant_receipt.contains("MERCHANT COPY"));
        assertEquals(0, new BigDecimal("8.90").compareTo(paid.payment_amount));
        assertEquals(paid.referenceNumber, backend.receivedTransactions().get(0).getAsJsonArray("payments")
                .get(0).getAsJsonObject().get("referenceNumber").getAsString());
        // The POS accepts the terminal's transaction: '$' + its id + '1'.
        await("accepted", () -> solralio.getReceivedTexts().stream().anyMatch(t -> t.startsWith("$" + paid.referenceNumber + "1")));
        assertEquals(List.of("PR"), completed);

        // A large sale keeps its cents: 200000.01 has no float, whose nearest value would send ...02.
        ReceiptModel large = twoItemReceipt(configuration);
        // Only totalAmount changes; the items still add up to 8.90, so this step checks only the
        // amount sent to the terminal.
        large.totalAmount = new BigDecimal("200000.01");
        tm.createTransaction(card(configuration), large, "");
        tm.sendToTerminal2(false, null);
        await("large sale sent", () -> backend.receivedTransactions().size() == 2);
        // startsWith(prefix, 2) checks the 12 digits at offset 2: 200000.01 is 20000001 cents,
        // padded to 000020000001.
        assertTrue(solralio.getReceivedTexts().stream().anyMatch(t -> t.startsWith("y") && t.startsWith("000020000001", 2)));
    }

    @Test
    public void saleKeptWhileBackendDownIsUploadedInBackground() throws Exception {
        ConfigurationModel configuration = startBehindLicence();
        awaitConnected();
        DatabaseHelper database = app.graph.solmioManager().getDatabaseHelper();

        // With the backend refusing requests, the sale must still complete at the terminal and be
        // kept locally.
        backend.setDown(true);
        pay(configuration);
        // Waits for the local completion and for the backend to have seen the transaction_bundles
        // request, so the refusal has already happened before the database is checked.
        await("sale refused by the backend", () -> completed.contains("PR")
                && backend.requests().stream().anyMatch(r -> r.contains("/transaction_bundles/")));
        assertTrue(backend.receivedTransactions().isEmpty());
        // The refused sale stays as one unsent row in the local database.
        assertEquals(1, database.getUnsentTransactions().size());

        backend.setDown(false);
        // As TransactionJobServices runs it: off the main thread.
        Thread job = new Thread(() -> new SolmioBackgroundManager(app.context, app.graph.mainThreadLogger())
                .syncTransactions("TransactionJobServices"));
        job.start();
        // The job has finished once its thread ends; the assertions below depend on that.
        await("background upload", () -> !job.isAlive());
        assertEquals(1, backend.receivedTransactions().size());
        // The uploaded record carries the same receipt_number as the sale, and the database then
        // holds no unsent rows.
        assertEquals(tm.getLastTransaction().receipt_number, backend.receivedTransactions().get(0).get("receipt_number").getAsInt());
        assertTrue(database.getUnsentTransactions().isEmpty());
    }
}
