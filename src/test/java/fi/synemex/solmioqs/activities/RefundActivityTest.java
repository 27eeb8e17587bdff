/*
 * Robolectric tests that post a sale through a logged-in ScreensSession, open RefundActivity on
 * that transaction's id and tap the refund button of its single payment row. openWithOnePayment
 * keeps the activity's controller in a field, so tearDown can destroy the activity before the
 * session closes. tapRefundOnThePayment lays out the payments list and clicks the button in row 0.
 * One test checks that a cash refund completes and reveals the finish menu item. The other checks
 * that a card payment row opens CardPaymentDialogFragment instead.
 */
package fi.synemex.solmioqs.activities;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CardPaymentDialogFragment;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.ScreensSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** RefundActivity: a transaction loaded by its id, its payments refunded one by one. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {
    private ScreensSession session;
    private ActivityController<RefundActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = ScreensSession.loggedIn();
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before openWithOnePayment builds the
        // activity; the activity goes down before the session it reads from is closed.
        if (controller != null) controller.pause().stop().destroy();
        session.close();
    }

    /**
     * Depth-first search, checking each view before its children, returning the first match of the
     * type, or null when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the refund screen on the transaction and waits for its one payment row. */
    private RefundActivity openWithOnePayment(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("extra_transaction_id", id);
        controller = Robolectric.buildActivity(RefundActivity.class, intent).setup();
        RefundActivity activity = controller.get();
        // Loading happens off the main thread, so waitFor idles until exactly one row exists;
        // tapping earlier would find no row 0.
        waitFor(() -> activity.viewModel.items.size() == 1);
        return activity;
    }

    private static void tapRefundOnThePayment(RefundActivity activity) {
        RecyclerView payments = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // Without an explicit measure and layout over a 1000 by 1000 area no view holder is
        // created, and findViewHolderForAdapterPosition(0) would return null.
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 1000);
        find(payments.findViewHolderForAdapterPosition(0).itemView, Button.class).performClick();
        // Runs the work the click posted, so the view model's complete flag is set before the
        // assertions read it.
        idle();
    }

    @Test
    public void loadsTheTransactionByIdAndRefundsItsCashPayment() throws Exception {
        long id = session.postCashSale(31, "4.10");
        RefundActivity activity = openWithOnePayment(id);
        assertEquals("31", activity.viewModel.getReceiptNumber());
        Menu menu = find(activity.getWindow().getDecorView(), Toolbar.class).getMenu();
        // Finish stays hidden while a payment is still unrefunded.
        assertFalse(menu.findItem(R.id.menu_item_finish).isVisible());

        tapRefundOnThePayment(activity);
        assertTrue((Boolean) activity.viewModel.complete.get());
        // The menu is not rebuilt by itself here, so onPrepareOptionsMenu is called to re-read the
        // completed state.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_item_finish).isVisible());
    }

    @Test
    public void cardPaymentRowOpensTheCardRefund() throws Exception {
        // Unlike postCashSale, this sale's payment leads to the card refund dialog asserted below
        // rather than an immediate refund.
        long id = session.postSale(32, "5.20", 2);
        RefundActivity activity = openWithOnePayment(id);

        tapRefundOnThePayment(activity);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CardPaymentDialogFragment));
    }
}
