package order;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.orders.OrderRepository;
import app.transaction.LoggedInSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;
import fi.synemex.solmioqs.models.restaurant.Order;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import orderlist.OrderListFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;
import standin.PrinterStandIn;
import ui.ComposeTree;

/**
 * Test helper for the restaurant order screens: the backend stand-in (its seed with a second
 * clerk, "Ben"), the state a login leaves, and the main screen started behind the licence.
 */
public final class OrderSession {
    public final BackendStandIn backend;
    public final Application app = RuntimeEnvironment.getApplication();
    public final ActivityController<MainActivity> main;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public OrderSession() throws Exception {
        ComposeTree.beforeTest();
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/backend-seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("pos_configuration_defaults").getAsJsonArray("clerks")
                .add(JsonParser.parseString("{\"id\": 2, \"name\": \"Ben\", \"company\": 1, \"foreign_id\": \"-1\"}"));
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        backend = new BackendStandIn(0, file, "127.0.0.1", 1);
        backend.start();
        Files.delete(file);
        LoggedInSession.store(app, backend.baseUrl());
        main = LoggedInSession.startMainActivity(app);
    }

    /**
     * Starts the LAN printer stand-in and saves it as the standalone printer (its port in the
     * saved port settings), before the main screen opens the printer's port.
     */
    public static PrinterStandIn startPrinter() throws Exception {
        PrinterStandIn printer;
        for (int attempt = 0; ; attempt++) {
            int port;
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
            printer = new PrinterStandIn(port, port, -1); // takes TCP and UDP on one port
            try {
                printer.start();
                break;
            } catch (IOException e) {
                if (attempt == 5) throw e;
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.settings_use_standalone_printer_key), true)
                .putString("pref_key_printer_settings_json", "[{\"modelIndex\":0,\"portName\":\"TCP:127.0.0.1\","
                        + "\"portSettings\":\"" + printer.tcpPort() + "\",\"deviceName\":\"\",\"modelName\":\"TSP650II\","
                        + "\"paperWidth\":576,\"drawerOpenLevel\":true}]")
                .commit();
        return printer;
    }

    public void close() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        backend.stop();
    }

    public OrderRepository repository() {
        return ((SolmioApplication) app).getAppComponent().orderRepository();
    }

    public Order fetch(int id) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository().getOrder(id, continuation));
    }

    /** The details screen as the order list opens it: the order as JSON in _order_extra. */
    public ActivityController<OrderDetailsActivity> openDetails(int id) throws InterruptedException {
        Intent intent = new Intent(app, OrderDetailsActivity.class)
                .putExtra("_order_extra", OrderListFragment.Companion.getGson().toJson(fetch(id)))
                .putExtra("_order_was_edited", false);
        ActivityController<OrderDetailsActivity> details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        screens.add(details);
        return details;
    }
}
