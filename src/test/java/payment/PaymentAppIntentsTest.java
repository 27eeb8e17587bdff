/*
 * Drives a card sale through TransactionManager into a payment-app fragment and back, once for
 * each of two fragments. setUp gives the transaction manager a listener that records its reported
 * strings and registers ArgsCatcher on the main-thread bus. sendSale then takes the posted
 * arguments, hands them to the fragment and adds it to a host FragmentActivity. Each test checks
 * the outgoing intent and plays the other app's reply, either a callback URI into CallbackActivity
 * or an activity result. It then resumes the host and waits until "PR" is reported and the
 * fragment is gone.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static payment.PaymentTestSession.await;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.TidyPayFragment;
import app.events.FragmentArgsEvent;
import app.fields.FieldDef;
import app.transaction.TransactionManager;
import app.vivawallet.VivaWalletFragment;
import com.squareup.otto.Subscribe;
import fi.synemex.solmioqs.activities.CallbackActivity;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.VivaWalletModel;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.models.solmio.Transaction;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Card payments handed to the Viva Wallet app and the TidyPay app: TransactionManager.sendToTerminal2
 * posts the payment as fragment arguments, the host adds VivaWalletFragment / TidyPayFragment (as
 * OrderDetailsActivity does), which start the other app; the reply is parsed into the payment result.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAppIntentsTest {

    /** Catches the arguments TransactionManager posts for the payment-app fragment. */
    public static class ArgsCatcher {
        /**
         * Stays null until an event arrives; sendSale asserts it right after sendToTerminal2, so
         * the test relies on the event having been delivered by the time that call returns.
         */
        public Bundle args;

        /**
         * Otto calls this for each FragmentArgsEvent posted on the bus the catcher is registered
         * with.
         */
        @Subscribe
        public void onArgs(FragmentArgsEvent event) {
            // A later event overwrites the earlier bundle, so only the last one is kept.
            args = event.getArgs();
        }
    }

    private TransactionManager transactions;
    /**
     * Holds each string the transaction listeners report; a copy-on-write list keeps await's
     * repeated reads consistent whatever thread the listener runs on.
     */
    private final List<String> completed = new CopyOnWriteArrayList<>();
    private final ArgsCatcher catcher = new ArgsCatcher();
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        // Both base-URL settings are written before the graph's transaction manager is taken, and
        // both point at the loopback address.
        PaymentTestSession.setting("cyrazo_base_url", "http://127.0.0.1:9/");
        PaymentTestSession.setting("backend_base_url", "http://127.0.0.1:9/");
        transactions = PaymentTestSession.graph().transactionManager();
        // The method reference appends every reported string to completed; this is how the tests
        // learn that a sale finished.
        transactions.getTransactionListeners().add(completed::add);
        PaymentTestSession.graph().mainThreadLogger().register(catcher);
        // setup() takes the activity through create, start and resume, so a fragment added later
        // goes to an already resumed host.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Empties the process-wide credential holders that applyConfiguration filled, so they do
        // not carry into the next test.
        PaymentTestSession.clearCredentials();
    }

    /** A card sale of 12.34 sent to the payment app; gives the fragment the host adds for it. */
    private Transaction sendSale(String posMode, Fragment fragment) throws Exception {
        // Applied before the transaction is created, because option() looks the card option up in
        // the configuration this call stores.
        PaymentTestSession.applyConfiguration(posMode);
        // The sale is 12.34; the apps are expected to see it as 1234 minor units in one flow and
        // as the text "12.34" in the other.
        ReceiptModel receipt = new ReceiptModel(new BigDecimal("12.34"), "\u20ac", new ArrayList<>(), null,
                BigDecimal.ZERO, new BigDecimal("12.34"), BigDecimal.ZERO);
        Transaction sale = transactions.createTransaction(PaymentTestSession.option(TenderType.PaymentMethod.Card), receipt, "");
        // false is the sale path; the refund in VivaCloudJobsTest passes true.
        transactions.sendToTerminal2(false, null);
        assertNotNull(catcher.args);
        fragment.setArguments(catcher.args);
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "payment").commit();
        // Idling runs the committed fragment transaction, so the fragment is attached and has
        // started the other app before the test inspects the host.
        shadowOf(Looper.getMainLooper()).idle();
        return sale;
    }

    @Test
    public void vivaWalletAppSaleAndReply() throws Exception {
        Transaction sale = sendSale("VIVAWALLET", new VivaWalletFragment());

        // Robolectric records started activities instead of launching them; this takes the one the
        // fragment started.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        assertEquals("vivapayclient", uri.getScheme());
        assertEquals("pay", uri.getHost());
        assertEquals("/v1", uri.getPath());
        assertEquals("sale", uri.getQueryParameter("action"));
        // 12.34 × 100 = 1234, the amount as an integer.
        assertEquals("1234", uri.getQueryParameter("amount"));
        assertEquals(sale.transactionId, uri.getQueryParameter("clientTransactionId"));
        assertEquals("viva-client", uri.getQueryParameter("ISV_clientId"));
        assertEquals("exampleapp://paymentresponse", uri.getQueryParameter("callback"));

        // The Viva app answers on the callback URI; CallbackActivity fills VivaWalletModel.
        host.pause().stop();
        // The reply repeats sale's clientTransactionId, which ties it to this transaction.
        Uri reply = Uri.parse("exampleapp://paymentresponse?status=success&message=Transaction%20successful&action=sale"
                + "&clientTransactionId=" + sale.transactionId + "&transactionId=5e3d7a1c-0000-4000-8000-000000000001"
                + "&amount=1234&tid=16000001&orderCode=1234567890123456");
        Intent callback = new Intent(Intent.ACTION_VIEW, reply);
        // Checks that the manifest routes the callback URI to CallbackActivity, as the system
        // would resolve it.
        assertEquals(CallbackActivity.class.getName(),
                PaymentTestSession.app().getPackageManager().resolveActivity(callback, 0).activityInfo.name);
        Activity callbackActivity = Robolectric.buildActivity(CallbackActivity.class, callback).setup().get();
        // CallbackActivity finishes itself once it has stored the reply.
        assertTrue(callbackActivity.isFinishing());
        // A process-wide singleton; this is what carries the reply to the fragment once the host
        // resumes.
        VivaWalletModel model = VivaWalletModel.getInstance();
        assertEquals("success", model.getStatus());
        assertEquals("16000001", model.getTid());
        assertEquals(Long.valueOf(1234567890123456L), model.getOrderCode());

        // Back on the POS screen the fragment hands the answer to the transaction manager.
        host.start().resume();
        // Waits up to 5 s while running the main looper; "PR" is the code reported when a sale
        // completes.
        await("sale completed", 5, () -> completed.contains("PR"));
        Payment paid = sale.payments.get(0);
        // The tid from the reply becomes the payment's reference number.
        assertEquals("16000001", paid.referenceNumber);
        assertEquals("VivaWallet", paid.payment_terminal_service_provider);
        // compareTo ignores scale, whereas BigDecimal.equals would treat 12.34 and 12.340 as
        // different.
        assertEquals(0, new BigDecimal("12.34").compareTo(paid.payment_amount));
        // After handing over the result, the fragment has been removed.
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("payment") == null);
    }

    @Test
    public void tidyPayAppSaleAndReply() throws Exception {
        ComponentName terminal = new ComponentName("com.tidypos.terminal", "com.tidypos.terminal.MainActivity");
        // Registers the terminal activity and a launcher filter with the shadow package manager,
        // so the package looks installed when the fragment launches it.
        shadowOf(PaymentTestSession.app().getPackageManager()).addActivityIfNotPresent(terminal);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(PaymentTestSession.app().getPackageManager()).addIntentFilterForActivity(terminal, launcher);

        Transaction sale = sendSale("TIDYPAY", new TidyPayFragment());

        // The activity is started for a result, so the reply comes back later through
        // receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals("com.tidypos.terminal", started.intent.getComponent().getPackageName());
        // params is a serializable Map extra; here amount is the text "12.34", not 1234.
        Map<?, ?> params = (Map<?, ?>) started.intent.getSerializableExtra("params");
        assertEquals("12.34", params.get("amount"));
        assertEquals("SALE", params.get("transactionType"));
        // The receipt number, as a decimal string, serves as the reference.
        assertEquals(Integer.toString(sale.receipt_number), params.get("referenceNumber"));
        assertEquals(TidyPayLauncher.companion.getCredentials(), started.intent.getStringExtra("credentials"));

        // The POS screen goes to the background while TidyPay runs; its state must be storable.
        host.pause().stop();
        Bundle state = new Bundle();
        host.saveInstanceState(state);
        // Writing the saved state to a Parcel throws if any value in it cannot be parcelled;
        // success of the write is all that is checked.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.recycle();

        HashMap<String, String> response = new HashMap<>();
        response.put("transactionId", "TP-0001");
        response.put("amount", "12.34");
        Intent data = new Intent().putExtra("response", response);
        // parseResult keys its output by FieldDef; it is checked directly before the same data
        // goes through the fragment.
        assertEquals("TP-0001", TidyPayLauncher.companion.parseResult(data).get(FieldDef.Companion.create("transactionId")));

        // Delivers RESULT_OK with the response to the pending request, which is matched by its
        // intent.
        shadowOf(host.get()).receiveResult(started.intent, Activity.RESULT_OK, data);
        host.start().resume();
        await("sale completed", 5, () -> completed.contains("PR"));
        assertEquals("TidyPay", sale.payments.get(0).payment_terminal_service_provider);
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("payment") == null);
    }
}
