/*
 * Second wizard step: choose the kiosk for the new device. A spinner shows DevicesViewModel's
 * kiosk list, and each selection stores the kiosk at that position in the shared
 * AddDeviceViewModel. validateKiosk is called by AddDeviceStartFragment on Next, and step three
 * later filters terminals by the stored kiosk's id.
 */
package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SpinnerTextBinding;
import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;
import fi.synemex.solmioqs.viewmodels.DevicesViewModel;

import adapters.KioskSpinnerAdapter;

import fi.synemex.solmioqs.models.login.Kiosk;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import app.receipt.UiHelper;

public class AddDeviceStepTwoFragment extends InjectedFragment
{
    SpinnerTextBinding binding;
    private AddDeviceViewModel viewModel;
    private DevicesViewModel devicesViewModel;
    private KioskSpinnerAdapter kioskAdapter;

    public AddDeviceStepTwoFragment() {
    }

    /**
     * Blocks Next while no kiosk is stored, flashing the title; it uses binding, so it needs a
     * created view.
     */
    public boolean validateKiosk() {
        if (viewModel.selectedKiosk == null)
        {
            UiHelper.animateTextColor(binding.titleView, 700, 3);
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = (AddDeviceViewModel) new ViewModelProvider(requireActivity()).get(AddDeviceViewModel.class);
        devicesViewModel = (DevicesViewModel) new ViewModelProvider(requireActivity()).get(DevicesViewModel.class);
        // The adapter and onItemSelected both use devicesViewModel.getKiosks(), so a spinner
        // position maps to the same kiosk in both.
        kioskAdapter = new KioskSpinnerAdapter(requireContext(), R.layout.simple_spinner_item, devicesViewModel.getKiosks());

    }

    @Override
    public View onCreateView
    (
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device_step_two, container, false);
        binding.spinner.setAdapter(kioskAdapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // An Android Spinner normally reports its initial selection, so the first kiosk
                // can be stored before the user touches the spinner; with an empty list nothing is
                // stored.
                viewModel.selectedKiosk = (Kiosk) devicesViewModel.getKiosks().get(position);
                Logger.infoFormat("AddDeviceStep2Fragment: Kiosk: %s selected", viewModel.selectedKiosk);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return binding.getRoot();
    }
}
