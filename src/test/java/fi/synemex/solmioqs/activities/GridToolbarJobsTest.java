/*
 * Drives the grid main screen's toolbar under Robolectric on a landscape tablet configuration.
 * Each test starts from a logged-in session whose backend seed turns the grid layout on, with
 * Kahvi already on the open receipt. Results are read from four places: the bytes the session's
 * printer received, the transactions its backend received, the fragments the support fragment
 * manager holds by tag, and a count of merchant passcode events. That count is collected by
 * registering the test itself on the main thread event bus. The session field is shared, so
 * tearDown can close whatever the helper opened.
 */
package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.fragments.CashPaymentFragment;
import app.fragments.ScanFragment;
import app.receipt.SettingsPrefs;
import events.MerchantPasscodeEvent;
import fi.solmiokassa.restaurant.R;

/** The grid main screen's toolbar: free text, invoice, reprint, cash drawer, orders, scanner, merchant passcode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GridToolbarJobsTest {
    /**
     * Set by gridMainWithKahvi; it stays null if a test fails before login, which is why tearDown
     * checks it.
     */
    private StartSession session;
    /**
     * Counts events delivered to onMerchantPasscode. It only grows after the test registers itself
     * on the bus.
     */
    private int passcodeEvents;

    @After
    public void tearDown() {
        // Closes the session so the next test starts without this test's printer, backend or app
        // state.
        if (session != null) session.close();
    }

    /**
     * Otto calls this for each MerchantPasscodeEvent once this instance is registered; the
     * parameter type chooses the event.
     */
    @Subscribe
    public void onMerchantPasscode(MerchantPasscodeEvent event) {
        passcodeEvents++;
    }

    /**
     * Logs in with the seed edited so the company uses the grid, then opens the main screen and
     * taps Kahvi, leaving one line on the receipt.
     */
    private MainActivity gridMainWithKahvi() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID,
                seed -> seed.getAsJsonObject("company").addProperty("use_3d_grid", true)).login();
        MainActivity main = session.startMain().get();
        // Idles long enough for the grid pages to be shown; cell throws if Kahvi is not yet among
        // the laid-out cells.
        StartSession.idle(5);
        RecyclerView home = main.findViewById(R.id.product_grid_recycler_view);
        MainScreenJobsTest.cell(home, "Kahvi").performClick();
        StartSession.idle(2);
        return main;
    }

    private String printed() {
        // Decodes every byte the printer has received since the session started or since the last
        // clear, so earlier printouts stay in the text.
        return new String(session.printer.received(), StandardCharsets.UTF_8);
    }

    /**
     * Idles after the click so the dialogs and fragments the button opens are attached before the
     * caller looks them up by tag.
     */
    private static View tapped(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        StartSession.idle(2);
        return main.getWindow().getDecorView();
    }

    @Test
    public void freeTextGoesWithTheSaleAndReceiptsAreReprintedAndInvoiced() throws Exception {
        MainActivity main = gridMainWithKahvi();
        tapped(main, R.id.sales_transaction_free_text_open_button);
        // requireView throws if the dialog's view has not been created, so the test fails here
        // rather than on a null.
        View freeText = main.getSupportFragmentManager().findFragmentByTag("FreeTextDialog").requireView();
        ((EditText) freeText.findViewById(R.id.sales_transaction_free_text_input)).setText("Ovi 3");
        freeText.findViewById(R.id.sales_transaction_free_text_ok_button).performClick();

        tapped(main, R.id.invoice_button); // the open receipt, marked as an invoice
        // (?s) lets . match newlines, so the printout only needs "Invoice" somewhere before
        // "Kahvi".
        StartSession.waitFor(() -> printed().matches("(?s).*Invoice.*Kahvi.*"));

        PaymentJobsTest.tile(main, "Käteinen").performClick();
        StartSession.idle(3);
        CashPaymentFragment cash = (CashPaymentFragment) main.getSupportFragmentManager().findFragmentByTag("CashPaymentFragment");
        PaymentJobsTest.tap(cash.getView(), "10€");
        cash.getBinding().okButton.performClick();
        // Both parts are needed: the sale reaching the backend and the change line reaching the
        // printer happen independently.
        StartSession.waitFor(() -> !session.backend.receivedTransactions().isEmpty() && printed().contains("Change:"));
        JsonObject sale = session.backend.receivedTransactions().get(0);
        // The free text typed before payment travels in the sale's free_text field.
        assertEquals("Ovi 3", sale.get("free_text").getAsString());
        // The printer text still holds the invoice printout, so the order checked is Invoice, then
        // the free text, then the change line.
        assertTrue(printed(), printed().matches("(?s).*Invoice.*Ovi 3.*Change:.*"));

        // Cleared so that the reprint check below sees only bytes sent after this point.
        session.printer.clear();
        tapped(main, R.id.reprint_last_receipt_button);
        StartSession.waitFor(() -> printed().contains("Kahvi"));
        assertTrue(printed(), printed().contains("Ovi 3"));

        tapped(main, R.id.open_drawer_button);
        // The drawer button must send exactly this byte sequence to the printer. Both sides are
        // decoded as ISO-8859-1, which maps each byte to one char, so any byte value survives the
        // substring search.
        byte[] kick = {0x1B, 0x07, 0x14, 0x14, 0x1A};
        StartSession.waitFor(() -> new String(session.printer.received(), StandardCharsets.ISO_8859_1)
                .contains(new String(kick, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void ordersScannerAndMerchantPasscodeOpen() throws Exception {
        MainActivity main = gridMainWithKahvi();
        // The tables button opens the order list, found by its fragment tag.
        tapped(main, R.id.tables_button);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("OrderListFragment"));

        tapped(main, R.id.scan_button);
        Fragment scanner = main.getSupportFragmentManager().findFragmentById(R.id.scan_fragment_container);
        assertTrue(scanner instanceof ScanFragment);
        // The scan button both shows the scanner fragment and starts an activity for the barcode
        // scanner intent action.
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", capture.getAction());

        // Stored before the loop, so the dialog compares against 4321.
        SettingsPrefs.setMerchantPasscode(main, "4321");
        // Registers this test so onMerchantPasscode receives the events posted on the main thread
        // bus.
        session.graph.mainThreadLogger().register(this);
        // One wrong code, then the right one; the dialog is reopened for each try.
        for (String code : new String[]{"1234", "4321"}) {
            tapped(main, R.id.top_button_unlock_merchant_mode);
            View passcode = main.getSupportFragmentManager().findFragmentByTag("TextEntryDialogFragment").requireView();
            ((EditText) passcode.findViewById(R.id.passcode_edittext)).setText(code);
            passcode.findViewById(R.id.enter_passcode_button).performClick();
            StartSession.idle(2);
        }
        assertEquals(1, passcodeEvents); // only the right code
    }
}
