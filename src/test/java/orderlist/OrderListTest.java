/*
 * Tests the open-orders list that the main screen's Orders tile opens, with OrderSession's backend
 * holding one seeded order. One test puts a product on the receipt and opens that order. It checks
 * that the order gains the line, that the details screen starts with the edited flag set and that
 * the receipt total drops to zero. The other creates two orders named by table number and checks
 * that each opens unedited, then checks the list's order and search. The main activity's private
 * PosViewModel is read by reflection to add products and read the total.
 */
package orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ComposeTree.click;
import static ui.ComposeTree.idle;
import static ui.ComposeTree.texts;
import static ui.ComposeTree.top;
import static ui.ComposeTree.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.synemex.solmioqs.viewmodels.PosViewModel;

import java.util.List;
import java.util.stream.Collectors;

import order.OrderSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.receipt.SettingsPrefs;
import ui.ComposeTree;

/** The open-orders list (OrderListFragment -> OrderListScreen), opened from the Orders tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OrderListTest {
    private OrderSession session;
    private MainActivity main;
    private PosViewModel pos;

    @Before
    public void start() throws Exception {
        session = new OrderSession();
        main = session.main.get();
        // The field is looked up by name, so renaming posViewModel makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("posViewModel");
        f.setAccessible(true);
        pos = (PosViewModel) f.get(main);
    }

    @After
    public void stop() {
        session.close();
    }

    @Test
    public void openingAnOrderAddsTheReceiptToIt() {
        addToReceipt("Kahvi");
        View list = openOrders();
        // The list loads asynchronously, so the test waits for the seeded order to show before
        // clicking it.
        waitFor(() -> texts(list).contains("Pöytä 1"), "orders listed");

        click(list, "Pöytä 1");
        Intent opened = waitForDetails();
        // The seeded order has two lines, and the coffee from the receipt makes three.
        assertEquals(3, order("Pöytä 1").getAsJsonArray("orderitem_set").size());
        // The default is false, so only an extra that was actually set to true passes.
        assertTrue(opened.getBooleanExtra("_order_was_edited", false));
        Order shown = OrderListFragment.Companion.getGson().fromJson(opened.getStringExtra("_order_extra"), Order.class);
        assertEquals(3, shown.getOrderItems().size());
        assertEquals("0.00", pos.paymentHandler.getTotalText().getValue()); // the receipt went to the order
    }

    @Test
    public void newOrdersAreCreatedSortedAndSearched() {
        View list = openOrders();
        for (String table : List.of("12", "3")) {
            // The button label is compared in upper case to match the text the button shows.
            click(list, session.app.getString(R.string.order_list_screen_new_order).toUpperCase());
            ComposeTree.setText(top(), 0, table);
            click(top(), session.app.getString(R.string.button_accept));
            Intent opened = waitForDetails();   // a new order opens at once
            // The default is true, so only an extra that was actually set to false passes.
            assertFalse(opened.getBooleanExtra("_order_was_edited", true));
            assertEquals(table, order(table).get("name").getAsString());
        }
        waitFor(() -> names(list).size() == 3, "three orders");
        // Names that are numbers come first and are sorted by value, so 3 comes before 12 even
        // though 12 sorts first as text; the seeded name follows them.
        assertEquals(List.of("3", "12", "Pöytä 1"), names(list));  // numbers first, by value

        ComposeTree.setText(list, 0, "pöy");
        // The search runs on the IME search action, and the lower-case "pöy" still matches the
        // seeded name.
        ComposeTree.imeAction(list, 0, EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Pöytä 1"), names(list));
    }

    private void addToReceipt(String name) {
        // The product is taken by name from the stored configuration; orElseThrow fails if no
        // product has that name.
        List<ProductModel> products = SettingsPrefs.getConfiguration(main).kiosk.products;
        pos.onAddProductToCart(products.stream().filter(p -> name.equals(p.name)).findFirst().orElseThrow());
        idle();
    }

    /** Taps the Orders payment tile; the list opens in the product area. */
    private View openOrders() {
        // Finds the tile's title text, then walks up through its parents until it reaches a
        // clickable view, which takes the click.
        View tile = find(main.getWindow().getDecorView(), session.app.getString(R.string.order_list_screen_title));
        while (!tile.isClickable()) tile = (View) tile.getParent();
        tile.performClick();
        idle();
        // The fragment is found by its tag, and requireView throws if it has no view yet.
        OrderListFragment fragment = (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("OrderListFragment");
        return fragment.requireView();
    }

    private Intent waitForDetails() {
        ShadowActivity shadow = shadowOf(main);
        // A one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable; each poll also removes that intent from the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null, "details opened");
        assertEquals(OrderDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The order names as the list shows them, top to bottom. */
    private List<String> names(View list) {
        List<String> shown = texts(list);
        // Keeps only the texts that equal some order's name in the backend, in the order they
        // appear on screen, and drops every other label.
        return shown.stream().filter(t -> session.backend.orders().stream().anyMatch(o -> t.equals(o.get("name").getAsString())))
                .collect(Collectors.toList());
    }

    private JsonObject order(String name) {
        return session.backend.orders().stream().filter(o -> name.equals(o.get("name").getAsString())).findFirst().orElseThrow();
    }

    /**
     * Searches the view tree depth first for a TextView whose text matches exactly. It returns the
     * first match in child order, or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
