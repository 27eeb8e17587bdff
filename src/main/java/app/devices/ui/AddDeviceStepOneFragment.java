/*
 * First wizard step: collects the device name. A text watcher copies every edit into the shared
 * view model's name, and validateName is called by AddDeviceStartFragment on Next.
 */
package app.devices.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditTextDialogBinding;
import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

import fi.solmiokassa.restaurant.R;

import app.receipt.UiHelper;

public class AddDeviceStepOneFragment extends InjectedFragment
{
    private EditTextDialogBinding binding;
    private AddDeviceViewModel viewModel;

    /**
     * Returns false for a null or empty name, showing cancelView and flashing it; whitespace such
     * as "  " is not empty and passes. It uses binding, so it needs a created view.
     */
    public boolean validateName() {
        if (viewModel.name == null || viewModel.name.isEmpty())
        {
            binding.cancelView.setVisibility(View.VISIBLE);
            UiHelper.animateTextColor(binding.cancelView, 700, 3);
            return false;
        }
        return true;
    }

    public AddDeviceStepOneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the name lands in the same instance AddDeviceStartFragment sends.
        viewModel = (AddDeviceViewModel) new ViewModelProvider(requireActivity()).get(AddDeviceViewModel.class);
    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_device_step_one, container, false);
        binding.editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after every edit, so the view model always holds the full current text; the
                // null check covers edits before onCreate has run.
                if (viewModel != null) viewModel.name = s.toString();
            }
        });
        return binding.getRoot();
    }
}
