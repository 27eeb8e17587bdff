package payment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.di.AppComponent;
import com.google.gson.Gson;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.models.viva.VivaConstants;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/**
 * What the payment tests share: the app graph, the configuration the backend hands a POS after
 * login (applied through SolmioManager.applyConfiguration, as the app does), settings pointing at
 * stand-ins, and a bounded wait that keeps the main looper running.
 */
public final class PaymentTestSession {
    private PaymentTestSession() {
    }

    public static SolmioApplication app() {
        return (SolmioApplication) RuntimeEnvironment.getApplication();
    }

    public static AppComponent graph() {
        return app().getAppComponent();
    }

    public static void setting(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences((Context) app()).edit().putString(key, value).commit();
    }

    /** A POS configuration in the backend's JSON, with MobilePay and Viva ISV credentials. */
    public static void applyConfiguration(String posMode) {
        applyConfiguration(posMode, null);
    }

    /** As applyConfiguration(posMode), with the POS device's payment terminal (its backend JSON) unless null. */
    public static void applyConfiguration(String posMode, String paymentTerminal) {
        String json = "{\"id\":11,\"name\":\"Kassa 1\",\"pos_mode\":\"" + posMode + "\",\"currency_code\":\"EUR\","
                + (paymentTerminal != null ? "\"payment_terminal\":" + paymentTerminal + "," : "")
                + "\"currency_symbol\":\"\u20ac\",\"kiosk\":{\"id\":1,\"name\":\"Demo Kahvila\",\"receipt_name\":\"Demo Kahvila\","
                + "\"kioskproduct_set\":[],\"vats\":[],\"address\":{\"street_address\":\"Testikatu 1\",\"zip_code\":\"00100\",\"city\":\"Helsinki\"},"
                + "\"tendertype_set\":[{\"id\":1,\"name\":\"Cash\",\"payment_method\":\"cash\"},{\"id\":2,\"name\":\"Card\",\"payment_method\":\"card\"},"
                + "{\"id\":3,\"name\":\"MobilePay\",\"payment_method\":\"mobilepay\"}],"
                + "\"mobilepay_client_id\":\"mp-client\",\"mobilepay_client_secret\":\"mp-secret\","
                + "\"mobilepay_subscription_key\":\"mp-subscription\",\"mobilepay_merchant_serial_number\":\"123456\","
                + "\"company\":{\"id\":1,\"name\":\"Demo Oy\",\"settings_str\":\"\",\"vivawallet_isv_client_id\":\"viva-client\","
                + "\"vivawallet_isv_client_secret\":\"viva-secret\",\"vivawallet_isv_merchant_id\":\"viva-merchant\"}}}";
        graph().solmioManager().applyConfiguration(new Gson().fromJson(json, Configuration.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves no wallet credentials or tokens in the process-wide holders for later tests. */
    public static void clearCredentials() {
        CyrazoMobilePayConstants.Companion.setClientId("");
        CyrazoMobilePayConstants.Companion.setClientSecret("");
        CyrazoMobilePayConstants.Companion.setSubscriptionKey("");
        CyrazoMobilePayConstants.Companion.setMerchantSerialNumber("");
        CyrazoMobilePayConstants.Companion.setTOKEN("");
        VivaConstants.Companion.setClientId("");
        VivaConstants.Companion.setClientSecret("");
        VivaConstants.Companion.setTOKEN("");
    }

    public static PaymentOptionModel option(TenderType.PaymentMethod method) {
        for (PaymentOptionModel option : graph().solmioManager().getConfiguration().kiosk.paymentOptions) {
            if (option.type == method) {
                return option;
            }
        }
        throw new AssertionError("no payment option " + method);
    }

    /** Runs the main looper until condition holds, for at most seconds. */
    public static void await(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }
}
