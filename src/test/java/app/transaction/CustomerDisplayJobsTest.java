/*
 * Checks that the customer display dialog follows a sale on a second screen. setUp starts a
 * CyrazoStandIn for MobilePay, writes an 8×8 PNG as idle media and logs in with a seed edited to
 * carry that media, a colour and a MobilePay tender type. It then registers an external
 * presentation display. The single test opens the login screen, finds the CustomerDisplay among
 * the shown dialogs and reads its view model by reflection. It then drives the main screen through
 * added products, a cash payment and a MobilePay payment, polling the model's observable fields
 * and the dialog's views after each step.
 */
package app.transaction;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.graphics.Bitmap;
import android.view.Display;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.preference.PreferenceManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import app.cyrazo.CyrazoMobilePayServiceGenerator;
import app.fragments.CashPaymentFragment;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import receipt.ReceiptComposeViewModel;
import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.NewLoginActivity;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import standin.BackendStandIn;
import standin.CyrazoStandIn;

/** The customer display on a second screen: idle media, receipt lines and total, change, MobilePay QR. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayJobsTest {
    private ScreensSession session;
    private ActivityController<NewLoginActivity> login;
    private ActivityController<MainActivity> main;
    private File media;
    private CyrazoStandIn cyrazo;

    @Before
    public void setUp() throws Exception {
        cyrazo = new CyrazoStandIn();
        // These credentials must equal the mobilepay_* values written into the kiosk seed below.
        cyrazo.setCredentials("mp-client", "mp-secret", "mp-subscription", "123456");
        cyrazo.start();
        // Stored before the login, so the MobilePay client of this session is pointed at the local
        // server.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(CyrazoMobilePayServiceGenerator.BASE_URL_KEY, cyrazo.baseUrl()).commit();
        media = File.createTempFile("customer-display", ".png");
        try (FileOutputStream out = new FileOutputStream(media)) {
            // Any decodable image will do: the test only checks that the image slot ends up with a
            // drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The lambda edits the seed before the session logs in, so the configuration the session
        // fetches carries the media, colour and MobilePay settings.
        session = ScreensSession.loggedIn(BackendStandIn.DEFAULT_TERMINAL_PORT, seed -> {
            seed.getAsJsonArray("kiosks").get(0).getAsJsonObject().addProperty("customer_display_media", media.toURI().toString());
            seed.getAsJsonArray("kiosks").get(0).getAsJsonObject().addProperty("customer_display_color_code", "#202020");
            // MobilePay through the Cyrazo stand-in
            JsonObject kiosk = seed.getAsJsonArray("kiosks").get(0).getAsJsonObject();
            kiosk.addProperty("mobilepay_client_id", "mp-client");
            kiosk.addProperty("mobilepay_client_secret", "mp-secret");
            kiosk.addProperty("mobilepay_subscription_key", "mp-subscription");
            kiosk.addProperty("mobilepay_merchant_serial_number", "123456");
            JsonObject mobilePay = new JsonObject();
            mobilePay.addProperty("id", 3);
            mobilePay.addProperty("kiosk", 1);
            mobilePay.addProperty("name", "MobilePay");
            mobilePay.addProperty("ordinal", 3);
            mobilePay.addProperty("payment_method", "mobilepay");
            // Appended to the kiosk's tender types, which gives the configuration a MobilePay
            // payment option for option() to find.
            kiosk.getAsJsonArray("tendertype_set").add(mobilePay);
        });
        // a second screen the system offers for presentations: an external display
        int id = ShadowDisplayManager.addDisplay("w800dp-h480dp", 2 /* Display.TYPE_EXTERNAL */);
        DisplayManager displays = (DisplayManager) RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE);
        // Flagged for presentations, so the display counts as a presentation screen and not only
        // as an attached one.
        shadowOf(displays.getDisplay(id)).setFlags(Display.FLAG_PRESENTATION);
    }

    @After
    public void tearDown() {
        // the main screen is left undestroyed (see ServicesJobsTest)
        if (login != null) login.pause().stop().destroy();
        session.close();
        cyrazo.stop();
        media.delete();
    }

    /**
     * getDeclaredField searches only the object's own class, so a field inherited from a
     * superclass would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void customerDisplayFollowsTheSale() throws Exception {
        // the login screen opens the customer display on the presentation display
        login = Robolectric.buildActivity(NewLoginActivity.class).setup();
        CustomerDisplay display = null;
        // Scans every shown dialog; if more than one is a CustomerDisplay, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomerDisplay) display = (CustomerDisplay) d;
        }
        assertNotNull(display);
        CustomerDisplayViewModel model = (CustomerDisplayViewModel) field(display, "viewModel");
        // Before any configuration is applied, the display starts on the IDLE screen.
        assertEquals(CustomerDisplayViewModel.Screen.IDLE, model.getScreenState().get());

        // the configuration the login applies (once the licence is granted) brings the idle media
        session.app.solmioManager().applyConfiguration(session.configuration);
        // Waits until the model's hasReceipt flag is true, then checks that the image slot holds a
        // drawable.
        waitFor(() -> Boolean.TRUE.equals(model.getHasReceipt().get()));
        assertNotNull(((ImageView) display.findViewById(R.id.customer_image_slot)).getDrawable());

        main = session.startMain();
        // receipt lines and total as products are added
        List<ProductModel> products = session.app.solmioManager().getConfiguration().kiosk.products;
        main.get().onProductClicked(products.get(0));
        main.get().onProductClicked(products.get(1));
        // Runs pending main-looper work so the product clicks reach the display before polling
        // starts.
        idle();
        RecyclerView lines = display.findViewById(R.id.customer_receipt_recycler_view);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        waitFor(() -> model.getScreenState().get() == CustomerDisplayViewModel.Screen.RECEIPT);
        // One each of the first two products: 3.20 + 2.50 = 5.70.
        assertEquals("5.70", model.getTotalAmount().get());

        // change after a cash payment: a 10 note given through the change calculator
        ReceiptComposeViewModel receipt = ((PosViewModel) field(main.get(), "posViewModel")).paymentHandler;
        receipt.onPaymentOptionSelected(option(TenderType.PaymentMethod.Cash));
        idle();
        CashPaymentFragment cash = (CashPaymentFragment) main.get().getSupportFragmentManager().findFragmentByTag("CashPaymentFragment");
        // Clicks the bill whose value equals exactly 10. BigDecimal.equals also compares scale, so
        // a 10.00 entry would not match.
        for (Object bill : cash.getViewModel().getBillItems()) {
            if (new BigDecimal("10").equals(((MultiPaymentItemViewModel) bill).value)) cash.getViewModel().onItemClick((MultiPaymentItemViewModel) bill);
        }
        cash.getBinding().okButton.performClick();
        waitFor(() -> model.getScreenState().get() == CustomerDisplayViewModel.Screen.MONEY_BACK);
        // 10 given − 5.70 total = 4.30. String.format builds the expected text in the default
        // locale, so the decimal separator matches.
        assertEquals(String.format("%.2f", new BigDecimal("4.30")), model.getChangeAmount().get());

        // the QR during a MobilePay payment
        main.get().onProductClicked(products.get(0));
        idle();
        receipt.onPaymentOptionSelected(option(TenderType.PaymentMethod.MobilePay));
        ImageView qr = display.findViewById(R.id.customer_display_qr_image);
        // The QR is shown while the payment is pending, so the test waits for both the loading
        // flag and a drawable in the QR view.
        waitFor(() -> Boolean.TRUE.equals(model.getLoading().get()) && qr.getDrawable() != null);
    }

    /**
     * Returns the first payment option of the given type and fails the test if the configuration
     * has none.
     */
    private PaymentOptionModel option(TenderType.PaymentMethod method) {
        for (Object o : session.app.solmioManager().getPaymentOptions()) {
            if (((PaymentOptionModel) o).type == method) return (PaymentOptionModel) o;
        }
        throw new AssertionError("no payment option " + method);
    }
}
