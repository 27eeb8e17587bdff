package fi.synemex.solmioqs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.di.AppComponent;
import app.receipt.SettingsPrefs;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.room.PosMessageAcknowledger;
import fi.synemex.solmioqs.room.database.AppDatabase;
import fi.synemex.solmioqs.services.CptConnectionService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import payment.CptConnectionManager;
import app.receipt.DateUtils;
import java.util.Date;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import fi.solmiokassa.restaurant.R;
import standin.BackendStandIn;
import standin.PrinterStandIn;

/**
 * Test helper: the state a successful login leaves (access token, profile, configuration, local
 * database), reached through the app's own AuthManager and SolmioManager against the backend
 * stand-in, the way NewLoginActivity does after the licence check (which stays refused).
 */
public final class ScreensSession {
    public static final String DEVICE_UUID = "00000000-0000-4000-8000-000000000011";

    public final BackendStandIn backend;
    public final AppComponent app;
    private CptConnectionService cptService;
    /** The configuration the backend gave at login. */
    public Configuration configuration;

    private ScreensSession(BackendStandIn backend, AppComponent app) {
        this.backend = backend;
        this.app = app;
    }

    public static ScreensSession loggedIn() throws Exception {
        return loggedIn(BackendStandIn.DEFAULT_TERMINAL_PORT);
    }

    /** The configuration's JSONPOS terminal (and the last known terminal address) is 127.0.0.1:terminalPort. */
    public static ScreensSession loggedIn(int terminalPort) throws Exception {
        return loggedIn(terminalPort, seed -> { });
    }

    /** As loggedIn(terminalPort), with the backend seed changed first (e.g. POS messages in the configuration). */
    public static ScreensSession loggedIn(int terminalPort, Consumer<JsonObject> seedEdit) throws Exception {
        resetStatics();
        BackendStandIn backend = new BackendStandIn(0, seed(seedEdit), "127.0.0.1", terminalPort);
        backend.start();
        SolmioApplication application = (SolmioApplication) RuntimeEnvironment.getApplication();
        SettingsPrefs.setLastKnownCptIpAddress(application, "127.0.0.1");
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("backend_base_url", backend.baseUrl())
                .putString("installation_uuid_key", DEVICE_UUID)
                .commit();
        // the system tells the app's network callback (NetworkMonitor) that a network is up
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        AppComponent app = application.getAppComponent();
        app.solmioManager(); // built first, as NewLoginActivity's injection does: it hears the login on the bus
        app.authManager().login("demo", "demo1234");
        waitFor(() -> SettingsPrefs.getAccessToken(application) != null && SettingsPrefs.getProfile(application) != null);
        retrofit2.Response<List<Configuration>> response = app.solmioManager().fetchConfigurations().execute();
        app.solmioManager().applyConfiguration(response.body().get(0));
        if (!app.solmioManager().initDatabase()) throw new AssertionError("local database not opened");
        app.solmioManager().updatePersonRecord();
        PosMessageAcknowledger.acknowledge(response.body().get(0));
        idle();
        ScreensSession session = new ScreensSession(backend, app);
        session.configuration = response.body().get(0);
        return session;
    }

    /**
     * Connects the configured payment terminal the way MainActivity does: CptConnectionService
     * started and bound (its connection handed to CptConnectionManager), then connectTerminal.
     */
    public CptConnectionService connectTerminal() {
        CptConnectionService service = Robolectric.buildService(CptConnectionService.class).create().startCommand(0, 1).get();
        CptConnectionManager terminalManager = app.cptConnectionManager();
        service.setConnectionHolder(terminalManager);
        terminalManager.setCptService(service);
        terminalManager.setTransactionManager(app.transactionManager());
        app.solmioManager().connectTerminal();
        waitFor(() -> app.solmioManager().isTerminalConnected());
        return service;
    }

    public long postCashSale(int receipt, String amount) throws IOException {
        return postSale(receipt, amount, 1);
    }

    /** Posts a sale of now paid by a tender (1 cash, 2 card) to the backend stand-in, as the POS would; returns its id. */
    public long postSale(int receipt, String amount, int tender) throws IOException {
        String body = "{\"receipt_number\":" + receipt + ",\"date\":\"" + DateUtils.formatIsoUtc(new Date()) + "\",\"total_amount\":\"" + amount
                + "\",\"receipt_items\":[{\"kiosk_product\":101,\"name\":\"Kahvi\",\"quantity\":\"1\",\"unit_price\":\"" + amount
                + "\",\"vat_rate\":\"14\"}],\"payments\":[{\"tender\":" + tender + ",\"payment_amount\":\"" + amount + "\"}]}";
        Request request = new Request.Builder()
                .url(backend.baseUrl() + "api/kiosks/1/pos-devices/11/transaction_bundles/")
                .header("Authorization", "Bearer " + SettingsPrefs.getAccessToken(RuntimeEnvironment.getApplication()).accessToken)
                .post(RequestBody.create(body, MediaType.parse("application/json")))
                .build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            if (r.code() != 201) throw new AssertionError("sale not taken: " + r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("id").getAsLong();
        }
    }

    public void close() {
        if (cptService != null) cptService.onDestroy();
        backend.stop();
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.close();
        resetStatics();
    }

    /**
     * The backend seed with the JSONPOS terminal's cloud id set to the id the terminal stand-in
     * reports, so that the app recognises the terminal at the last known address (OldIpCheck).
     */
    public static Path seed(Consumer<JsonObject> seedEdit) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/backend-seed.json"))).getAsJsonObject();
        seed.getAsJsonArray("payment_terminals").get(0).getAsJsonObject().addProperty("cloud_api_id", "STANDIN-0001");
        seedEdit.accept(seed);
        Path file = Files.createTempFile("backend-seed", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        return file;
    }

    /**
     * DatabaseHelper and PosMessageAcknowledger keep their database for the process; each test
     * (a new application with new files) gets fresh ones.
     */
    public static void resetStatics() {
        try {
            Field f = DatabaseHelper.class.getDeclaredField("instance");
            f.setAccessible(true);
            DatabaseHelper old = (DatabaseHelper) f.get(null);
            if (old != null) old.close();
            f.set(null, null);
            f = PosMessageAcknowledger.class.getDeclaredField("database");
            f.setAccessible(true);
            if (f.get(null) != null) ((AppDatabase) f.get(null)).close();
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the main screen on this session. Robolectric hands a bound service's binder only
     * when told, so the terminal service's own binder is handed out for MainActivity's bindService.
     */
    public ActivityController<MainActivity> startMain() {
        if (cptService == null) {
            Application application = RuntimeEnvironment.getApplication();
            cptService = Robolectric.buildService(CptConnectionService.class).create().get();
            shadowOf(application).setComponentNameAndServiceForBindService(
                    new ComponentName(application, CptConnectionService.class), cptService.onBind(null));
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * A LAN receipt printer (the stand-in on 127.0.0.1) saved as the standalone printer and its
     * port opened, as the printer settings and MainActivity leave it.
     */
    public static PrinterStandIn connectPrinter(AppComponent app) throws IOException {
        PrinterStandIn printer = startSavedPrinter();
        app.printerManager().initialize();
        waitFor(() -> app.printerManager().getConnection() != null);
        return printer;
    }

    /**
     * The printer stand-in started and saved as the standalone LAN printer (its port in the saved
     * port settings), as the printer settings leave it; nothing opens its port yet.
     */
    public static PrinterStandIn startSavedPrinter() throws IOException {
        PrinterStandIn printer = startPrinter();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.settings_use_standalone_printer_key), true)
                .putString("pref_key_printer_settings_json", "[{\"modelIndex\":0,\"portName\":\"TCP:127.0.0.1\","
                        + "\"portSettings\":\"" + printer.tcpPort() + "\",\"deviceName\":\"\",\"modelName\":\"TSP650II\","
                        + "\"paperWidth\":576,\"drawerOpenLevel\":true}]")
                .commit();
        return printer;
    }

    /** The printer stand-in on 127.0.0.1, taking UDP and TCP on one free port number. */
    public static PrinterStandIn startPrinter() throws IOException {
        PrinterStandIn printer = null;
        for (int attempt = 0; printer == null; attempt++) {
            int port; // the printer takes UDP and TCP on one port number
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
            try {
                printer = new PrinterStandIn(port, port, -1);
                printer.start();
            } catch (IOException e) {
                printer = null;
                if (attempt == 5) throw e;
            }
        }
        return printer;
    }

    /** The terminal service startMain's MainActivity binds. */
    public CptConnectionService boundCptService() {
        return cptService;
    }

    public static void idle() {
        // a little clock time too, for the screens' short postDelayed steps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    /** Idles the main looper every 20 ms until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
