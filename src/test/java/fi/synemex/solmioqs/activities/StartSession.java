package fi.synemex.solmioqs.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.di.AppComponent;
import app.receipt.KeepaliveManager;
import app.receipt.NetworkMonitor;
import app.receipt.SettingsPrefs;
import app.solralio.ConnectionState;
import app.transaction.LoggedInSession;
import fi.synemex.solmioqs.services.CptConnectionService;
import app.transaction.SolmioManager;
import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.room.PosMessageAcknowledger;
import standin.BackendStandIn;
import standin.JsonPosTerminalStandIn;
import standin.PrinterStandIn;

/**
 * The stand-ins on loopback (backend, JSONPOS terminal, network printer) and the settings that
 * point the app at them; login() leaves the state a successful login leaves, reached through the
 * app's AuthManager and SolmioManager (the licence itself stays refused).
 */
final class StartSession implements AutoCloseable {
    static final String DEVICE_UUID = LoggedInSession.INSTALLATION_UUID; // POS device 11 "Kassa 1"

    final SolmioApplication app = (SolmioApplication) RuntimeEnvironment.getApplication();
    final AppComponent graph = app.getAppComponent();
    final JsonPosTerminalStandIn terminal = new JsonPosTerminalStandIn(0);
    final PrinterStandIn printer;
    final BackendStandIn backend;
    private ServiceController<CptConnectionService> cptService;
    private ActivityController<MainActivity> main;

    StartSession(String installationUuid) throws Exception {
        this(installationUuid, null);
    }

    /** seedEdit, if given, changes the backend's seed (stubs/server/backend-seed.json) first. */
    StartSession(String installationUuid, java.util.function.Consumer<JsonObject> seedEdit) throws Exception {
        resetSingletons();
        terminal.start();
        printer = ScreensSession.startSavedPrinter(); // the standalone LAN printer, as the printer settings leave it
        backend = new BackendStandIn(0, ScreensSession.seed(seedEdit != null ? seedEdit : json -> { }), "127.0.0.1", terminal.getPort());
        backend.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("backend_base_url", backend.baseUrl()).commit();
        if (installationUuid != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("installation_uuid_key", installationUuid).commit();
        }
        SettingsPrefs.setLastKnownCptIpAddress(app, "127.0.0.1");
        // the host's part: a device on a network hears onAvailable for it once it asks (NetworkMonitor)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        SettingsPrefs.setUseInTabletMode(app, true); // the seed places its products on the tablet matrix
    }

    /** Token, profile, configuration and local database, as NewLoginActivity leaves them. */
    StartSession login() throws Exception {
        SolmioManager solmio = graph.solmioManager(); // built first: it hears the login on the bus
        graph.authManager().login("demo", "demo1234");
        waitFor(() -> SettingsPrefs.getProfile(app) != null);
        List<Configuration> configurations = (List<Configuration>) solmio.fetchConfigurations().execute().body();
        solmio.applyConfiguration(configurations.get(0));
        if (!solmio.initDatabase()) throw new AssertionError("local database not opened");
        solmio.updatePersonRecord();
        PosMessageAcknowledger.acknowledge(configurations.get(0));
        idle();
        return this;
    }

    /**
     * Starts MainActivity. Robolectric hands a bound service's binder only when told, so the
     * terminal service's own binder is handed out first.
     */
    ActivityController<MainActivity> startMain() {
        cptService = Robolectric.buildService(CptConnectionService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CptConnectionService.class), cptService.get().onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(20);
        return main;
    }

    @Override
    public void close() {
        if (main != null) main.pause().stop().destroy();
        if (cptService != null) cptService.destroy(); // drops the terminal link before its stand-in goes
        backend.stop();
        terminal.stop();
        printer.stop();
        resetSingletons();
        try { // the network monitor this test's application started hears no later test's network
            Field monitor = NetworkMonitor.class.getDeclaredField("instance");
            monitor.setAccessible(true);
            monitor.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's process-wide singletons outlive one test's application; each test starts without them. */
    private static void resetSingletons() {
        ScreensSession.resetStatics();
        TerminalModel.getInstance().setConnectionState(ConnectionState.DISCONNECTED);
        KeepaliveManager.clearAll();
        LoggedInSession.freshComposeFrames();
    }

    /** Runs the main looper with a little clock time, so posted layout passes and delays run. */
    static void idle() {
        // what Compose's global snapshot manager does on a device: state written outside a
        // composition (the receipt's lines) is applied, so the screens recompose
        for (int i = 0; i < 2; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static void idle(int times) {
        for (int i = 0; i < times; i++) idle();
    }

    /** Idles the main looper every 20 ms until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            Thread.sleep(20);
        }
    }

    /**
     * Gives each product grid (RecyclerView) the area its parent holds and lays it out: the grids
     * are wrap_content over cells of empty-sized placeholder views, which measure 0 high under
     * Robolectric's legacy graphics, so without this no cell is placed and none can be tapped.
     */
    static void layOutGrids(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, parent.getWidth(), parent.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOutGrids(((ViewGroup) view).getChildAt(i));
        }
    }

    static Path write(String name, String text) throws Exception {
        Path file = Path.of("target", "start", name);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
        return file;
    }
}
