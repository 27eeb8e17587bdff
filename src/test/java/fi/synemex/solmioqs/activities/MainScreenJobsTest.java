/*
 * Covers the main screen after login: product matrix and grid pages, barcode and search lookups,
 * the product, discount, open-price and custom-item dialogs, decimal quantities, and the terminal
 * search. Each test builds a session, taps views found through the helpers, idles the main looper,
 * then checks the receipt view model's items and total and the text dumped from the receipt panel.
 * cellTexts, cell, lines, bindingOf and open are package-level statics that the other test classes
 * in this package reuse to find grid cells, dialogs and receipt lines. The session field is shared
 * so tearDown can close it.
 */
package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.FormLayoutBinding;
import app.databinding.OrderScreenBinding;
import app.databinding.ProductEditBinding;
import app.databinding.ScreenBinding3;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.receipt.SettingsPrefs;
import events.BarcodeScannedEvent;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import receipt.ReceiptComposeViewModel;

/** Main screen jobs, behind the licence: product matrix and grid pages, receipt, search, barcode. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * Set by each test; null if a test fails before login, hence the check in tearDown.
     */
    private StartSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The first text of each cell of a product grid, in cell order. */
    static List<String> cellTexts(RecyclerView grid) {
        // Only the children the RecyclerView has laid out are read, so cells scrolled off screen
        // are not in the list.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) texts.add(firstText(grid.getChildAt(i)));
        return texts;
    }

    static View cell(RecyclerView grid, String text) {
        // Searches only laid-out cells. On a miss it throws an AssertionError listing what was
        // visible, so a failure shows the actual cell texts.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text.equals(firstText(grid.getChildAt(i)))) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + text + " in " + cellTexts(grid));
    }

    /**
     * Depth-first, returns the first TextView with non-empty text, so empty labels do not hide the
     * product name; null if the subtree has none.
     */
    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Renders each item as quantity, description and price. stripTrailingZeros makes a quantity of
     * 3.00 read "3". The price is appended as-is, so it is the unit price: three Kahvi still read
     * "3 Kahvi 3.20".
     */
    static List<String> lines(ReceiptComposeViewModel receipt) {
        List<String> out = new ArrayList<>();
        for (ReceiptItem item : receipt.getItems()) out.add(item.getQuantity().stripTrailingZeros().toPlainString() + " " + item.getDescription() + " " + item.getPrice());
        return out;
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi") // a tablet: the receipt panel shows every line the test adds
    public void matrixShowsKioskProductsTapsAndBarcodeFillReceipt() throws Exception {
        // Default seed: the kiosk's products appear in the matrix without a grid.
        session = new StartSession(StartSession.DEVICE_UUID).login();
        MainActivity main = session.startMain().get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        assertEquals(List.of("Kahvi", "Pulla", "Limonadi"), cellTexts(matrix).subList(0, 3));

        cell(matrix, "Kahvi").performClick();
        cell(matrix, "Pulla").performClick();
        StartSession.idle(2);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;
        // The Pulla cell adds a line described as Korvapuusti, so cell text and receipt
        // description differ in the seed.
        assertEquals(List.of("1 Kahvi 3.20", "1 Korvapuusti 2.50"), lines(receipt));
        // 3.20 + 2.50 = 5.70.
        assertEquals("5.70", receipt.getTotalText().getValue());

        // The code arrives with its trailing carriage return and newline and still finds Limonadi,
        // so the lookup tolerates that line ending.
        session.graph.mainThreadLogger().post(new BarcodeScannedEvent("6400000000031\r\n")); // as the reader hands it over
        StartSession.idle(2);
        assertEquals("1 Limonadi 0,33 l 3.90", lines(receipt).get(2));
        // 5.70 + 3.90 = 9.60.
        assertEquals("9.60", receipt.getTotalText().getValue());
        String shown = ViewDump.dump(main.findViewById(R.id.receipt_compose_view));
        // Checks the rendered receipt panel, not only the model; the dump quotes each text, so the
        // match is on whole texts.
        assertTrue(shown, shown.contains("\"Limonadi 0,33 l\"") && shown.contains("\"9.60\""));
        session.graph.mainThreadLogger().post(new BarcodeScannedEvent("4006381333931")); // no product has it
        StartSession.idle(2);
        // An unknown barcode adds nothing and reports itself in a toast.
        assertEquals("No product found for barcode 4006381333931", ShadowToast.getTextOfLatestToast());

        cell(matrix, "Kahvi").performClick(); // already on the receipt: its line shows the new quantity
        StartSession.idle(2);
        shown = ViewDump.dump(main.findViewById(R.id.receipt_compose_view));
        // Kahvi at 2 × 3.20 = 6.40, and the total grows by 3.20 from 9.60 to 12.80.
        assertTrue(shown, shown.contains("\"2\"") && shown.contains("\"6.40\"") && shown.contains("\"12.80\""));

        SettingsPrefs.setMerchantPasscode(main, "4321"); // the merchant code scanned opens merchant mode, no product search
        session.graph.mainThreadLogger().post(new BarcodeScannedEvent("4321"));
        StartSession.idle(2);
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        // No product-search toast mentions the code. getTextOfLatestToast can be null, so
        // String.valueOf turns that into "null" rather than failing.
        assertFalse(toast, toast.contains("4321"));
    }

    @Test
    public void gridPagesShowProductsAndSearchFindsByName() throws Exception {
        // The seed edit turns the company's grid on, so products come from grid pages.
        session = new StartSession(StartSession.DEVICE_UUID,
                seed -> seed.getAsJsonObject("company").addProperty("use_3d_grid", true)).login();
        MainActivity main = session.startMain().get();
        StartSession.idle(5);
        // The grid layout makes the app fetch the grid pages from the backend; the request log
        // records it.
        assertTrue(session.backend.requests().contains("GET /api/grid-pages/"));
        RecyclerView home = main.findViewById(R.id.product_grid_recycler_view); // the landing page "Etusivu"
        // The first three cells of the landing page, in order.
        assertEquals(List.of("Kahvi", "Pulla", "Juomat"), cellTexts(home).subList(0, 3));
        cell(home, "Pulla").performClick();
        StartSession.idle(2);

        main.findViewById(R.id.search_button).performClick();
        StartSession.idle(2);
        // The search opens under the same "subFragmentOpen" tag that open() looks up.
        View search = main.getSupportFragmentManager().findFragmentByTag("subFragmentOpen").getView();
        ((TextView) search.findViewById(R.id.search_input)).setText("Limo");
        // Idles so the typed text filters the results before the list is read.
        StartSession.idle(2);
        RecyclerView results = search.findViewById(R.id.search_result_recyclerview);
        // Exactly one product matches "Limo".
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        StartSession.idle(2);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;
        // 2.50 + 3.90 = 6.40, and the search result is added after Pulla.
        assertEquals(List.of("1 Korvapuusti 2.50", "1 Limonadi 0,33 l 3.90"), lines(receipt));
        assertEquals("6.40", receipt.getTotalText().getValue());
    }

    /** The data binding of a dialog's views. */
    static <T extends ViewDataBinding> T bindingOf(Fragment dialog) {
        // The binding type is inferred from the caller's variable, so asking for the wrong binding
        // class fails with a ClassCastException at the assignment.
        return DataBindingUtil.getBinding(dialog.requireView());
    }

    static Fragment open(MainActivity main) {
        // The main screen shows its dialogs under this tag; null if none is open.
        return main.getSupportFragmentManager().findFragmentByTag("subFragmentOpen");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi") // a tablet: the receipt panel shows every line the test adds
    public void addProductDialogAndDiscountChangeTheReceipt() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID).login();
        MainActivity main = session.startMain().get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;

        // A long click opens the product dialog rather than adding the product straight away.
        cell(matrix, "Kahvi").performLongClick(); // the product dialog: quantity, discount, note
        StartSession.idle(2);
        ScreenBinding3 product = bindingOf(open(main));
        product.amountInput.setText("3");
        product.percentInput.setText("10");
        product.thirdInput.setText("oat milk");
        product.okButton.performClick();
        StartSession.idle(2);
        ReceiptItem coffee = receipt.getItems().get(0);
        // The line keeps the unit price 3.20; the 10 % discount only shows in the total.
        assertEquals("3 Kahvi 3.20", lines(receipt).get(0));
        assertEquals("oat milk", coffee.getNote());
        assertEquals("8.64", receipt.getTotalText().getValue()); // 9.60 less 10 % (0.32 a cup)

        // the matrix ends with the discount, custom item and settings buttons
        matrix.getChildAt(matrix.getChildCount() - 3).performClick();
        StartSession.idle(2);
        FormLayoutBinding discount = bindingOf(open(main));
        discount.amountInput.setText("1.00"); // flat amount, the dialog's default kind
        // Idles so the dialog takes the typed amount before OK is pressed.
        StartSession.idle(1);
        discount.okButton.performClick();
        StartSession.idle(2);
        // The discount is a line of its own priced 1.00; the panel shows it as -1.00.
        assertEquals("1 Discount 1.00", lines(receipt).get(1));
        // 8.64 - 1.00 = 7.64.
        assertEquals("7.64", receipt.getTotalText().getValue());
        assertTrue(ViewDump.dump(main.findViewById(R.id.receipt_compose_view)).contains("\"-1.00\""));
    }

    @Test
    public void openPriceProductAndCustomItemTakeTheEnteredPrice() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID).login();
        MainActivity main = session.startMain().get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;

        // This product opens the price keypad instead of being added directly.
        cell(matrix, "Irtomyynti").performClick(); // adjustable pricing: the price keypad
        StartSession.idle(2);
        OrderScreenBinding openPrice = bindingOf(open(main));
        openPrice.fourButton.performClick(); // keys by tag: "4", ".", "5", "5", then "del" takes the last 5 back
        openPrice.retryButton.performClick();
        openPrice.confirmButton.performClick();
        openPrice.confirmButton.performClick();
        openPrice.saveButton.performClick();
        openPrice.bottomButton.performClick();
        StartSession.idle(2);
        // The keys entered 4.5, and the price is kept as typed, not padded to two decimals.
        assertEquals("1 Irtomyynti 4.5", lines(receipt).get(0));

        // Second-last cell of the matrix.
        matrix.getChildAt(matrix.getChildCount() - 2).performClick(); // the custom item
        StartSession.idle(2);
        ProductEditBinding custom = bindingOf(open(main));
        custom.keyButton10.performClick(); // 2, 0, 0: cents typed in from the right
        custom.keyButton11.performClick();
        custom.keyButton11.performClick();
        // With quantity 0, the confirm below leaves the receipt unchanged.
        custom.extraButton.performClick(); // quantity 1 -> 0: confirming does nothing
        custom.confirmAddButton.performClick();
        StartSession.idle(1);
        // Still only Irtomyynti: the zero-quantity confirm added nothing.
        assertEquals(1, receipt.getItems().size());
        custom.saveButton.performClick(); // quantity back to 1
        custom.confirmAddButton.performClick();
        StartSession.idle(2);
        assertEquals(2, receipt.getItems().size());
        // 4.5 + 2.00 = 6.50.
        assertEquals("6.50", receipt.getTotalText().getValue());
    }

    @Test
    public void decimalQuantityRowOpensWithItsQuantity() throws Exception {
        // Marks the first kiosk product, Kahvi, as sold in decimal quantities.
        session = new StartSession(StartSession.DEVICE_UUID, seed -> seed.getAsJsonArray("kiosks").get(0).getAsJsonObject()
                .getAsJsonArray("kioskproduct_set").get(0).getAsJsonObject().getAsJsonObject("product").addProperty("decimal_quantities", true)).login();
        MainActivity main = session.startMain().get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;

        cell(matrix, "Kahvi").performClick(); // decimal quantities: the quantity keypad, starting at 1
        StartSession.idle(2);
        // The keypad starts at 1, and tapping 2 gives a quantity of 2, not 12.
        PaymentJobsTest.tap(open(main).requireView(), "2");
        ((OrderScreenBinding) bindingOf(open(main))).bottomButton.performClick();
        StartSession.idle(2);
        assertEquals("2 Kahvi 3.20", lines(receipt).get(0));

        // Calls the view model directly with the row index, as a tap on the first row would.
        receipt.editItem(receipt.getItems().get(0), 0); // a tap on the row opens the keypad with its quantity
        StartSession.idle(2);
        // The keypad display starts from the row's current quantity.
        assertEquals("2", ((TextView) open(main).requireView().findViewById(R.id.set_custom_display)).getText().toString());
        ((OrderScreenBinding) bindingOf(open(main))).bottomButton.performClick();
        StartSession.idle(2);
        // Confirming without a change keeps one line at quantity 2.
        assertEquals("2 Kahvi 3.20", lines(receipt).get(0));
    }

    @Test
    public void terminalNotFoundOpensTheTerminalSearch() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID).login();
        // An empty stored address leaves the app no terminal to connect to, so it should open the
        // search dialog.
        SettingsPrefs.setLastKnownCptIpAddress(session.app, ""); // the terminal's last address is not known
        MainActivity main = session.startMain().get();
        // Passes once the terminal search dialog is attached under its tag.
        StartSession.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CptFinderDialog") != null);
    }
}
