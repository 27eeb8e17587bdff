/*
 * Checks clerk selection on the main screen. Tapping the clerk's name opens ZalroBexFragment, a
 * Compose list read and tapped through the ComposeTree helpers. Each choice is checked three ways:
 * SolmioManager's clerkId, the clerk name shown on the main screen, and the clerk that
 * TransactionManager puts on a new cash transaction. Choosing the selected clerk again clears the
 * selection. A clerk barcode posted on the bus selects a clerk without opening the list.
 */
package app.zalrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ui.ComposeTree.idle;
import static ui.ComposeTree.texts;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.receipt.SettingsPrefs;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.TenderType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import order.OrderSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.BarcodeScannedEvent;
import ui.ComposeTree;

/** Clerk selection (ZalroBexFragment), opened from the clerk's name on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ClerkSelectionTest {
    private OrderSession session;
    private MainActivity main;
    private AppComponent graph;

    @Before
    public void start() throws Exception {
        // OrderSession provides the application and a started MainActivity.
        session = new OrderSession();
        main = session.main.get();
        // The component is taken from the session's application, so it is the same graph the
        // activity uses.
        graph = ((SolmioApplication) session.app).getAppComponent();
    }

    @After
    public void stop() {
        session.close();
    }

    @Test
    public void choosingAClerkSetsItForTheSaleAndChoosingItAgainClears() throws Exception {
        View list = openClerkList();
        // An effectively final copy for the lambda below, because list is reassigned when the list
        // is opened again.
        View shown = list;
        ComposeTree.waitFor(() -> texts(shown).containsAll(List.of("Anna", "Ben")), "clerks listed");
        choose(list, "Anna");
        // Clerk ids 1 and 2 belong to Anna and Ben in the session's data.
        assertEquals(1, graph.solmioManager().clerkId);
        assertEquals("Anna", ((TextView) main.findViewById(R.id.current_clerk_name)).getText().toString());
        assertEquals(Integer.valueOf(1), saleClerk());

        list = openClerkList();
        choose(list, "Anna");  // the selected clerk again: the selection is cleared
        // -1 is the clerkId once no clerk is selected.
        assertEquals(-1, graph.solmioManager().clerkId);
        assertEquals(session.app.getString(R.string.clerk_list_screen_no_clerk_selected),
                ((TextView) main.findViewById(R.id.current_clerk_name)).getText().toString());
        assertNull(saleClerk());

        graph.mainThreadLogger().post(new BarcodeScannedEvent("2002\r\n")); // Ben's clerk barcode
        // Delivers the posted event to its subscribers on the main looper.
        idle();
        assertEquals("Ben", ((TextView) main.findViewById(R.id.current_clerk_name)).getText().toString());
        assertEquals(Integer.valueOf(2), saleClerk());
    }

    private View openClerkList() {
        // The tap must add the fragment under the "ZalroBexFragment" tag, or the lookup below
        // returns null.
        main.findViewById(R.id.current_clerk_name).performClick();
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("ZalroBexFragment");
        return fragment.requireView();
    }

    /** Taps the clerk in the list of all clerks (its last row), which closes the list. */
    private void choose(View list, String name) {
        // Counts the rows showing the name, so the name must be listed; with no match the index
        // below would be -1.
        int rows = (int) texts(list).stream().filter(name::equals).count();
        ComposeTree.click(list, name, rows - 1);
        // The fragment must have been removed, which shows the choice closed the list.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ZalroBexFragment"));
    }

    /** The clerk of a cash sale started now, as the transaction manager builds it. */
    private Integer saleClerk() throws Exception {
        // The first Cash option in the stored configuration; orElseThrow fails the test if the
        // kiosk has none.
        PaymentOptionModel cash = SettingsPrefs.getConfiguration(main).kiosk.paymentOptions.stream()
                .filter(o -> o.type == TenderType.PaymentMethod.Cash).findFirst().orElseThrow();
        // An empty receipt with zero sums; only the transaction's clerk is read.
        ReceiptModel receipt = new ReceiptModel(BigDecimal.ZERO, "€", Collections.emptyList(), null,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        // createTransaction stamps the currently selected clerk, so null here means no clerk.
        return graph.transactionManager().createTransaction(cash, receipt, "").clerk;
    }
}
