package fi.synemex.solmioqs.fragments.printing;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import java.util.Collections;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;

import app.printer.sdk.PrinterSettingsStore;
import printing.PrinterConfig;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.fragment.app.Fragment;

import app.dialogs.PrinterSettingsFragment;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.SettingsActivity;
import fi.synemex.solmioqs.fragments.SettingsFragment;
import standin.PrinterStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;

/** Printer setup screens and the USB attach entry. */
@RunWith(RobolectricTestRunner.class)
public class PrintingScreensJobsTest {
    private ScreensSession session;
    private PrinterStandIn printer;
    private SettingsActivity settings;

    @After
    public void tearDown() {
        if (printer != null) printer.stop();
        if (session != null) session.close();
    }

    /** Opens Settings, then its printer settings screen, and taps the row at position. */
    private Intent tapPrinterSettingsRow(int position) {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment preferences = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.preferences_fragment);
        preferences.findPreference(settings.getString(R.string.settings_printer_settings_key)).performClick();
        idle();
        PrinterSettingsFragment printerSettings = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrinterSettingsFragment) printerSettings = (PrinterSettingsFragment) f;
        }
        ListView rows = printerSettings.getView().findViewById(R.id.commonListView);
        rows.performItemClick(null, position, position);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static ListView rowsOf(CommonActivity screen) {
        return screen.findViewById(R.id.commonListView);
    }

    @Test
    public void testPrintReachesThePrinter() throws Exception {
        session = ScreensSession.loggedIn();
        printer = ScreensSession.connectPrinter(session.app);
        Intent printerScreen = tapPrinterSettingsRow(3);
        View current = ((ListView) settings.findViewById(R.id.commonListView)).getChildAt(1); // the current printer's row
        assertEquals("TSP650II", ((TextView) current.findViewById(R.id.deviceTextView)).getText().toString());
        assertEquals("TCP:127.0.0.1", ((TextView) current.findViewById(R.id.deviceDetailTextView)).getText().toString());
        CommonActivity screen = Robolectric.buildActivity(CommonActivity.class, printerScreen).setup().get();
        rowsOf(screen).performItemClick(null, 1, 1); // the text receipt sample
        waitFor(() -> printer.received().length > 100);
    }

    /** Types into the latest alert dialog's text field and presses its positive button. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void searchSavesTheChosenPrinterAndReceiptsUseIt() throws Exception {
        session = ScreensSession.loggedIn();
        printer = ScreensSession.startPrinter();
        Intent searchScreen = tapPrinterSettingsRow(1);
        CommonActivity search = Robolectric.buildActivity(CommonActivity.class, searchScreen).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // manual entry
        idle();
        answer("TCP:127.0.0.1");
        answer(String.valueOf(printer.tcpPort()));
        rowsOf(search).performItemClick(null, 1, 1);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the model
        idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        PrinterConfig saved = new PrinterSettingsStore(search).getFirstSettings();
        assertEquals("TCP:127.0.0.1", saved.getPortName());

        // with the standalone printer switched on, the printer settings open the chosen printer at once
        PreferenceManager.getDefaultSharedPreferences(search).edit()
                .putBoolean(search.getString(R.string.settings_use_standalone_printer_key), true).commit();
        shadowOf(settings).receiveResult(searchScreen, Activity.RESULT_OK, null);
        waitFor(() -> session.app.printerManager().getConnection() != null);
        session.app.receiptPrinter().openDrawer();
        waitFor(() -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains("\u001b\u0007\u0014\u0014\u0007"));
    }

    /** The search saves its printer as the first (SearchPortFragment): one saved before is replaced, not kept. */
    @Test
    public void searchReplacesThePrinterSavedBefore() {
        Context context = RuntimeEnvironment.getApplication();
        new PrinterSettingsStore(context).setSettings(0, new PrinterConfig(0, "TCP:10.0.0.1", "", "", "TSP650II", 576, true));
        new PrinterSettingsStore(context).setSettings(0, new PrinterConfig(0, "TCP:127.0.0.1", "", "", "TSP650II", 576, true));
        PrinterSettingsStore store = new PrinterSettingsStore(context);
        assertEquals(1, store.getAllSettings().size());
        assertEquals("TCP:127.0.0.1", store.getFirstSettings().getPortName());
    }

    @Test
    public void drawerTestOpensTheDrawerThroughThePrinter() throws Exception {
        session = ScreensSession.loggedIn();
        printer = ScreensSession.connectPrinter(session.app);
        CommonActivity drawer = Robolectric.buildActivity(CommonActivity.class, tapPrinterSettingsRow(9)).setup().get();
        rowsOf(drawer).performItemClick(null, 1, 1);
        waitFor(() -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains("\u001b\u0007\u0014\u0014\u001a"));
    }

    @Test
    public void usbAttachBringsTheMainScreenForward() {
        Context app = RuntimeEnvironment.getApplication();
        // the system started this activity as the root of a new task
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = new Intent().setComponent(new ComponentName(app, UsbAttachedActivity.class));
        shadowOf(task).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));

        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        ActivityController<UsbAttachedActivity> usb = Robolectric.buildActivity(UsbAttachedActivity.class, attached).create().start().resume();
        Intent next = shadowOf(usb.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(usb.get().isFinishing());
    }
}
