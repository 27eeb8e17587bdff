/*
 * Third wizard step: choose a payment terminal, a POS mode and two options for the device.
 * refreshTerminals keeps only the terminals of the kiosk chosen in step two. It sorts them, puts a
 * null entry first and stores the list in DevicesViewModel, which the terminal spinner's adapter
 * uses. The spinners and checkboxes write their choices straight into the shared
 * AddDeviceViewModel, which AddDeviceStartFragment reads when sending the request. The fragment
 * needs selectedKiosk to be set before it is created or resumed.
 */
package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FormRowBinding;
import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;
import fi.synemex.solmioqs.viewmodels.DevicesViewModel;

import adapters.PaymentTerminalAdapter;
import adapters.StringSpinnerAdapter;

import fi.synemex.solmioqs.models.login.PaymentTerminal;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddDeviceStepThreeFragment extends InjectedFragment
{
    private PaymentTerminalAdapter terminalAdapter;
    private StringSpinnerAdapter posModeAdapter;

    private AddDeviceViewModel viewModel;
    private DevicesViewModel devicesViewModel;
    private List<PaymentTerminal> terminals;

    public AddDeviceStepThreeFragment() {}


    /**
     * Returns true, so any terminal, mode and option choice passes.
     */
    public boolean isStepValid()
    {
        return true;
    }

    /**
     * Bound to secondCheckBox; onOptionTwoChanged is bound to firstCheckBox. createDevice sends
     * optionOne before optionTwo.
     */
    private void onOptionOneChanged(CompoundButton optionButton, boolean isChecked)
    {
        viewModel.optionOne = isChecked;
    }

    private void onOptionTwoChanged(CompoundButton optionButton, boolean isChecked)
    {
        viewModel.optionTwo = isChecked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = (AddDeviceViewModel) new ViewModelProvider(requireActivity()).get(AddDeviceViewModel.class);
        devicesViewModel = (DevicesViewModel) new ViewModelProvider(requireActivity()).get(DevicesViewModel.class);
        // The list must exist before refreshTerminals runs, and it runs before the adapter is
        // made, so the adapter starts on the filtered list.
        terminals = new ArrayList<>();
        refreshTerminals();
        terminalAdapter = new PaymentTerminalAdapter(requireContext(), R.layout.simple_spinner_item, devicesViewModel.getTerminals());
        String[] strings = requireContext().getResources().getStringArray(R.array.pos_mode_array);
        posModeAdapter = new StringSpinnerAdapter(requireContext(), R.layout.simple_spinner_item, Arrays.asList(strings));
    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        final FormRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device_step_three, container, false);
        binding.firstSpinner.setAdapter(terminalAdapter);
        binding.firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position indexes the same list the adapter shows; position 0 is the null entry,
                // which stores no terminal and leads createDevice to send an empty id.
                viewModel.selectedTerminal = (PaymentTerminal) devicesViewModel.getTerminals().get(position);
                Logger.infoFormat("AddDeviceStep3Fragment: PaymentTerminal %s selected", viewModel.selectedTerminal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.secondSpinner.setAdapter(posModeAdapter);
        binding.secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions must follow the order of pos_mode_array; example: position 2 stores
                // VIVAWALLET. Any other position falls back to OFFDEVICE.
                switch (position)
                {
                    case 0:
                        viewModel.posMode = "OFFDEVICE";
                        break;
                    case 1:
                        viewModel.posMode = "TIDYPAY";
                        break;
                    case 2:
                        viewModel.posMode = "VIVAWALLET";
                        break;
                    case 3:
                        viewModel.posMode = "DEV";
                        break;
                    case 4:
                        viewModel.posMode = "SEITA";
                        break;
                    default:
                        viewModel.posMode = "OFFDEVICE";
                        break;
                }

                // rootLayout is visible only in OFFDEVICE mode and hidden for every other mode.
                if (viewModel.posMode.equals("OFFDEVICE")) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                }
                else {
                    binding.rootLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        binding.secondCheckBox.setOnCheckedChangeListener(this::onOptionOneChanged);
        binding.firstCheckBox.setOnCheckedChangeListener(this::onOptionTwoChanged);
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Filters again on every resume, so a kiosk changed in step two since onCreate is applied.
        refreshTerminals();
    }

    private void refreshTerminals()
    {
        // Reads selectedKiosk.id first, so a kiosk must already be stored.
        final int kioskId = viewModel.selectedKiosk.id;
        terminals.clear();
        terminals.addAll(devicesViewModel.getAllTerminals());
        if (terminals != null)
        {
            // Walks backwards so removing index i never shifts an index still to visit; example:
            // kiosks [3, 5, 3] with kioskId 3 removes index 1 and keeps two.
            for (int i = terminals.size() - 1; i >= 0; i--)
            {
                if (terminals.get(i).kiosk != kioskId)
                {
                    terminals.remove(i);
                }
            }
        }
        if (terminals != null)
        {
            // Sorted before the null is added, so no comparison meets null; the result reads
            // [null, A, B].
            Collections.sort(terminals);
            terminals.add(0, null);
        }
        devicesViewModel.setTerminals(terminals);
        // The adapter is still null on the first call from onCreate; later calls make it redraw.
        if (terminalAdapter != null)
        {
            terminalAdapter.notifyDataSetChanged();
        }
    }
}
