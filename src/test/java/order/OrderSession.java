/*
 * Builds the shared setup for the order screen tests. It reads the backend seed JSON, adds a
 * second clerk with id 2, writes the result to a temporary file and starts BackendStandIn from it.
 * It then stores a login session that points at that backend and starts the main activity. Details
 * screens opened through openDetails are tracked so that close can tear them down before the main
 * activity, then stop the backend last. repository and fetch let tests reach the app's own order
 * repository and block on its suspend calls.
 */
package order;

import android.app.Application;
import android.content.Intent;


import app.orders.OrderRepository;
import app.transaction.LoggedInSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;
import fi.synemex.solmioqs.models.restaurant.Order;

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
        // Runs first, before any activity or composition is created.
        ComposeTree.beforeTest();
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/backend-seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("pos_configuration_defaults").getAsJsonArray("clerks")
                .add(JsonParser.parseString("{\"id\": 2, \"name\": \"Ben\", \"company\": 1, \"foreign_id\": \"2002\"}"));
        // The file is deleted as soon as start returns, so the backend must have read the seed
        // during start.
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        backend = new BackendStandIn(0, file, "127.0.0.1", 1);
        backend.start();
        Files.delete(file);
        // The session is stored before the main activity starts, so the activity comes up logged
        // in against this backend.
        LoggedInSession.store(app, backend.baseUrl());
        main = LoggedInSession.startMainActivity(app);
    }

    public void close() {
        for (ActivityController<?> screen : screens) {
            // Skips screens that are already destroyed, such as a details screen that finished
            // after a close or delete, and tears down only the live ones.
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        // The backend is stopped last, so the screens can still reach it while they shut down.
        main.pause().stop().destroy();
        backend.stop();
    }

    public OrderRepository repository() {
        return ((SolmioApplication) app).getAppComponent().orderRepository();
    }

    public Order fetch(int id) throws InterruptedException {
        // runBlocking bridges the suspend getOrder call to Java and returns once the order has
        // arrived.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository().getOrder(id, continuation));
    }

    /** The details screen as the order list opens it: the order as JSON in _order_extra. */
    public ActivityController<OrderDetailsActivity> openDetails(int id) throws InterruptedException {
        // Fetches the order from the backend and puts its JSON in the intent using the list's own
        // Gson, with the edited flag false.
        Intent intent = new Intent(app, OrderDetailsActivity.class)
                .putExtra("_order_extra", OrderListFragment.Companion.getGson().toJson(fetch(id)))
                .putExtra("_order_was_edited", false);
        // setup moves the activity through create, start and resume until it is visible.
        ActivityController<OrderDetailsActivity> details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        screens.add(details);
        return details;
    }
}
