/*
 * Drives the order details screen through its Compose view on order 301, with the backend
 * OrderSession seeds. Steps click by visible text, then check the backend's JSON copy of the
 * order. The done helper also waits for the view model to stop loading, so the next click lands on
 * a screen that has read the change back. The tests cover editing lines and buckets, printing,
 * paying and closing, and a version conflict followed by deletion. The qualifier fixes a 1280x800
 * dp screen, so the layout is the same in every run.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.ComposeTree.click;
import static ui.ComposeTree.idle;
import static ui.ComposeTree.texts;
import static ui.ComposeTree.top;
import static ui.ComposeTree.waitFor;

import android.view.View;

import app.order.OrderViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fi.synemex.solmioqs.ScreensSession;
import orderlist.OrderListFragment;
import standin.PrinterStandIn;
import ui.ComposeTree;

/** The order details screen (OrderDetailsActivity -> OrderScreen) on seeded order 301. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OrderDetailsTest {
    private PrinterStandIn printer;
    private OrderSession session;
    private ActivityController<OrderDetailsActivity> details;
    private View screen;

    @Before
    public void start() throws Exception {
        // Started before the session so it is already listening when the screen prints, and
        // stopped only after the session closes.
        printer = ScreensSession.startSavedPrinter();
        session = new OrderSession();
        details = session.openDetails(301);
        // Lets the composition settle before the Compose view is looked up.
        idle();
        screen = details.get().findViewById(R.id.order_details_compose_view);
    }

    @After
    public void stop() {
        session.close();
        printer.stop();
    }

    @Test
    public void orderIsShownAndEdited() {
        List<String> shown = texts(screen);
        // The list is passed as the message so a failure shows every text. The 8.20 total is the
        // two seeded lines added up: 3.20 + 5.00.
        assertTrue(shown.toString(), shown.containsAll(List.of("Pöytä 1", "Order id 301", "Anna", "Kahvi", "3.20",
                "Korvapuusti", "5.00", "0.00 € / 8.20 €")));

        // Rename (the field sends after a 2 s pause) and choose a clerk from the dropdown's dialog.
        ComposeTree.setText(screen, 0, "Pöytä 7");
        // The name is sent only after the field's 2 s pause, so the wait covers both the backend's
        // copy and the screen's.
        done(() -> "Pöytä 7".equals(order().get("name").getAsString()) && texts(screen).contains("Pöytä 7"), "rename");
        // Clicking the current clerk opens the dropdown, and its choices appear in a dialog, which
        // top() reaches.
        ComposeTree.clickNext(screen, "Anna");
        click(top(), "Ben");
        done(() -> number(order(), "clerk") == 2, "clerk");

        // A new bucket is empty, so it offers delete.
        click(screen, "Add bucket");
        // Delete is offered only for an empty bucket, so its label shows the new bucket exists and
        // has nothing in it.
        done(() -> buckets().size() == 2 && texts(screen).contains(string(R.string.delete)), "add bucket");
        click(screen, string(R.string.delete));
        done(() -> buckets().size() == 1, "delete bucket");

        // Kahvi into the seeded bucket 401, then split the bun line (2) in two and remove one part.
        click(screen, "Kahvi");
        click(screen, string(R.string.move_to_bucket));
        // Item 601 is the coffee line. number gives -1 for a JSON null bucket, so a line that was
        // not moved fails the check instead of throwing.
        done(() -> number(item(601), "bucket") == 401, "move");
        click(screen, "Korvapuusti");
        click(screen, string(R.string.order_split));
        click(top(), string(R.string.button_ok));
        // Splitting the bun line adds one line, so the 2 items become 3.
        done(() -> items().size() == 3, "split");
        waitFor(() -> texts(screen).stream().filter("Korvapuusti"::equals).count() == 2, "split shown");
        // Index 1 picks the second of the two split bun lines.
        click(screen, "Korvapuusti", 1);
        click(screen, "More Menu");
        click(top(), string(R.string.order_remove_selected_items));
        done(() -> items().size() == 2, "remove");
        // 5.70 is the coffee's 3.20 plus 2.50, which is half of the 5.00 bun line left after one
        // part was removed.
        assertEquals("5.70", order().get("order_value").getAsString());
    }

    @Test
    public void invoiceIsPrintedBucketPaidInCashAndOrderClosed() {
        click(screen, string(R.string.order_print_invoice_button));
        waitFor(() -> printed().contains("Kahvi") && printed().contains("Korvapuusti"), "invoice printed");

        // All items into bucket 401; the bucket's Select makes it payable.
        click(screen, "Kahvi");
        click(screen, string(R.string.move_to_bucket));
        done(() -> number(item(601), "bucket") == 401 && texts(screen).contains(string(R.string.delete)), "move shown");
        // Pay stays disabled until a bucket is selected with its Select button.
        assertFalse(ComposeTree.enabled(screen, string(R.string.order_pay)));
        click(screen, string(R.string.select));
        click(screen, string(R.string.order_pay));
        click(top(), "Käteinen");
        done(() -> buckets().get(0).get("paid").getAsBoolean(), "bucket paid");
        // The cash payment sends exactly one transaction, and it carries bucket 401.
        assertEquals(1, session.backend.receivedTransactions().size());
        assertEquals(401, session.backend.receivedTransactions().get(0).get("bucket").getAsInt());

        // Close becomes enabled asynchronously after the payment, so the test waits before
        // clicking it; the OK that confirms is in the dialog.
        waitFor(() -> ComposeTree.enabled(screen, string(R.string.order_close)), "close enabled");
        click(screen, string(R.string.order_close));
        click(top(), string(R.string.button_ok));
        assertEquals("CLOSED", order().get("state").getAsString());
        assertTrue(details.get().isFinishing());
    }

    @Test
    public void versionConflictReloadsAndOrderIsDeleted() throws Exception {
        // Another till removes the bun line: the screen's copy of the order is now out of date.
        OrderItemModel bun = session.fetch(301).getOrderItems().get(1);
        // runBlocking calls the suspend repository function from Java and waits for it to finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> session.repository().deleteOrderItems(301, List.of(bun), continuation));
        // The order is fetched again after the deletion, so the rename is sent on top of the
        // backend's current version.
        JsonObject renamed = OrderListFragment.Companion.getGson().toJsonTree(session.fetch(301)).getAsJsonObject();
        renamed.addProperty("name", "Pöytä 9"); // and renames the order
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> session.repository()
                .updateOrder(OrderListFragment.Companion.getGson().fromJson(renamed, Order.class), continuation));
        // This edit goes out with the screen's outdated order, which brings the conflict toast and
        // a reload.
        click(screen, "Add bucket");
        waitFor(() -> string(R.string.order_version_conflict).equals(ShadowToast.getTextOfLatestToast()), "conflict toast");
        // The top bar and the Name field both show the new name; the field takes it in an effect, a frame later.
        waitFor(() -> !texts(screen).contains("Korvapuusti")
                && texts(screen).stream().filter("Pöytä 9"::equals).count() == 2, "reloaded");
        // The bucket this edit tried to add was not created, so one bucket is still left.
        assertEquals(1, buckets().size());

        click(screen, "More Menu");
        click(top(), string(R.string.order_delete_menu_item));
        // Deleting empties the backend's order list and finishes the activity.
        assertTrue(session.backend.orders().isEmpty());
        assertTrue(details.get().isFinishing());
    }

    /** Waits for the backend state and for the screen to have read the order back. */
    private void done(BooleanSupplier backendState, String what) {
        // The view model is looked up once. Its loading flag must read false at the same moment
        // the backend condition holds, so a state seen during a reload does not count.
        OrderViewModel viewModel = OrderDetailsActivity.getViewModel(details.get());
        waitFor(() -> backendState.getAsBoolean() && !viewModel.getLoading().getValue(), what);
    }

    private String printed() {
        // ISO-8859-1 maps each received byte to one character, so product names can be searched in
        // raw printer output.
        return new String(printer.received(), StandardCharsets.ISO_8859_1);
    }

    private String string(int id) {
        return session.app.getString(id);
    }

    private JsonObject order() {
        // orElseThrow makes a missing order 301 fail the test at once.
        return session.backend.orders().stream().filter(o -> o.get("id").getAsInt() == 301).findFirst().orElseThrow();
    }

    private List<JsonObject> buckets() {
        return objects(order().getAsJsonArray("bucket_set"));
    }

    private List<JsonObject> items() {
        return objects(order().getAsJsonArray("orderitem_set"));
    }

    private JsonObject item(int id) {
        return items().stream().filter(i -> i.get("id").getAsInt() == id).findFirst().orElseThrow();
    }

    private static int number(JsonObject o, String key) {
        // Gives -1 for a JSON null value, such as a line that belongs to no bucket.
        return o.get(key).isJsonNull() ? -1 : o.get(key).getAsInt();
    }

    /**
     * Turns a Gson array into a list of objects in array order; any element that is not an object
     * throws.
     */
    private static List<JsonObject> objects(Iterable<JsonElement> array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }
}
