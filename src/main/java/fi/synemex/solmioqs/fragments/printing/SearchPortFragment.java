package fi.synemex.solmioqs.fragments.printing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

import app.dialogs.ConfirmDialog;
import app.dialogs.InterfaceSelectDialogFragment;
import app.dialogs.PortNameDialog;
import app.dialogs.PortSettingsDialog;
import app.fragments.CommonAlertDialogFragment;
import app.fragments.ItemListFragment;
import app.printer.sdk.PrinterSettingsStore;
import fi.solmiokassa.restaurant.R;
import printing.PrinterAddressHelper;
import printing.PrinterConfig;

/**
 * The printer search screen (CommonActivity with activity_printer_search). The interface is chosen
 * first; a manual entry asks the port name and then the port settings and lists that port. Tapping
 * the listed port asks to confirm the model and saves the printer as the first PrinterConfig, the
 * one receipts print to; the screen then closes with RESULT_OK.
 */
public final class SearchPortFragment extends ItemListFragment implements CommonAlertDialogFragment.Callback, CommonAlertDialogFragment.Callback2 {
    private static final String INTERFACE_DIALOG = "InterfaceSelectDialog";
    private static final String PORT_NAME_DIALOG = "PortNameDialog";
    private static final String PORT_SETTINGS_DIALOG = "PortSettingsDialog";
    private static final String CONFIRM_DIALOG = "ConfirmDialog";

    private String portName;
    private String portSettings = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSectionTitle(getString(R.string.printing_search_port));
        if (savedInstanceState == null) {
            InterfaceSelectDialogFragment.Companion.newInstance(INTERFACE_DIALOG, getString(R.string.button_cancel))
                    .show(getChildFragmentManager(), INTERFACE_DIALOG);
        }
    }

    /**
     * The chosen interfaces. Only a manual entry can be searched here: the port library offers no
     * device search.
     */
    @Override
    public void onResult(String tag, Intent data) {
        String[] interfaces = data.getStringArrayExtra(CommonActivity.EXTRAS.getInterfacesKey());
        if (interfaces != null && Arrays.asList(interfaces).contains("Manual:")) {
            PortNameDialog.Factory.newInstance(PORT_NAME_DIALOG, "TCP:", getString(R.string.button_ok), getString(R.string.button_cancel))
                    .show(getChildFragmentManager(), PORT_NAME_DIALOG);
        } else {
            addTitleRow(getString(R.string.printing_no_printer));
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDialogResult(String tag, Intent data) {
        if (!data.hasExtra(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonKey())) {
            return;
        }
        if (PORT_NAME_DIALOG.equals(tag)) {
            portName = data.getStringExtra(CommonActivity.EXTRAS.getPortNameKey());
            PortSettingsDialog.FACTORY.newInstance(PORT_SETTINGS_DIALOG, portSettings, getString(R.string.button_ok), getString(R.string.button_cancel))
                    .show(getChildFragmentManager(), PORT_SETTINGS_DIALOG);
        } else if (PORT_SETTINGS_DIALOG.equals(tag)) {
            portSettings = data.getStringExtra(CommonActivity.EXTRAS.getPortSettingsKey());
            addRow(portSettings.isEmpty() ? portName : portName + " (" + portSettings + ")", true);
            getAdapter().notifyDataSetChanged();
        } else if (CONFIRM_DIALOG.equals(tag)) {
            int modelIndex = data.getIntExtra(CommonActivity.EXTRAS.getModelIdKey(), 0);
            new PrinterSettingsStore(requireActivity()).setSettings(0, new PrinterConfig(modelIndex, portName, portSettings,
                    "", PrinterAddressHelper.formatModel(modelIndex), 576, true));
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 0 is the title; the entered port is the row after it.
        if (position == 1 && portName != null) {
            ConfirmDialog.Factory.newInstance(CONFIRM_DIALOG, 0, getString(R.string.button_ok), getString(R.string.button_no))
                    .show(getChildFragmentManager(), CONFIRM_DIALOG);
        }
    }
}
