/*
 * Checks the voucher scanner: opening it through the bus, reading a QR code and claiming the
 * ticket. Setup stores a logged-in session for the backend, grants the camera permission and
 * starts MainActivity. openVoucherScan posts the same event as the drawer and returns the scanner
 * fragment's data binding. showToCamera encodes a QR bitmap with ZXing and hands it to the camera
 * provider. The tests then poll the binding's texts or the latest toast through waitFor, which
 * keeps running the main looper so the results can reach the UI.
 */
package app.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.databinding.DataBindingUtil;

import app.databinding.ScannerBinding;
import app.transaction.LoggedInSession;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import events.OpenVoucherEvent;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The drawer's voucher entry opens the scanner; a QR code held to the camera is fetched and claimed. */
@RunWith(RobolectricTestRunner.class)
public class VoucherScanTest {
    private BackendStandIn backend;
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void startBehindLicence() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        // Saves the login state that points at this backend's base URL before the activity reads
        // it.
        LoggedInSession.store(app, backend.baseUrl());
        // Granted before the activity starts, so the scanner can use the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main = LoggedInSession.startMainActivity(app);
    }

    @After
    public void stop() {
        // The activity is destroyed before the backend it talks to is stopped.
        main.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void scannedTicketIsFetchedAndClaimed() throws Exception {
        ScannerBinding scanner = openVoucherScan();
        assertFalse(scanner.buttonTwo.isEnabled()); // nothing to claim before a valid ticket
        // Expects showToCamera to report 1 for the single code shown.
        assertEquals(1, showToCamera("TICKET-0001"));
        waitFor(() -> app.getString(R.string.ticket_is_valid).equals(scanner.textTwenty.getText().toString()));
        // The event name comes from the ticket's data in the backend.
        assertEquals("Demo-tapahtuma", scanner.textEleven.getText().toString());

        scanner.buttonTwo.performClick();
        waitFor(() -> app.getString(R.string.ticket_claimed).equals(scanner.textTwenty.getText().toString()));
        // 501 is the id the backend gives ticket TICKET-0001; the claim is a PATCH to that id.
        assertTrue(backend.requests().contains("PATCH /api/tickets-claim/501/"));
    }

    @Test
    public void unknownTicketShowsFetchError() throws Exception {
        openVoucherScan();
        // TICKET-9999 is not known to the backend, so the fetch fails and a toast appears instead
        // of a ticket.
        assertEquals(1, showToCamera("TICKET-9999"));
        waitFor(() -> app.getString(R.string.failed_to_fetch_voucher_toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts what the drawer's voucher entry posts and returns the scanner dialog's views. */
    private ScannerBinding openVoucherScan() {
        // Posts on the application's bus, so MainActivity's subscriber opens the scanner just as
        // the drawer entry would.
        SolmioApplication.fromContext(app).getAppComponent().mainThreadLogger().post(new OpenVoucherEvent());
        // Runs the subscriber and the fragment transaction it commits before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        VoucherScanFragment scan = (VoucherScanFragment) main.get().getSupportFragmentManager().findFragmentByTag("subFragmentOpen");
        // getBinding returns the binding attached to the fragment's root view; requireView throws
        // if the fragment has no view yet.
        return DataBindingUtil.getBinding(scan.requireView());
    }

    private int showToCamera(String text) throws Exception {
        // A 300×300 QR bitmap holding the text, the same kind of image a real camera frame would
        // show.
        Bitmap qr = new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 300, 300);
        int handed = ProcessCameraProvider.getInstance(app).get().showToCamera(qr);
        // Lets the callbacks the image triggers run on the main thread before the count is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return handed;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, then sleeps 25 ms so background network
            // calls can finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checks the condition once more after the loop, so a condition met right at the deadline
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
