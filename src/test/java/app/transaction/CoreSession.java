package app.transaction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import app.cyrazo.CyrazoMobilePayServiceGenerator;
import app.di.AppComponent;
import app.receipt.KeepaliveManager;
import app.receipt.NetworkMonitor;
import app.receipt.SettingsPrefs;
import app.solralio.ConnectionState;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import standin.BackendStandIn;

/**
 * Test helper: the app (SolmioApplication and its DI graph) pointed at a backend stand-in, and
 * the session state a login and a configuration fetch leave.
 */
final class CoreSession {
    /** The installation UUID of the seed's POS device 11 ("Kassa 1", JSONPOS terminal 21). */
    static final String DEVICE_UUID = "00000000-0000-4000-8000-000000000011";

    final Context context = RuntimeEnvironment.getApplication();
    final AppComponent graph = ((SolmioApplication) context).getAppComponent();
    final BackendStandIn backend;

    CoreSession(BackendStandIn backend) throws Exception {
        this.backend = backend;
        // App-wide singletons outlive one test's application.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TerminalModel.getInstance().setConnectionState(ConnectionState.DISCONNECTED);
        KeepaliveManager.clearAll();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(RetrofitFactory.BACKEND_BASE_URL_KEY, backend.baseUrl())
                // Nothing may leave loopback: MobilePay goes to a closed local port.
                .putString(CyrazoMobilePayServiceGenerator.BASE_URL_KEY, "http://127.0.0.1:1/")
                .putString("installation_uuid_key", DEVICE_UUID)
                .commit();
    }

    /**
     * Polls until done, up to 10 s; the main looper's clock moves on with real time, so delayed
     * handler messages (terminal link states, keepalives) arrive as on a device.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drops the app-wide network monitor, so this test's terminal link hears no later test's network. */
    static void close() throws Exception {
        Field instance = NetworkMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Logs in as the seed's user; the token and profile are stored as after a login. */
    void login() throws InterruptedException {
        graph.solmioManager(); // injected into the login screen, so it hears the login on the bus
        graph.authManager().login("demo", "demo1234");
        await("login", () -> SettingsPrefs.getAccessToken(context) != null && SettingsPrefs.getProfile(context) != null);
    }

    /** The configuration step behind the licence, as NewLoginActivity.fetchConfigurationAndStart does it. */
    ConfigurationModel loadConfiguration() throws Exception {
        SolmioManager solmio = graph.solmioManager();
        solmio.ensureService();
        Response<?> response = solmio.fetchConfigurations().execute();
        assertTrue("configuration fetch " + response.code(), response.isSuccessful());
        solmio.applyConfiguration((Configuration) ((List<?>) response.body()).get(0));
        assertTrue("local database", solmio.initDatabase());
        return solmio.getConfiguration();
    }
}
