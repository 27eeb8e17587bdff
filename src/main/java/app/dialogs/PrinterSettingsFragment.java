/*
 * Builds the printer settings list and turns row clicks into screens or dialogs. refreshItems
 * clears the adapter, reads the saved printers from a fresh PrinterSettingsStore and adds section
 * titles, the current-printer row and action rows. Rows that need a printer are flagged on only
 * when a saved printer exists. onItemClick maps each clicked position to an action: a printer
 * search started for a result, the printer, Bluetooth or cash drawer screen through
 * CommonActivity, or a serial number or library version dialog. Row order in refreshItems and the
 * positions in onItemClick must change together.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adapters.LabelSpec;

import printer.bluetooth.BasePrinter;

import devices.AnimatedTextItem;
import devices.ImageTextItem;
import printing.PrinterAddressHelper;
import printing.PrinterConfig;

import escpos.PrinterProtocols;

import fi.synemex.solmioqs.fragments.printing.CommonActivity;
import fi.solmiokassa.restaurant.R;

import app.fragments.CommonAlertDialogFragment;
import app.fragments.ItemListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterSettingsStore;

import text.StringUtils;

public final class PrinterSettingsFragment extends ItemListFragment implements CommonAlertDialogFragment.Callback2 {

    /**
     * Shared factory instance; PrinterFragmentFactory declares no methods.
     */
    public static final PrinterFragmentFactory FACTORY = new PrinterFragmentFactory();

    /**
     * Adds the single row under the current-printer title. An empty list gives a blinking-text
     * row. Otherwise the device row is built from the first PrinterConfig alone, so further
     * configurations are not shown.
     */
    private final void addDeviceRows(List printers) {
        ArrayList items;
        if (printers.isEmpty()) {
            items = new ArrayList();
            items.add(new AnimatedTextItem(this.getResources().getString(R.string.printing_no_printer), R.id.menuTextView, R.anim.blink, -65536));
            this.getAdapter().add(new LabelSpec(R.layout.list_main_row, items, ContextCompat.getColor(this.requireActivity(), R.color.solmioGreyLight), true));
        } else {
            items = new ArrayList();
            // Each value is read from element 0 through a cast, so the list must hold
            // PrinterConfig objects or a ClassCastException follows.
            String port = ((PrinterConfig)printers.get(0)).getPortName();
            String deviceName = ((PrinterConfig)printers.get(0)).getDeviceName();
            String title = ((PrinterConfig)printers.get(0)).getModelName();
            int imageId = ((PrinterConfig)printers.get(0)).getModelIndex();
            TypedArray printerImages = this.getResources().obtainTypedArray(R.array.printer_images);
            // The image array is indexed one past the model index, so model index 0 uses entry 1.
            // getResourceId gives 0 when the entry has no resource, and the TypedArray is recycled
            // right after this single read.
            int printerImage = printerImages.getResourceId(imageId + 1, 0);
            printerImages.recycle();
            // The port is tested as stored, without the uppercasing refreshItems applies. Other
            // ports show the bare port, while "TCP:" and "BT:" ports may add the device name.
            if (!StringUtils.startsWithDefault(port, "TCP:") && !StringUtils.startsWithDefault(port, "BT:")) {
                items.add(new ImageTextItem(title, R.id.deviceTextView, R.id.deviceDetailImageView, printerImage));
                items.add(new ImageTextItem(port, R.id.deviceDetailTextView, R.id.deviceDetailImageView, printerImage));
            } else {
                items.add(new ImageTextItem(title, R.id.deviceTextView, R.id.deviceDetailImageView, printerImage));
                boolean noDeviceName = deviceName.length() == 0;
                if (noDeviceName) {
                    items.add(new ImageTextItem(port, R.id.deviceDetailTextView, R.id.deviceDetailImageView, printerImage));
                } else {
                    // For port "BT:P" and device name "Printer1" the detail reads "BT:P
                    // (Printer1)"; deviceName must be non-null, since length() is called on it
                    // above.
                    String detail = port + " (" + deviceName + ")";
                    items.add(new ImageTextItem(detail, R.id.deviceDetailTextView, R.id.deviceDetailImageView, printerImage));
                }
            }

            this.getAdapter().add(new LabelSpec(R.layout.list_destination_device_row, true, items, ContextCompat.getColor(this.requireActivity(), R.color.solmioGreyLight)));
        }

    }

    /**
     * Rebuilds every row from scratch; clearing first keeps repeated calls, from onCreate and
     * onActivityResult, from stacking duplicate rows.
     */
    private final void refreshItems() {
        this.getAdapter().clear();
        FragmentActivity activity = this.requireActivity();
        // A new store is made on each refresh, so the rows follow the settings as stored at that
        // moment.
        PrinterSettingsStore printerSettings = new PrinterSettingsStore(activity);
        PrinterConfig firstSettings = printerSettings.getFirstSettings();
        int selectedPrinterIndex;
        String selectedModel;
        boolean isBT;
        boolean printerFound;
        // Only the first saved configuration sets the flags below, matching the single device row
        // addDeviceRows shows.
        if (firstSettings != null) {
            selectedPrinterIndex = firstSettings.getModelIndex();
            selectedModel = firstSettings.getModelName();
            String port = firstSettings.getPortName();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the uppercasing independent of the device language, so a stored
            // "bt:" prefix also counts as Bluetooth.
            String upperPort = port.toUpperCase(locale);
            isBT = StringUtils.startsWithDefault(upperPort, "BT:");
            upperPort = firstSettings.getPortName().toUpperCase(locale);
            StringUtils.startsWithDefault(upperPort, "USB:");
            printerFound = true;
        } else {
            // With no saved printer, printerFound being false makes each && below false, so
            // PrinterAddressHelper is never asked about index -1.
            printerFound = false;
            isBT = false;
            selectedModel = "";
            selectedPrinterIndex = -1;
        }

        String label = this.getResources().getString(R.string.printing_current_printer);
        // If each add call adds one adapter entry, the device row lands at position 1, test print
        // at 3, serial number at 5, Bluetooth setting at 7, cash drawer test at 9 and library
        // version at 11, which are the positions onItemClick handles.
        this.addSectionTitle(label);
        this.addDeviceRows(printerSettings.getAllSettings());
        label = this.getResources().getString(R.string.printer_label);
        this.addSectionTitle(label);
        label = this.getResources().getString(R.string.printing_test_print_label);
        this.addRow(label, printerFound);
        label = this.getResources().getString(R.string.printing_device_status);
        this.addSectionTitle(label);
        label = this.getResources().getString(R.string.printing_serial_number);
        // Serial number is offered only when PrinterAddressHelper accepts the first printer's
        // model index, model name and Bluetooth flag.
        this.addRow(label, printerFound && PrinterAddressHelper.isSerialNumberAvailable(selectedPrinterIndex, selectedModel, isBT));
        label = this.getResources().getString(R.string.printing_interface_label);
        this.addSectionTitle(label);
        label = this.getResources().getString(R.string.printing_bluetooth_setting_label);
        this.addRow(label, printerFound && isBT);
        label = this.getResources().getString(R.string.cash_drawer_label);
        this.addSectionTitle(label);
        label = this.getResources().getString(R.string.printing_cash_drawer_test);
        this.addTitleRow(label);
        label = this.getResources().getString(R.string.extras_label);
        this.addSectionTitle(label);
        label = this.getResources().getString(R.string.printing_library_version);
        this.addTitleRow(label);
    }

    /**
     * Request code 1 is the printer search started from position 1. Whatever the result code, it
     * sets PrinterHelper.enabled and rebuilds the rows; a saved printer (RESULT_OK) is opened at
     * once, as the main screen opens the saved printer at its start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            PrinterHelper.enabled = true;
            this.refreshItems();
            if (resultCode == Activity.RESULT_OK) {
                this.getStarPrinter().initialize();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are built here, in onCreate, so the adapter is filled before the view is created.
        this.setHasOptionsMenu(true);
        this.refreshItems();
    }

    /**
     * Only odd positions have a case; section titles at even positions do nothing beyond the
     * superclass handling. The intent made first is filled only by cases 7 and 9.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(this.getActivity(), CommonActivity.class);
        switch(position) {
            case 1:
                Intent printerSearchIntent = new Intent(this.getActivity(), CommonActivity.class);
                CommonActivity.ExtraKeys extras = CommonActivity.EXTRAS;
                printerSearchIntent.putExtra(extras.getLayoutKey(), R.layout.activity_printer_search);
                printerSearchIntent.putExtra(extras.getTitleKey(), this.getResources().getString(R.string.printing_search_port));
                printerSearchIntent.putExtra(extras.getHomeEnabledKey(), true);
                printerSearchIntent.putExtra(extras.getRequiresBluetoothKey(), true);
                printerSearchIntent.putExtra(extras.getSearchTypeKey(), 0);
                // Changing this request code also means changing the value onActivityResult
                // compares against.
                this.startActivityForResult(printerSearchIntent, 1);
                break;
            case 3:
                printerSearchIntent = new Intent(this.getActivity(), CommonActivity.class);
                extras = CommonActivity.EXTRAS;
                printerSearchIntent.putExtra(extras.getLayoutKey(), R.layout.activity_printer);
                printerSearchIntent.putExtra(extras.getTitleKey(), this.getResources().getString(R.string.printer_label));
                // Passes index 0, the same position addDeviceRows reads from the settings list.
                printerSearchIntent.putExtra(extras.getPrinterIndexKey(), 0);
                printerSearchIntent.putExtra(extras.getHomeEnabledKey(), true);
                this.startActivity(printerSearchIntent);
                break;
            case 5:
                SerialNumberDialog.Factory factory = SerialNumberDialog.Factory;
                String okText = this.getResources().getString(R.string.button_ok);
                // Created with the string "SerialNumberDialog" and the OK label, then shown
                // through the child fragment manager.
                CommonAlertDialogFragment serialNumberDialog = factory.newInstance("SerialNumberDialog", okText);
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                serialNumberDialog.showDialog(childFragmentManager);
                break;
            case 7:
                intent.putExtra(CommonActivity.EXTRAS.getLayoutKey(), R.layout.activity_bluetooth_setting);
                intent.putExtra(CommonActivity.EXTRAS.getTitleKey(), this.getResources().getString(R.string.printing_bluetooth_setting_label));
                intent.putExtra(CommonActivity.EXTRAS.getHomeEnabledKey(), true);
                intent.putExtra(CommonActivity.EXTRAS.getRequiresBluetoothKey(), true);
                this.startActivity(intent);
                break;
            case 9:
                intent.putExtra(CommonActivity.EXTRAS.getLayoutKey(), R.layout.activity_cash_drawer);
                intent.putExtra(CommonActivity.EXTRAS.getTitleKey(), this.getResources().getString(R.string.cash_drawer_label));
                intent.putExtra(CommonActivity.EXTRAS.getHomeEnabledKey(), true);
                this.startActivity(intent);
                break;
            case 11:
                CommonAlertDialogFragment libraryVersionDialog = CommonAlertDialogFragment.ARGUMENT_KEYS.newInstance("");
                String text = this.getResources().getString(R.string.printing_library_version);
                libraryVersionDialog.setTitleText(text);
                // The message joins the port library version and the protocol version, each
                // followed by a newline.
                text = "StarIOPort3.1 version " + BasePrinter.getPortVersion() + " \n" + PrinterProtocols.getVersion() + " \n";
                libraryVersionDialog.setMessageText(text);
                text = this.getResources().getString(R.string.button_ok);
                libraryVersionDialog.setPositiveButtonText(text);
                FragmentManager manager = this.getChildFragmentManager();
                libraryVersionDialog.showDialog(manager);
        }

    }

    /**
     * data must be non-null, since hasExtra is called on it.
     */
    @Override
    public void onDialogResult(String tag, Intent data) {
        data.hasExtra(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonKey());
    }

    /**
     * Declares no methods; its private constructor keeps creation inside this file, which makes
     * only FACTORY.
     */
    public static final class PrinterFragmentFactory {
        private PrinterFragmentFactory() {
        }
    }
}
