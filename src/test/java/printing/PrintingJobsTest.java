/*
 * Prints through the app's DI graph to a local PrinterStandIn that keeps the bytes it receives.
 * setUp starts the saved printer, stores a minimal configuration, and registers the test on the
 * main-thread bus for PhaseResult events. It then initializes PrinterManager and waits until a
 * connection exists. Each test calls a ReceiptPrinter or PrinterHelper entry point, and waitFor
 * runs the main looper until the expected bytes appear, plus a phase result for the sale. The
 * received bytes are then read as text and matched line by line with regular expressions, and
 * indexOf does the byte-pattern search.
 */
package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import app.di.AppComponent;
import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterManager;
import app.receipt.SettingsPrefs;
import app.state.PhaseResult;
import app.state.Result;

import com.squareup.otto.Subscribe;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fi.synemex.solmioqs.ScreensSession;
import standin.PrinterStandIn;

/**
 * Sale receipt and cash drawer through the DI-provided printing.ReceiptPrinter to the standalone
 * LAN printer (the stand-in on 127.0.0.1, its port named in the saved printer's port settings).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingJobsTest {

    private PrinterStandIn printer;
    private AppComponent component;
    /**
     * Result of each PhaseResult event in arrival order; the sale test expects exactly one
     * Success.
     */
    private final List<Result> results = new ArrayList<>();

    /**
     * Called through the bus registration made in setUp.
     */
    @Subscribe
    public void onPhaseResult(PhaseResult result) {
        results.add(result.getResult());
    }

    @Before
    public void setUp() throws Exception {
        // Started first, because the saved printer's port settings name this printer's port, which
        // initialize later opens.
        printer = ScreensSession.startSavedPrinter();
        Context context = RuntimeEnvironment.getApplication();
        // The session a login leaves: a stored configuration.
        ConfigurationModel configuration = new ConfigurationModel();
        configuration.name = "Till 1";
        configuration.currencySymbol = "€";
        configuration.printMerchantReceipt = true;
        configuration.kiosk = new KioskModel();
        // Saved to preferences before the component is taken and PrinterManager is initialized.
        SettingsPrefs.setConfiguration(context, configuration);

        component = ((SolmioApplication) context).getAppComponent();
        component.mainThreadLogger().register(this);
        // What MainActivity.startServices does: open the saved printer's port.
        PrinterManager printerManager = component.printerManager();
        printerManager.initialize();
        // Waits up to 10 s until initialize has produced a connection, so print calls in the tests
        // have an open port.
        waitFor(() -> printerManager.getConnection() != null);
    }

    @After
    public void tearDown() {
        if (printer != null) printer.stop();
    }

    @Test
    public void saleReceiptReachesStandalonePrinter() {
        ReceiptPrinter receiptPrinter = component.receiptPrinter();
        receiptPrinter.printReceiptModel(twoItemsWithDiscount(), false, "", "", "", Collections.emptyList(),
                "2024-05-01T10:00:00Z", 17, false);

        // The test treats these bytes as the end of the receipt and waits for them together with
        // at least one phase result.
        byte[] cut = {0x0A, 0x1B, 0x64, 0x33};
        waitFor(() -> indexOf(printer.received(), cut) >= 0 && !results.isEmpty());
        // ISO-8859-1 maps every byte to one char, so no byte fails to decode and the text lines up
        // with the bytes.
        String text = new String(printer.received(), StandardCharsets.ISO_8859_1);
        // (?s) lets .* cross line breaks; the coffee line shows quantity 2.00 and 2 × 2.50 = 5.00
        // before its discount.
        assertTrue(text, text.matches("(?s).*\nCoffee +2\\.00 +5\\.00\n.*"));
        assertTrue(text, text.matches("(?s).*\nBun +1\\.00 +3\\.50\n.*"));
        // 5.00 + 3.50 = 8.50, less 2 × 0.50 = 7.50.
        assertTrue(text, text.matches("(?s).*TOTAL +7\\.50 .*"));
        // The 7.50 includes 14 % VAT: 7.50 / 1.14 = 6.578…, shown as 6.58 net, and 7.50 − 6.58 =
        // 0.92 tax.
        assertTrue(text, text.matches("(?s).*\n14% +6\\.58 +0\\.92 +7\\.50\n.*")); // the VAT summary takes each coffee's discount once
        // Exactly one phase result, and it is Success.
        assertEquals(Arrays.asList(Result.Success), results);
    }

    /** Data longer than 16 bytes goes to the printer unpadded between ESC # # W ... , and LF NUL. */
    @Test
    public void printReceiptSendsDataLongerThanSixteenBytes() {
        List<PrinterHelper.PrintResult> done = new ArrayList<>();
        // 17 bytes, one more than sixteen.
        byte[] data = "12345678901234567".getBytes(StandardCharsets.US_ASCII);
        // Calls the static helper directly with the printer's TCP port as text and 10000 as the
        // timeout argument; each result goes into done.
        PrinterHelper.printReceipt(new Object(), data, false, "TCP:127.0.0.1", String.valueOf(printer.tcpPort()),
                10000, RuntimeEnvironment.getApplication(), done::add);

        waitFor(() -> !done.isEmpty());
        assertEquals(PrinterHelper.ErrorCode.Success, done.get(0).getErrorCode());
        // The 17 bytes must appear contiguous in what the printer received.
        assertTrue(indexOf(printer.received(), data) >= 0);
    }

    @Test
    public void openDrawerKicksBothDrawersOnStandalonePrinter() {
        component.receiptPrinter().openDrawer();

        byte[] kick1 = {0x1B, 0x07, 0x14, 0x14, 0x07};
        byte[] kick2 = {0x1B, 0x07, 0x14, 0x14, 0x1A};
        // The two sequences differ only in their last byte; the test waits for the second, then
        // checks that the first also arrived.
        waitFor(() -> indexOf(printer.received(), kick2) >= 0);
        assertTrue(indexOf(printer.received(), kick1) >= 0);
    }

    @Test
    public void refundCopyWithoutDiscountListPrintsANegativeTotal() {
        HistoryReceiptItem coffee = new HistoryReceiptItem();
        coffee.name = "Coffee";
        coffee.unit_price = new BigDecimal("2.50");
        coffee.quantity = BigDecimal.ONE;
        coffee.vat_rate = new BigDecimal("14");
        HistoryItem refund = new HistoryItem();
        refund.receipt_number = 31;
        refund.total_amount = new BigDecimal("2.50");
        refund.receiptitem_set = Collections.singletonList(coffee);
        refund.payment_set = Collections.emptyList();
        refund.discount_set = null; // a history item that carries no discount list
        // Reprints from history with total_amount 2.50, and the test expects the total printed as
        // -2.50.
        component.receiptPrinter().printHistoryAgain(refund, "2024-05-01T10:00:00Z", 0);

        byte[] cut = {0x0A, 0x1B, 0x64, 0x33};
        waitFor(() -> indexOf(printer.received(), cut) >= 0);
        String text = new String(printer.received(), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.matches("(?s).*TOTAL +-2\\.50 .*"));
    }

    /** Coffee x2 at 2.50 with a 20 % product discount (0.50 each), and a bun at 3.50: 7.50. */
    private static ReceiptModel twoItemsWithDiscount() {
        ProductModel coffeeProduct = product(1, "Coffee", "2.50");
        // As AddProductViewModel sets a product discount.
        coffeeProduct.discount.name = "-20% Coffee";
        coffeeProduct.discount.description = "-20% Coffee";
        coffeeProduct.discount.productDescription = "Coffee";
        coffeeProduct.discount.percentage = new BigDecimal("20");
        // 0.50 is 20 % of 2.50; the discount carries both the percentage and the per-unit amount.
        coffeeProduct.discount.price = new BigDecimal("0.50");
        coffeeProduct.discount.kioskProductId = coffeeProduct.id;
        // Quantity 2 with the product's own discount attached.
        ReceiptItem coffee = ReceiptItem.Companion.createProduct(coffeeProduct, coffeeProduct.discount, new BigDecimal("2"), null);
        ReceiptItem bun = ReceiptItem.Companion.createProduct(product(2, "Bun", "3.50"), null, BigDecimal.ONE, null);
        // As ReceiptComposeViewModel.buildReceiptModel gives it: no amount or percent discount lines.
        return new ReceiptModel(new BigDecimal("7.50"), "€", Arrays.asList(coffee, bun), null,
                BigDecimal.ZERO, new BigDecimal("8.50"), BigDecimal.ZERO);
    }

    private static ProductModel product(long id, String name, String price) {
        ProductModel p = new ProductModel();
        p.id = id;
        p.name = name;
        p.description = name;
        p.price = new BigDecimal(price);
        // Both products use 14 % VAT, so the receipt has a single VAT row.
        p.vatRate = new BigDecimal("14");
        return p;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails once 10 s pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs work posted to the main looper, where callbacks that fill results or done may
            // be queued.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted by the final step runs before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        // Tries each start i where the pattern fits and compares byte by byte; continue outer
        // moves to the next start on the first mismatch. The result is -1 when the pattern is
        // longer than data, and an empty pattern matches at 0.
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
