/*
 * Builds a list of three rows, a section title and two action rows, and acts on taps. The first
 * action row asks the app's receipt printer to open the drawer, and the second shows the drawer
 * status dialog. When that dialog returns, the chosen open level is written into the first saved
 * printer configuration, and its other fields are copied unchanged.
 */
package fi.synemex.solmioqs.fragments.printing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.dialogs.DrawerStatusDialogFragment;
import app.fragments.CommonAlertDialogFragment;
import app.fragments.ItemListFragment;
import app.printer.sdk.PrinterSettingsStore;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.SolmioApplication;
import printing.PrinterConfig;

/**
 * The cash drawer screen (CommonActivity with activity_cash_drawer): a test that opens the drawer
 * through the printer, and the drawer's open status (24 V or 12 V) kept in the saved printer.
 */
public final class CashDrawerFragment extends ItemListFragment implements CommonAlertDialogFragment.Callback {
    private static final String DRAWER_STATUS_DIALOG = "DrawerStatusDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these three rows fixes the positions that onItemClick checks: 0 is this
        // title, 1 is the drawer test and 2 is the open status choice.
        addSectionTitle(getString(R.string.cash_drawer_label));
        addTitleRow(getString(R.string.printing_cash_drawer_test));
        addTitleRow(getString(R.string.printing_select_drawer_open_status));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 0, the section title, matches neither branch, so tapping it does nothing.
        if (position == 1) {
            SolmioApplication.fromContext(requireContext()).getAppComponent().receiptPrinter().openDrawer();
        } else if (position == 2) {
            DrawerStatusDialogFragment.Companion.newInstance(DRAWER_STATUS_DIALOG, getString(R.string.button_cancel))
                    .show(getChildFragmentManager(), DRAWER_STATUS_DIALOG);
        }
    }

    @Override
    public void onResult(String tag, Intent data) {
        PrinterSettingsStore store = new PrinterSettingsStore(requireActivity());
        PrinterConfig printer = store.getFirstSettings();
        // If no printer has been saved yet, the chosen level is dropped, because there is no
        // configuration to hold it.
        if (printer != null) {
            // If the dialog's result has no status extra, the level defaults to true.
            boolean openLevel = data.getBooleanExtra(CommonActivity.EXTRAS.getDrawerStatusKey(), true);
            // Slot 0 gets a new PrinterConfig that repeats every field of the old one except the
            // open level.
            store.setSettings(0, new PrinterConfig(printer.getModelIndex(), printer.getPortName(), printer.getModel(),
                    printer.getDeviceName(), printer.getModelName(), printer.getPaperWidth(), openLevel));
        }
    }
}
