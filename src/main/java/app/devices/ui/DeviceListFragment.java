package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.fragments.InjectedFragment;
import app.transaction.SolmioManager;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.viewmodels.DevicesViewModel;
import logging.Logger;

/**
 * The first-install device picker that the login screen shows when this installation is linked to
 * no POS device. It hands the unlinked devices, the payment terminals and the kiosks to the
 * activity's DevicesViewModel and hosts LinkPosDeviceFragment, which lists the devices and links
 * one or starts the new-device wizard. The listener hears once the picker's view is made, so the
 * login screen hides its spinner; logout drops the session and removes the picker.
 */
public class DeviceListFragment extends InjectedFragment {

    public interface SelectionListener {
        void onSelectionFinished();
    }

    SolmioManager solmioManager;

    private List posDevices;
    private List paymentTerminals;
    private List kiosks;
    private SelectionListener selectionListener;
    private ViewDataBinding binding;

    public static DeviceListFragment newInstance(List posDevices, List paymentTerminals, List kiosks) {
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.posDevices = posDevices;
        fragment.paymentTerminals = paymentTerminals;
        fragment.kiosks = kiosks;
        return fragment;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        DevicesViewModel viewModel = new ViewModelProvider(requireActivity()).get(DevicesViewModel.class);
        // Lists kept across recreation stay in the view model; only a new picker replaces them.
        if (posDevices != null || paymentTerminals != null || kiosks != null) {
            viewModel.setDevices(posDevices);
            viewModel.setAllTerminals(paymentTerminals);
            viewModel.setKiosks(kiosks);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_device, container, false);
        View root = binding.getRoot();
        root.findViewById(R.id.link_pos_logout_container).setOnClickListener(this::onLogoutClicked);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.link_pos_fragment_container, LinkPosDeviceFragment.newInstance())
                    .commit();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionFinished();
        }
        return root;
    }

    private void onLogoutClicked(View view) {
        Logger.i("DeviceListFragment - Logout clicked.");
        solmioManager.releaseAndReset();
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
