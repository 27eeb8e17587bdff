/*
 * Checks that a code from the printer's barcode reader adds the matching product to the main
 * screen's receipt. Setup stores a logged-in session for the backend and starts MainActivity. The
 * test swaps PrinterManager's connection for ReaderPort, a PrinterConnection that opens nothing
 * and only forwards bytes to the listener PrinterManager gave it. Reading a code then becomes one
 * call to onBarcodeData, and the result is read from the activity's payment handler.
 */
package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.printer.sdk.PrinterManager;
import app.transaction.LoggedInSession;
import escpos.PrinterConnection;
import escpos.PrinterEventListener;
import escpos.StatusListener;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

/** A code read by the printer's barcode reader puts the product with that barcode on the main screen's receipt. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeReaderTest {
    private BackendStandIn backend;
    private ActivityController<MainActivity> main;

    @Before
    public void startBehindLicence() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        Application app = RuntimeEnvironment.getApplication();
        LoggedInSession.store(app, backend.baseUrl());
        // The activity is started after the login state is stored, so it opens with the
        // configuration's products.
        main = LoggedInSession.startMainActivity(app);
    }

    @After
    public void stop() {
        main.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void readBarcodeAddsItsProductToReceipt() {
        PrinterManager printer = SolmioApplication.fromContext(main.get()).getAppComponent().printerManager();
        ReaderPort port = new ReaderPort(main.get());
        // Hands ReaderPort to PrinterManager before connecting, so connect works on the test port.
        printer.setManager(port);
        // connect must give ReaderPort its listener through setListener; otherwise read throws a
        // NullPointerException.
        printer.connect();

        // The reader sends the code followed by CRLF, as a scanner would.
        port.read("6400000000024\r\n");
        // Runs the main-thread work that adds the item to the receipt.
        shadowOf(Looper.getMainLooper()).idle();

        List<ReceiptItem> items = main.get().posViewModel.paymentHandler.getItems();
        assertEquals(1, items.size());
        assertEquals("Pulla", items.get(0).product.name);
        // compareTo ignores BigDecimal scale, so a quantity of 1 or 1.00 both pass.
        assertEquals(0, BigDecimal.ONE.compareTo(items.get(0).getQuantity()));
    }

    /** The printer's port with its barcode reader: what the reader reads goes to the listener PrinterManager set. */
    private static final class ReaderPort extends PrinterConnection {
        private PrinterEventListener listener;

        ReaderPort(Context context) {
            // Opened as a barcode-reader-only connection.
            super(ConnectionMode.OnlyBarcodeReader, "TCP:127.0.0.1", "", 0, context);
        }

        @Override
        public void setListener(PrinterEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void connect(StatusListener statusListener) {
        }

        void read(String code) {
            // Sends the code as UTF-8 bytes, the form the listener receives from a real reader.
            listener.onBarcodeData(code.getBytes(StandardCharsets.UTF_8));
        }
    }
}
