/*
 * Pays the receipt on a phone-sized main screen and checks what reaches the backend, the card
 * terminal, the printer and the mobile payment service. Most tests start from mainWithTwoProducts,
 * optionally editing the backend seed first. They find payment tiles and rows through the tile,
 * row and tap helpers, which search the dumped view text rather than ids. The activity controller
 * is kept in a field so tests can pause and stop the main screen while another activity runs, then
 * resume it. Cash rounding, card amounts in cents, split payments, the card payment app's handoff
 * and callback, and a mobile payment's cancel, pay and refund are each traced through the amounts.
 */
package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import app.cyrazo.CyrazoMobilePayServiceGenerator;
import app.dialog.ReceiptComposeDialog;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import org.robolectric.RuntimeEnvironment;
import standin.CyrazoStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.dialog.CardPaymentDialogFragment;
import app.dialog.TapToConfirmDialogFragment;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import app.fragments.CashPaymentFragment;
import app.solralio.ConnectionState;
import fi.synemex.solmioqs.models.TerminalModel;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import fi.solmiokassa.restaurant.R;

/** Paying on the main screen: cash with the change calculator, card through the terminal, split. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-mdpi") // a phone: the cash panel opens in the product area, under the receipt
public class PaymentJobsTest {
    /**
     * Set by mainWithTwoProducts; null if a test fails before login, hence the check in tearDown.
     */
    private StartSession session;
    /**
     * Lets tests pause, stop and later resume the main screen around the callback and history
     * activities.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The payment option tile that shows the text. */
    static View tile(MainActivity main, String text) {
        // Pages one by one because the pager holds only the current page and its neighbours as
        // children; a tile on a far page is not attached until its neighbour is current.
        ViewPager options = main.findViewById(R.id.payment_options_view_pager);
        for (int page = 0; page < options.getAdapter().getCount(); page++) {
            options.setCurrentItem(page, false); // the pager holds the pages beside the current one
            // Lets the pager create the pages around the new current item before its children are
            // searched.
            StartSession.idle();
            for (int i = 0; i < options.getChildCount(); i++) {
                // The quotes make the match cover a whole text in the dump, so a tile is not
                // matched by a longer text that contains this one.
                if (ViewDump.dump(options.getChildAt(i)).contains("\"" + text + "\"")) return options.getChildAt(i);
            }
        }
        throw new AssertionError("no payment option " + text);
    }

    /** The view of a list row that shows the text. */
    static View row(View root, String text) {
        // Depth-first; returns the first TextView whose whole text equals the given text, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that takes clicks for the row showing the text: the text view, a view beside it, or one above. */
    static void tap(View root, String text) {
        // Walks from the matched view up through its parents. At each level it taps the first view
        // in that subtree with a click listener, so a row whose clickable view is a sibling or an
        // ancestor is still found. The walk ends when the parent is not a View.
        for (View v = row(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View target = clickableIn(v);
            if (target != null) {
                target.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap for " + text);
    }

    private static View clickableIn(View v) {
        // hasOnClickListeners only sees listeners set through setOnClickListener, so views that
        // react to clicks in other ways are not found.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Main screen behind the licence with Kahvi and Pulla (5.70) on the receipt. */
    private MainActivity mainWithTwoProducts() throws Exception {
        // A seed edit that does nothing keeps the default backend data.
        return mainWithTwoProducts(seed -> { });
    }

    /** As mainWithTwoProducts(), with the backend's seed changed first. */
    private MainActivity mainWithTwoProducts(Consumer<JsonObject> seedEdit) throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID, seedEdit).login();
        controller = session.startMain();
        MainActivity main = controller.get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        // Kahvi 3.20 plus Pulla 2.50 gives the 5.70 that the card and split tests expect.
        MainScreenJobsTest.cell(matrix, "Kahvi").performClick();
        MainScreenJobsTest.cell(matrix, "Pulla").performClick();
        // Idles so both taps reach the receipt before the caller pays.
        StartSession.idle(2);
        return main;
    }

    /** What the printer got, read in the code page the receipt selects (ESC GS t 128: UTF-8). */
    private String printed() {
        return new String(session.printer.received(), StandardCharsets.UTF_8);
    }

    /** Seed edit: Pulla costs the price, so Kahvi and Pulla make a total off the kiosk's 0.05 cash step. */
    private static Consumer<JsonObject> pullaAt(String price) {
        // The second entry of the first kiosk's product set is Pulla; with "2.54" the two products
        // total 3.20 + 2.54 = 5.74.
        return seed -> seed.getAsJsonArray("kiosks").get(0).getAsJsonObject().getAsJsonArray("kioskproduct_set")
                .get(1).getAsJsonObject().addProperty("price", price);
    }

    /** Pays the receipt in cash with the bill, waits for the sale and the printout and returns the toast. */
    private String payCashWith(MainActivity main, String bill) throws Exception {
        tile(main, "Käteinen").performClick();
        StartSession.idle(3);
        // The cash panel is looked up by tag after idling, since tapping the tile attaches it.
        CashPaymentFragment cash = (CashPaymentFragment) main.getSupportFragmentManager().findFragmentByTag("CashPaymentFragment");
        tap(cash.getView(), bill);
        StartSession.idle(2);
        // Fails here if the bill does not cover the total, instead of silently clicking a disabled
        // button.
        assertTrue(cash.getBinding().okButton.isEnabled());
        cash.getBinding().okButton.performClick();
        // Waits for both the backend sale and the change line of the printout, since each arrives
        // on its own.
        StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty() && printed().contains("Change:"));
        StartSession.idle(2);
        // The latest toast is the change message the cash payment shows.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cashWithChangeCalculatorIsSentAndPrinted() throws Exception {
        MainActivity main = mainWithTwoProducts(pullaAt("2.54")); // 5.74, charged as 5.75
        // 10.00 - 5.75 = 4.25.
        assertEquals("Change: 4.25 €", payCashWith(main, "10€"));

        JsonObject sale = session.backend.receivedTransactions().get(0);
        // compareTo ignores scale, so 5.75 and 5.750 from the JSON count as equal.
        assertEquals(0, new BigDecimal("5.75").compareTo(sale.get("total_amount").getAsBigDecimal()));
        JsonObject payment = sale.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertTrue(payment.get("isCashPayment").getAsBoolean());
        assertEquals(0, new BigDecimal("5.75").compareTo(payment.get("payment_amount").getAsBigDecimal()));
        // The Kahvi row prints quantity 1.00 and price 3.20, and the total and the cash tender
        // both show the rounded 5.75.
        assertTrue(printed(), printed().matches("(?s).*\nKahvi +1\\.00 +3\\.20\n.*TOTAL +5\\.75 €\n.*Käteinen +5\\.75 €\n.*Change: +4\\.25 .*"));
        // A completed sale empties the receipt.
        assertTrue(main.posViewModel.paymentHandler.getItems().isEmpty());
    }

    @Test
    public void cashExactKeyPaysATotalRoundedDown() throws Exception {
        MainActivity main = mainWithTwoProducts(pullaAt("2.52")); // 5.72, charged as 5.70
        // The 5.70€ key pays the rounded-down total exactly, so the change is 0.00.
        assertEquals("Change: 0.00 €", payCashWith(main, "5.70€"));
        assertTrue(printed(), printed().matches("(?s).*TOTAL +5\\.70 €\n.*Käteinen +5\\.70 €\n.*Change: +0\\.00 .*"));
    }

    @Test
    public void cardThroughTheTerminalIsSentAndPrinted() throws Exception {
        MainActivity main = mainWithTwoProducts();
        // The card tile is only tried once the terminal reports a connection.
        StartSession.waitFor(() -> TerminalModel.getInstance().getConnectionState() == ConnectionState.CONNECTED);
        tile(main, "Kortti").performClick(); // automatic printing: no confirmation, the card dialog opens

        StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty() && printed().contains("MERCHANT COPY"));
        JsonObject purchase = session.terminal.getReceived("Purchase").get(0).getAsJsonObject("params");
        // The terminal gets the amount in cents: 5.70 becomes 570.
        assertEquals(570, purchase.get("amount").getAsInt());
        JsonObject sale = session.backend.receivedTransactions().get(0);
        assertEquals(0, new BigDecimal("5.70").compareTo(sale.get("total_amount").getAsBigDecimal()));
        JsonObject payment = sale.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertTrue(payment.get("isCardPayment").getAsBoolean());
        // The merchant receipt shows the card number masked with asterisks up to its last four
        // digits.
        assertTrue(printed(), printed().matches("(?s).*MERCHANT RECEIPT.*Kortti +5\\.70 .*Card: \\*+1111\n.*"));
        // the merchant copy is out: the clerk continues, the customer copy prints and the dialog closes
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Clicks the customer-copy button on every card payment dialog the manager holds.
            if (f instanceof CardPaymentDialogFragment) f.getView().findViewById(R.id.dialog_card_payment_print_customer).performClick();
        }
        // The customer copy prints and the receipt empties once the dialog is done.
        StartSession.waitFor(() -> printed().contains("CUSTOMER COPY") && main.posViewModel.paymentHandler.getItems().isEmpty());
    }

    @Test
    public void splitCashAndCardIsSentAndPrinted() throws Exception {
        MainActivity main = mainWithTwoProducts();
        StartSession.waitFor(() -> TerminalModel.getInstance().getConnectionState() == ConnectionState.CONNECTED);
        tile(main, "Split payment").performClick();
        StartSession.idle(3);
        Fragment split = main.getSupportFragmentManager().findFragmentByTag("MultiPaymentFragment2");
        tap(split.getView(), "5€"); // 5.00 in cash, 0.70 left
        StartSession.idle(2);
        tap(split.getView(), "Kortti"); // the rest by card: the amount dialog offers 0.70
        StartSession.idle(2);
        DialogFragment amount = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MultiPaymentViewModel2");
        // The amount dialog proposes what cash left unpaid: 5.70 - 5.00 = 0.70.
        assertTrue(ViewDump.dump(amount.getDialog().getWindow().getDecorView()).contains("\"0.70€\""));
        amount.getDialog().findViewById(R.id.manual_keypad_ok).performClick();
        StartSession.waitFor(() -> ViewDump.dump(split.getView()).contains("\"0.70\""));
        // The terminal was asked for 70 cents, not the whole total.
        assertEquals(70, session.terminal.getReceived("Purchase").get(0).getAsJsonObject("params").get("amount").getAsInt());

        onlyButtonWithoutId(split.getView()).performClick(); // finish
        StartSession.idle(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Confirms the finish prompt through its left button.
            if (f instanceof TapToConfirmDialogFragment) ((DialogFragment) f).getDialog().findViewById(R.id.solmio_dialog_left_button).performClick();
        }
        StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty() && printed().contains("TOTAL"));
        JsonObject sale = session.backend.receivedTransactions().get(0);
        assertTrue(sale.get("isMultiPayment").getAsBoolean());
        assertEquals(0, new BigDecimal("5.70").compareTo(sale.get("total_amount").getAsBigDecimal()));
        List<String> payments = new ArrayList<>();
        for (var p : sale.getAsJsonArray("payments")) {
            JsonObject payment = p.getAsJsonObject();
            // setScale(2) makes 5 read "5.00"; it would throw ArithmeticException for an amount
            // with more than two decimals.
            payments.add(payment.get("tenderName").getAsString() + " " + payment.get("payment_amount").getAsBigDecimal().setScale(2));
        }
        // Payments keep the order they were taken in: cash first, then card.
        assertEquals(List.of("Käteinen 5.00", "Kortti 0.70"), payments);
        assertTrue(printed(), printed().matches("(?s).*TOTAL +5\\.70 .*Kortti +0\\.70 .*CUSTOMER COPY.*"));
        StartSession.waitFor(() -> main.posViewModel.paymentHandler.getItems().isEmpty());
    }

    @Test
    public void cardInVivaWalletModeIsPaidInTheVivaApp() throws Exception {
        MainActivity main = mainWithTwoProducts(PaymentJobsTest::vivaWalletMode);
        tile(main, "Kortti").performClick(); // the card dialog hands the sale to the Viva Wallet app
        StartSession.idle(3);
        // The card dialog starts an activity whose data URI carries the sale.
        Uri sale = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("vivapayclient", sale.getScheme());
        assertEquals("sale", sale.getQueryParameter("action"));
        // The amount goes to the app in cents, as text.
        assertEquals("570", sale.getQueryParameter("amount"));

        // the Viva app answers on the callback address; back on the main screen the sale completes
        controller.pause().stop();
        // The answer echoes the sale's clientTransactionId as transactionId, which lets the app
        // match it to the pending sale; setup runs the callback activity through create, start and
        // resume.
        Robolectric.buildActivity(CallbackActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://paymentresponse?status=success"
                + "&action=sale&transactionId=" + sale.getQueryParameter("clientTransactionId") + "&tid=16000001&orderCode=7000000000000001"))).setup();
        // Resuming the main screen is what lets the sale complete and be sent.
        controller.start().resume();
        StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty());
        JsonObject payment = session.backend.receivedTransactions().get(0).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertTrue(payment.get("isCardPayment").getAsBoolean());
        assertEquals(0, new BigDecimal("5.70").compareTo(payment.get("payment_amount").getAsBigDecimal()));
        // The payment's reference number comes from the tid parameter of the answer.
        assertEquals("16000001", payment.get("referenceNumber").getAsString());
    }

    @Test
    public void cardInVivaWalletModeEndsWhenTheVivaAppIsMissing() throws Exception {
        MainActivity main = mainWithTwoProducts(PaymentJobsTest::vivaWalletMode);
        // With activity checking on, startActivity throws when no activity resolves the intent, as
        // when the payment app is not installed.
        shadowOf(main.getApplication()).checkActivities(true); // no app takes the Viva address
        tile(main, "Kortti").performClick();
        StartSession.idle(3);
        // The payment app's fragment never opens.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VivaWalletFragment"));
        // Stays empty if no card dialog is found, which the assertion's message then shows.
        String card = "";
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardPaymentDialogFragment) card = ViewDump.dump(f.requireView());
        }
        assertTrue(card, card.contains("\"Payment failed\""));
    }

    /** The backend's seed with the POS device in Viva Wallet mode: card payments go to the Viva app. */
    private static void vivaWalletMode(JsonObject seed) {
        // Switches the first POS device's mode in the seed.
        seed.getAsJsonArray("pos_devices").get(0).getAsJsonObject().addProperty("pos_mode", "VIVAWALLET");
    }

    /** The backend's seed with MobilePay: the kiosk's Cyrazo credentials and a MobilePay tender. */
    private static void withMobilePay(JsonObject seed) {
        // Gives the first kiosk the credentials the app uses to reach the mobile payment service,
        // and adds a tender whose payment_method selects it.
        JsonObject kiosk = seed.getAsJsonArray("kiosks").get(0).getAsJsonObject();
        kiosk.addProperty("mobilepay_client_id", "mp-client");
        kiosk.addProperty("mobilepay_client_secret", "mp-secret");
        kiosk.addProperty("mobilepay_subscription_key", "mp-subscription");
        kiosk.addProperty("mobilepay_merchant_serial_number", "123456");
        kiosk.getAsJsonArray("tendertype_set").add(JsonParser.parseString(
                "{\"id\": 3, \"kiosk\": 1, \"name\": \"MobilePay\", \"ordinal\": 3, \"payment_method\": \"mobilepay\"}"));
    }

    private static DialogFragment mobilePayDialog(FragmentManager fragments) {
        // Searches depth-first through child fragment managers too, because the dialog can be
        // nested. Only added fragments are entered, since a detached fragment's child manager
        // throws.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof ReceiptComposeDialog) return (DialogFragment) f;
            DialogFragment inner = f.isAdded() ? mobilePayDialog(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void mobilePayIsCancelledThenPaidAndRefundedFromTheHistory() throws Exception {
        CyrazoStandIn cyrazo = new CyrazoStandIn();
        cyrazo.start();
        try {
            // Points the service client at the local server. commit writes synchronously, so the
            // address is stored before the main screen starts.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(CyrazoMobilePayServiceGenerator.BASE_URL_KEY, cyrazo.baseUrl()).commit();
            MainActivity main = mainWithTwoProducts(PaymentJobsTest::withMobilePay);
            // The tile is only used once the transaction manager has set up the mobile payment
            // client.
            StartSession.waitFor(session.graph.transactionManager()::isMobilePayInitialized);

            // the customer leaves: the payment is cancelled, its row stays unverified with what its check asks MobilePay
            tile(main, "MobilePay").performClick();
            StartSession.idle();
            // The sale the tap created; its receipt number and date key the stored row.
            Transaction sale = session.graph.transactionManager().getLastTransaction();
            DatabaseHelper database = DatabaseHelper.getInstance(main);
            // the app has MobilePay's answer once the stored row carries the payment on its way
            StartSession.waitFor(() -> !database.getTransaction(sale.receipt_number, sale.date).transaction.payments.isEmpty());
            // The reference of the payment about to be cancelled, kept to query its state later.
            String cancelled = cyrazo.lastReference();
            Dialog dialog = mobilePayDialog(main.getSupportFragmentManager()).getDialog();
            dialog.findViewById(R.id.dialog_mobilepay_payment_cancel).performClick();
            // the app hears the cancellation: its Done button (print_customer in the layout) replaces Cancel
            StartSession.waitFor(() -> dialog.findViewById(R.id.dialog_mobilepay_payment_print_customer).getVisibility() == View.VISIBLE);
            // The service recorded the cancellation.
            assertEquals("CANCELLED", cyrazo.payment(cancelled).get("state").getAsString());
            Transaction unverified = database.getTransaction(sale.receipt_number, sale.date).transaction;
            // The stored row keeps the cancelled payment's id for its status check.
            assertEquals(cancelled, unverified.payments.get(0).mobile_pay_id);
            mobilePayDialog(main.getSupportFragmentManager()).dismiss();
            session.graph.transactionManager().checkTransactionStatus(unverified.date, unverified); // the unverified tab's check
            // The check finds the payment cancelled and the stored row is removed.
            StartSession.waitFor(() -> database.getTransaction(sale.receipt_number, sale.date).transaction == null);
            // The status check went to the mobile payment service, not to the card terminal.
            assertTrue(session.terminal.getReceived("Check").isEmpty());

            // paid on the phone: sent to the backend, the merchant's and the customer's copies printed
            tile(main, "MobilePay").performClick();
            // A second tap creates a new payment with its own reference.
            StartSession.waitFor(() -> !cancelled.equals(cyrazo.lastReference()));
            String paid = cyrazo.lastReference();
            // Approves the payment on the service side, as the customer would on the phone.
            cyrazo.authorize(paid);
            StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty()
                    && printed().matches("(?s).*MERCHANT RECEIPT.*MobilePay +5\\.70 .*DEMO KAHVILA.*MobilePay +5\\.70 .*"));
            assertEquals(paid, session.backend.receivedTransactions().get(0).getAsJsonArray("payments").get(0).getAsJsonObject().get("mobile_pay_id").getAsString());

            // refunded from the drawer's history: MobilePay refunds it, the backend has it as a MobilePay refund, the receipt prints
            controller.pause().stop();
            // Cleared so the refund check below sees only the refund printout.
            session.printer.clear();
            ActivityController<TransactionHistoryActivity> history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup();
            RecyclerView list = history.get().findViewById(R.id.history_recycler_view);
            // Waits for the list to load; the single row is the paid sale.
            StartSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            TransactionHistoryJobsTest.refundOnlyRow(history.get());
            StartSession.waitFor(() -> !session.backend.receivedReimbursements().isEmpty()
                    && printed().matches("(?s).*REFUND.*\nKahvi +1 +-3\\.20\n.*MobilePay +-5\\.70 .*"));
            // The refund reached the mobile payment service.
            assertEquals("REFUNDED", cyrazo.payment(paid).get("state").getAsString());
            JsonObject refund = session.backend.receivedReimbursements().get(0).getAsJsonArray("reimbursement_payments").get(0).getAsJsonObject();
            // The refund is recorded as not being a card payment.
            assertFalse(refund.get("isCardPayment").getAsBoolean());
            // The history activity is torn down before the main screen resumes.
            history.pause().stop().destroy();
            controller.start().resume();
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            cyrazo.stop();
        }
    }

    /** The one Button of a layout that carries no id. */
    static View onlyButtonWithoutId(View root) {
        // Fails unless exactly one such button exists, so a layout with more or none shows up as a
        // count mismatch.
        List<View> found = new ArrayList<>();
        collectButtons(root, found);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static void collectButtons(View v, List<View> out) {
        // Subclasses of Button count too, and the root itself is checked before its children.
        if (v instanceof android.widget.Button && v.getId() == View.NO_ID) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectButtons(((ViewGroup) v).getChildAt(i), out);
    }
}
