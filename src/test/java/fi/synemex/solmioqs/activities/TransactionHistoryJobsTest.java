/*
 * Drives the transaction history screen under Robolectric against a local backend and a JSON POS
 * terminal started in setUp. Most tests first post sales over HTTP with postSale, or write rows
 * straight into the local database with keepLocally. They then open the screen with openHistory,
 * which waits until the online list shows the expected row count. Rows are tapped through
 * tapRowButton, refunds run through refundOnlyRow, and results are checked on what the backend,
 * the terminal and a connected printer received. The controller field is shared with tearDown,
 * which winds the activity down before the session and terminal are closed.
 */
package fi.synemex.solmioqs.activities;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import adapters.TransactionHistoryAdapter;
import app.dialog.CardPaymentDialogFragment;
import app.fragments.MultiRefundDialogFragment;
import app.receipt.DateUtils;
import app.receipt.SettingsPrefs;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.JsonPosTerminalStandIn;
import standin.PrinterStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Transaction history: online, unsent and unverified tabs, reprint and refunds. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryJobsTest {
    private ScreensSession session;
    /**
     * getReceived lists the requests this terminal got under a given method name, such as
     * "Refund", so tests can check what the app sent it.
     */
    private JsonPosTerminalStandIn terminal;
    /**
     * Set only by openHistory; it stays null in a test that never opens the screen, which is why
     * tearDown checks it before pausing.
     */
    private ActivityController<TransactionHistoryActivity> controller;
    /** The terminal data postSale gives a card payment. */
    private String cardTerminalData = "{\"transaction_id\":\"100001\"}";

    @Before
    public void setUp() throws Exception {
        // The terminal is started before the session because ScreensSession.loggedIn takes the
        // value that terminal.start() returns.
        terminal = new JsonPosTerminalStandIn(0);
        session = ScreensSession.loggedIn(terminal.start());
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse of setup order: the activity goes first, while the session
        // and terminal it may still talk to are up.
        if (controller != null) controller.pause().stop().destroy();
        session.close();
        terminal.stop();
    }

    /** The business day the history screen opens on, at noon. */
    private static Calendar historyDay(int daysBack) {
        Calendar c = Calendar.getInstance();
        // Hours 0 to 5 count as the previous business day: at 03:00 on the 10th, historyDay(0)
        // gives the 9th and historyDay(1) the 8th, while at 06:00 or later historyDay(0) stays on
        // the 10th.
        if (c.get(Calendar.HOUR_OF_DAY) <= 5) c.add(Calendar.DAY_OF_MONTH, -1);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        // Noon keeps the instant well inside the chosen day, away from the midnight and
        // early-morning boundaries.
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c;
    }

    /** Posts a sale to the backend stand-in as the POS would. */
    private void postSale(int receipt, Calendar when, String amount, int tender) throws Exception {
        // The single tender pays the whole amount, so the total, the unit price and the one
        // payment amount are all equal.
        postSale(receipt, when, amount, new int[] {tender}, new String[] {amount});
    }

    /**
     * tenders and amounts are paired by index, so amounts must be at least as long as tenders; for
     * example, tenders {1, 2} with amounts {"1.00", "2.20"} and amount "3.20" gives one item of
     * 3.20 paid in two parts. The amounts are not checked against the total.
     */
    private void postSale(int receipt, Calendar when, String amount, int[] tenders, String[] amounts) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("kiosk_product", 101);
        item.addProperty("name", "Kahvi");
        item.addProperty("quantity", "1");
        item.addProperty("unit_price", amount);
        item.addProperty("vat_rate", "14");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonArray pays = new JsonArray();
        for (int i = 0; i < tenders.length; i++) {
            JsonObject pay = new JsonObject();
            pay.addProperty("tender", tenders[i]);
            pay.addProperty("payment_amount", amounts[i]);
            if (tenders[i] == 2) { // a card payment as the terminal left it
                pay.addProperty("pan_masked_for_clerk", "411111******1111");
                // cardTerminalData is read at call time, so a test that reassigns it before
                // posting changes what its card payments carry.
                pay.addProperty("payment_terminal_data", cardTerminalData);
            }
            pays.add(pay);
        }
        JsonObject body = new JsonObject();
        body.addProperty("receipt_number", receipt);
        // The sale time is sent as ISO UTC, so the screen has to map it back to the local business
        // day that historyDay picked.
        body.addProperty("date", DateUtils.formatIsoUtc(when.getTime()));
        body.addProperty("total_amount", amount);
        body.add("receipt_items", items);
        body.add("payments", pays);
        // The request carries the access token that the logged-in session stored in SettingsPrefs,
        // so it must run after setUp.
        Request request = new Request.Builder()
                .url(session.backend.baseUrl() + "api/kiosks/1/pos-devices/11/transaction_bundles/")
                .header("Authorization", "Bearer " + SettingsPrefs.getAccessToken(RuntimeEnvironment.getApplication()).accessToken)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // Asserting 201 makes sure the sale is stored before the screen loads; otherwise a
            // later row count would fail for an unrelated reason.
            assertEquals(201, r.code());
        }
    }

    private TransactionHistoryActivity openHistory(int rows) {
        // setup() takes the activity through create, start and resume, so the list starts loading
        // at once.
        controller = Robolectric.buildActivity(TransactionHistoryActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.history_recycler_view);
        // waitFor polls until the adapter is set and holds exactly rows items; with rows 0 it
        // passes as soon as an adapter exists.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return controller.get();
    }

    /** Taps a row of the online list, then the given button of that row. */
    static void tapRowButton(TransactionHistoryActivity activity, int position, int buttonId) {
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        // Robolectric does not lay the list out by itself, and findViewHolderForAdapterPosition
        // finds no holder for an unlaid list, so it is measured and laid out by hand.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The tap can change the row, so the list is laid out again and the holder is looked up
        // afresh before its button is clicked.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void onlineTabListsTheDaysTransactions() throws Exception {
        // Two sales fall on today's business day and one on the day before, so the screen first
        // shows 2 rows and shows 1 after paging back.
        postSale(1, historyDay(0), "3.20", 1);
        postSale(2, historyDay(0), "2.50", 2);
        postSale(3, historyDay(1), "3.90", 1);
        TransactionHistoryActivity activity = openHistory(2);
        // the date menu pages to the day before
        Toolbar toolbar = activity.findViewById(R.id.history_toolbar);
        // performIdentifierAction runs the toolbar item as a tap would and opens the date picker
        // that the next line reads.
        toolbar.getMenu().performIdentifierAction(R.id.miDate, 0);
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar before = historyDay(1);
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so it is passed on
        // unchanged.
        picker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Taps refund on the only row, confirms, and taps to confirm. */
    static void refundOnlyRow(TransactionHistoryActivity activity) {
        tapRowButton(activity, 0, R.id.history_item_refund_button);
        // The first alert asks whether to refund. Accepting it puts a dialog fragment on top, and
        // the last fragment in the manager is taken to be that one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(R.id.solmio_dialog_left_button).performClick();
        idle();
    }

    @Test
    public void cardSaleIsRefundedOnTheTerminal() throws Exception {
        // the terminal connection MainActivity opens stays up while the history is shown
        session.connectTerminal();
        // The printer is connected before the screen opens, so the refund receipts have somewhere
        // to go.
        PrinterStandIn printer = ScreensSession.connectPrinter(session.app);
        postSale(8, historyDay(0), "2.50", 2);
        TransactionHistoryActivity activity = openHistory(1);
        refundOnlyRow(activity);
        waitFor(() -> session.backend.receivedReimbursements().size() == 1);
        // Exactly one Refund request reaches the terminal, and its amount is in hundredths: the
        // sale of "2.50" arrives as 250.
        assertEquals(1, terminal.getReceived("Refund").size());
        assertEquals(250, terminal.getReceived("Refund").get(0).getAsJsonObject("params").get("amount").getAsInt());
        // the merchant copy is out: the clerk continues and the customer's refund receipt prints
        waitFor(() -> new String(printer.received(), StandardCharsets.UTF_8).contains("MERCHANT"));
        // Clearing drops the merchant copy, so the next wait and the regex see only the customer's
        // receipt.
        printer.clear();
        // The card dialog lives in the child fragment manager of the activity's first fragment,
        // not in the activity's own manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof CardPaymentDialogFragment) f.getView().findViewById(R.id.dialog_card_payment_print_customer).performClick();
        }
        waitFor(() -> new String(printer.received(), StandardCharsets.UTF_8).contains("Card: "));
        String text = new String(printer.received(), StandardCharsets.UTF_8);
        // (?s) lets the dot match newlines, so the receipt line "Kahvi", quantity 1 and -2.50 can
        // sit anywhere in the printout.
        assertTrue(text, text.matches("(?s).*\nKahvi +1 +-2\\.50\n.*"));
        printer.stop();
    }

    @Test
    public void splitPaymentIsRefundedPaymentByPayment() throws Exception {
        session.connectTerminal();
        // A sale of 3.20 is paid 1.00 in cash (tender 1) and 2.20 by card (tender 2), and only the
        // card part carries terminal data.
        postSale(9, historyDay(0), "3.20", new int[] {1, 2}, new String[] {"1.00", "2.20"});
        TransactionHistoryActivity activity = openHistory(1);
        tapRowButton(activity, 0, R.id.history_item_refund_button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MultiRefundDialogFragment refunds = (MultiRefundDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MultiRefundDialogFragment");
        RecyclerView payments = refunds.getDialog().findViewById(R.id.dialog_multi_refund_recycler_view);
        View confirm = refunds.getDialog().findViewById(R.id.dialog_card_payment_print_merchant); // the confirm button
        assertEquals(View.GONE, confirm.getVisibility()); // offered only once every payment is refunded
        // each payment is refunded in its own way: the cash at once, the card on the terminal
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 1000);
        // Row 0 is the cash payment, and refunding it must not reach the terminal, as the next
        // assertion checks.
        payments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.multi_refund_button).performClick();
        idle();
        assertEquals(0, terminal.getReceived("Refund").size());
        payments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.multi_refund_button).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        // Only the card part goes to the terminal: 2.20 arrives as 220.
        assertEquals(220, terminal.getReceived("Refund").get(0).getAsJsonObject("params").get("amount").getAsInt());
        confirm.performClick();
        idle();
        // As in refundOnlyRow, the newest fragment is taken to be the final confirmation dialog.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(R.id.solmio_dialog_left_button).performClick();
        waitFor(() -> session.backend.receivedReimbursements().size() == 1);
        // One reimbursement carries both refunded payments rather than one reimbursement per
        // payment.
        assertEquals(2, session.backend.receivedReimbursements().get(0).getAsJsonArray("reimbursement_payments").size());
    }

    @Test
    public void vivaWalletAppSaleIsRefundedInTheVivaApp() throws Exception {
        session.configuration.pos_mode = "VIVAWALLET";
        // The changed mode only takes effect once it is applied, so card refunds then leave
        // through an intent instead of the JSON terminal.
        session.app.solmioManager().applyConfiguration(session.configuration);
        // Reassigned before postSale so the card payment stores this answer, whose orderCode the
        // refund intent must echo back.
        cardTerminalData = "{\"status\":\"success\",\"tid\":\"16000001\",\"orderCode\":7000000000000011}"; // the Viva app's answer
        postSale(14, historyDay(0), "11.70", 2);
        TransactionHistoryActivity activity = openHistory(1);
        refundOnlyRow(activity);
        // The refund starts another activity with a URI rather than calling the terminal; action
        // and orderCode are read from its query.
        Uri refund = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("cancel", refund.getQueryParameter("action"));
        assertEquals("7000000000000011", refund.getQueryParameter("orderCode"));

        controller.pause().stop(); // the Viva app answers on the callback address
        Robolectric.buildActivity(CallbackActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("exampleapp://paymentresponse?status=success&action=cancel&orderCode=7000000000000011"))).setup();
        // Resuming the history screen after the callback lets it finish the refund and send the
        // reimbursement.
        controller.start().resume();
        waitFor(() -> session.backend.receivedReimbursements().size() == 1);
        JsonObject payment = session.backend.receivedReimbursements().get(0).getAsJsonArray("reimbursement_payments").get(0).getAsJsonObject();
        // compareTo ignores scale and abs ignores sign, so -11.70 or 11.7 both match the sale of
        // 11.70.
        assertEquals(0, new BigDecimal("11.70").compareTo(payment.get("payment_amount").getAsBigDecimal().abs()));
    }

    /** A transaction kept in the local database, completed or not, sent or not. */
    private void keepLocally(int receipt, boolean completed, boolean sent) {
        // The transaction is serialised with Gson and stored as the row's JSON, so the screens
        // read it back from the database, not from the backend.
        Transaction t = new Transaction();
        t.receipt_number = receipt;
        t.date = DateUtils.formatIsoUtc(historyDay(0).getTime());
        t.total_amount = new BigDecimal("3.20");
        t.transaction_type = "PR";
        t.payments = new ArrayList<>(Collections.singletonList(new Payment(1, "Käteinen", new BigDecimal("3.20"), false, true)));
        t.receipt_items = new ArrayList<>();
        // completed and sent are passed in their own positions, and the stored date is the same
        // business day the online tab shows.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).addTransaction(1, 7, 1, 11, receipt, 0, 0, 0, 0, null,
                false, completed, sent, false, "PR", new Gson().toJson(t), t.date);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // the tablet's layout-land page spinner
    public void unsentAndUnverifiedTabsListTheLocalDatabase() {
        // Receipts 21 and 22 are completed but unsent, while 23 is neither completed nor sent.
        keepLocally(21, true, false);
        keepLocally(22, true, false);
        keepLocally(23, false, false);
        TransactionHistoryActivity activity = openHistory(0);
        Spinner pages = activity.findViewById(R.id.history_spinner);
        RecyclerView unsent = activity.findViewById(R.id.local_recycler_view);
        RecyclerView unverified = activity.findViewById(R.id.unverified_recycler_view);
        // Spinner positions 1 and 2 select the unsent and the unverified page.
        pages.setSelection(1);
        waitFor(() -> unsent.getVisibility() == View.VISIBLE);
        assertEquals(3, unsent.getAdapter().getItemCount()); // two records and the column header
        pages.setSelection(2);
        waitFor(() -> unverified.getVisibility() == View.VISIBLE);
        assertEquals(2, unverified.getAdapter().getItemCount()); // one record and the column header
    }

    @Test
    public void detailsPrintACopyOfTheReceipt() throws Exception {
        PrinterStandIn printer = ScreensSession.connectPrinter(session.app);
        try {
            postSale(12, historyDay(0), "3.20", 1);
            TransactionHistoryActivity activity = openHistory(1);
            tapRowButton(activity, 0, R.id.history_item_print_button);
            // The printer output is awaited until it contains this byte sequence before the
            // receipt text is checked.
            byte[] cut = {0x0A, 0x1B, 0x64, 0x33};
            // ISO_8859_1 maps each byte to one char, so a byte sequence can be found with a plain
            // string search.
            waitFor(() -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains(new String(cut, StandardCharsets.ISO_8859_1)));
            String text = new String(printer.received(), StandardCharsets.ISO_8859_1);
            assertTrue(text, text.contains("Kahvi"));
            assertTrue(text, text.contains("3.20"));
        } finally {
            printer.stop();
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void unsentPagePrintsTheSelectedUnsentRecord() throws Exception {
        PrinterStandIn printer = ScreensSession.connectPrinter(session.app);
        try {
            postSale(12, historyDay(0), "2.50", 1);
            keepLocally(21, true, false);
            TransactionHistoryActivity activity = openHistory(1);
            RecyclerView list = activity.findViewById(R.id.history_recycler_view);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the online row stays selected
            idle();
            Spinner pages = activity.findViewById(R.id.history_spinner);
            RecyclerView unsent = activity.findViewById(R.id.local_recycler_view);
            pages.setSelection(1);
            waitFor(() -> unsent.getVisibility() == View.VISIBLE && unsent.getAdapter().getItemCount() == 2);
            unsent.measure(0, 0);
            unsent.layout(0, 0, 1000, 2000);
            // After this tap the unsent page's selection applies, even though the online row is
            // still selected.
            unsent.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            Toolbar toolbar = activity.findViewById(R.id.history_toolbar);
            // The toolbar's print action prints the selection of the page shown, so receipt 21
            // must appear and the online receipt 12 must not.
            toolbar.getMenu().performIdentifierAction(R.id.miPrint, 0);
            byte[] cut = {0x0A, 0x1B, 0x64, 0x33};
            waitFor(() -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains(new String(cut, StandardCharsets.ISO_8859_1)));
            String text = new String(printer.received(), StandardCharsets.ISO_8859_1);
            assertTrue(text, text.contains("Receipt: 21") && !text.contains("Receipt: 12"));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void cashSaleIsRefundedFromTheHistory() throws Exception {
        // Tender 1 is cash, so the refund needs no terminal or printer.
        postSale(7, historyDay(0), "3.20", 1);
        TransactionHistoryActivity activity = openHistory(1);
        refundOnlyRow(activity);
        waitFor(() -> session.backend.receivedReimbursements().size() == 1);
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // reloaded: the refunded sale and its refund
        JsonObject refund = session.backend.receivedReimbursements().get(0);
        assertEquals(1001, refund.get("sales_transaction").getAsLong());
        // The reimbursement payment may be negative; abs and compareTo match it to the sale's 3.20
        // whatever its sign or scale.
        assertEquals(0, new BigDecimal("3.20").compareTo(refund.getAsJsonArray("reimbursement_payments").get(0).getAsJsonObject().get("payment_amount").getAsBigDecimal().abs()));
    }
}
