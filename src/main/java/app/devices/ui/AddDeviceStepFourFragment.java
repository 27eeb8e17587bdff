/*
 * Final summary step of the add-device wizard. Each time its view is created it reads the shared
 * view model and shows the entered name, the chosen kiosk's name and the chosen terminal's name.
 * showStep replaces step fragments, so this view is rebuilt on every visit and shows current
 * values.
 */
package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ItemDetailRowBinding;
import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

import fi.synemex.solmioqs.models.login.Kiosk;
import fi.synemex.solmioqs.models.login.PaymentTerminal;
import fi.solmiokassa.restaurant.R;

public class AddDeviceStepFourFragment extends InjectedFragment
{
    private AddDeviceViewModel viewModel;

    public AddDeviceStepFourFragment() {
    }

    /**
     * Returns false, so goToNextStep never shows a further step; the create request starts from
     * the step-four check there instead.
     */
    public boolean canSubmit() {
        return false;
    }

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        viewModel = (AddDeviceViewModel) new ViewModelProvider(requireActivity()).get(AddDeviceViewModel.class);
    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        final ItemDetailRowBinding detailRowBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device_step_four, container, false);
        detailRowBinding.totalText.setText(viewModel.name);
        detailRowBinding.setItem(viewModel);
        Kiosk kiosk = viewModel.selectedKiosk;
        // No kiosk or terminal leaves its text view as the layout sets it.
        if (kiosk != null)
        {
            detailRowBinding.discountText.setText(kiosk.name);
        }
        PaymentTerminal terminal = viewModel.selectedTerminal;
        if (terminal != null)
        {
            detailRowBinding.balanceText.setText(terminal.name);
        }
        return detailRowBinding.getRoot();
    }
}
