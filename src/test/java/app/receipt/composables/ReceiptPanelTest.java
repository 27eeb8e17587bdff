/*
 * Drives the main screen's receipt panel on a running MainActivity. The activity is logged in
 * against BackendStandIn, and products come from its stored configuration. PosViewModel, read from
 * the activity by reflection, adds products. The ComposeTree helpers then read the panel's texts
 * and click its nodes, and idle runs pending work between steps. Line edits go through the
 * ReceiptItemDialog, found by its fragment tag, with its buttons reached through the
 * ScreenBinding2 fields.
 */
package app.receipt.composables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ui.ComposeTree.click;
import static ui.ComposeTree.idle;
import static ui.ComposeTree.texts;

import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.ScreenBinding2;
import app.dialog.ReceiptItemDialog;
import app.receipt.SettingsPrefs;
import app.transaction.LoggedInSession;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.viewmodels.PosViewModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

/** The main screen's receipt panel (ReceiptComposable in the receipt_compose ComposeView). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPanelTest {
    private BackendStandIn backend;
    private ActivityController<MainActivity> main;

    @Before
    public void startBehindLicence() throws Exception {
        // ComposeTree is prepared before the activity starts, so it sees the panel's composition.
        ui.ComposeTree.beforeTest();
        backend = new BackendStandIn(0);
        backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The backend URL is stored before the activity starts, so MainActivity starts already
        // logged in against it.
        LoggedInSession.store(app, backend.baseUrl());
        main = LoggedInSession.startMainActivity(app);
    }

    @After
    public void stop() {
        // The activity is taken down through pause, stop and destroy before its backend stops.
        main.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void linesAreSelectedEditedAndRemoved() throws Exception {
        PosViewModel pos = posViewModel(main.get());
        List<ProductModel> products = SettingsPrefs.getConfiguration(main.get()).kiosk.products;
        pos.onAddProductToCart(product(products, "Kahvi"));   // 3.20
        // The opening total is 3.20 + 2.50 = 5.70.
        pos.onAddProductToCart(product(products, "Pulla")); // "Korvapuusti" 2.50
        idle();
        View panel = main.get().findViewById(R.id.receipt_compose_view);
        List<String> shown = texts(panel);
        assertTrue(shown.toString(), shown.containsAll(List.of("Kahvi", "3.20", "Korvapuusti", "2.50", "5.70")));
        // No line is selected yet, so no Edit button shows.
        assertFalse(shown.contains("Edit"));

        // A tap selects the line: its quantity and price cells become the edit and remove buttons.
        click(panel, "Kahvi");
        // Exactly one Edit appears, because only the tapped line turns its cells into buttons.
        assertEquals(1, texts(panel).stream().filter("Edit"::equals).count());

        // The pencil posts the edit event: the line editor opens; +1, +10 %, a typed quantity and accept.
        click(panel, "Edit");
        // The editor opens as the fragment tagged "subFragmentOpen"; the instanceof check fails
        // with its string form when it is missing or another type.
        Fragment editor = main.get().getSupportFragmentManager().findFragmentByTag("subFragmentOpen");
        assertTrue(String.valueOf(editor), editor instanceof ReceiptItemDialog);
        ScreenBinding2 edit = DataBindingUtil.getBinding(editor.requireView());
        edit.clearButton.performClick();  // quantity + 1
        // The 10 % discount is taken from the line total, so on 9.60 it gives -0.96.
        edit.saveButton.performClick();   // percentage + 10
        idle();
        edit.noteInput.setText("3");      // the quantity field
        editor.requireView().findViewById(R.id.edit_product_accept).performClick();
        idle();
        shown = texts(panel);
        // Kahvi 3 x 3.20 = 9.60, its discount line -0.96; with the bun 11.14.
        assertTrue(shown.toString(), shown.containsAll(List.of("3", "9.60", "-0.96", "11.14")));

        // The selected line's discount is removed by its own X, then the line by the line's X.
        click(panel, "Kahvi");
        // Removing only the discount gives 9.60 + 2.50 = 12.10.
        click(panel, "Delete", 1);
        shown = texts(panel);
        assertTrue(shown.toString(), shown.contains("12.10") && !shown.contains("-0.96"));
        click(panel, "Kahvi");
        click(panel, "Delete", 0);
        shown = texts(panel);
        assertTrue(shown.toString(), shown.contains("2.50") && !shown.contains("Kahvi"));
        // The payment handler's total text must agree with the panel once only the bun is left.
        assertEquals("2.50", pos.paymentHandler.getTotalText().getValue());
    }

    @Test
    public void percentButtonsStopAtTheWholeLine() throws Exception {
        PosViewModel pos = posViewModel(main.get());
        pos.onAddProductToCart(product(SettingsPrefs.getConfiguration(main.get()).kiosk.products, "Kahvi")); // 3.20
        idle();
        View panel = main.get().findViewById(R.id.receipt_compose_view);
        click(panel, "Kahvi");
        click(panel, "Edit");
        Fragment editor = main.get().getSupportFragmentManager().findFragmentByTag("subFragmentOpen");
        ScreenBinding2 edit = DataBindingUtil.getBinding(editor.requireView());
        // Eleven steps of 10 % ask for 110 %, which would be 3.52 on a 3.20 line.
        for (int i = 0; i < 11; i++) {
            edit.saveButton.performClick(); // percentage + 10
        }
        idle();
        editor.requireView().findViewById(R.id.edit_product_accept).performClick();
        idle();
        // The discount takes the whole 3.20 line and no more: the total is zero, not negative.
        List<String> shown = texts(panel);
        assertTrue(shown.toString(), shown.contains("-3.20"));
        assertEquals("0.00", pos.paymentHandler.getTotalText().getValue());
    }

    private static ProductModel product(List<ProductModel> products, String name) {
        // orElseThrow fails the test when the stored configuration has no product with that name.
        return products.stream().filter(p -> name.equals(p.name)).findFirst().orElseThrow();
    }

    private static PosViewModel posViewModel(MainActivity activity) throws ReflectiveOperationException {
        // posViewModel is a private field of MainActivity, so reflection reads the instance the
        // panel is bound to.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("posViewModel");
        f.setAccessible(true);
        return (PosViewModel) f.get(activity);
    }
}
