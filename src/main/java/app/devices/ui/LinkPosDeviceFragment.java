/*
 * Device-linking screen with three areas: a list of existing devices, a device info panel and the
 * add-device wizard. Only one area is visible at a time, switched by setting visibilities. Tapping
 * a device posts it to DevicesViewModel.selectedDevice, and the observer fills DeviceInfoFragment
 * and shows its panel. The new-device button puts AddDeviceStartFragment in its container. This
 * fragment listens to both child fragments, so closing the info panel or backing out of the
 * wizard's first step restores the list. The child fragments are created in onCreateView and
 * placed with the activity's fragment manager.
 */
package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinkPosFragmentBinding;
import app.fragments.InjectedFragment;

import fi.synemex.solmioqs.viewmodels.DevicesViewModel;

import adapters.PosDeviceAdapter;

import fi.synemex.solmioqs.models.login.PosDevice;
import fi.solmiokassa.restaurant.R;

import app.transaction.SolmioManager;

public class LinkPosDeviceFragment extends InjectedFragment implements PosDeviceAdapter.Listener, DeviceInfoFragment.DeviceInfoListener, AddDeviceStartFragment.OnExitListener
{

    /**
     * Filled by LinkPosDeviceFragmentInjector.
     */
    SolmioManager deviceService;

    private LinkPosFragmentBinding binding;
    private DevicesViewModel viewModel;

    private DeviceInfoFragment deviceInfoFragment;
    private AddDeviceStartFragment addDeviceFragment;

    public LinkPosDeviceFragment() {
    }

    /**
     * pos is not used directly: showDevice reads the same value from the view model, which already
     * holds it when the observer runs. Nothing happens before the view exists.
     */
    private void showLinkedDevice(PosDevice pos)
    {
        if (binding != null)
        {
            if (deviceInfoFragment != null)
            {
                deviceInfoFragment.showDevice();
            }
            binding.deviceInfoFragmentContainer.setVisibility(View.VISIBLE);
            binding.linkPosDeviceDataContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The wizard instance from onCreateView is placed each time the button is pressed; the list is
     * hidden even when no activity is attached.
     */
    private void onAddDeviceClicked(View view)
    {
        if (getActivity() != null)
        {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.add_device_fragment_container, addDeviceFragment).commit();
        }

        binding.addDeviceFragmentContainer.setVisibility(View.VISIBLE);
        binding.linkPosDeviceDataContainer.setVisibility(View.GONE);
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment LinkPosDeviceFragment.
     */
    public static LinkPosDeviceFragment newInstance()
    {
        Bundle args = new Bundle();
        LinkPosDeviceFragment fragment = new LinkPosDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDeviceSelected(PosDevice pos)
    {
        if (viewModel != null)
        {
            // postValue delivers the device to the onCreate observer on the main thread.
            viewModel.selectedDevice.postValue(pos);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        viewModel = (DevicesViewModel) new ViewModelProvider(requireActivity()).get(DevicesViewModel.class);
        // Registered before any view exists; showLinkedDevice does nothing while binding is null.
        viewModel.selectedDevice.observe(this, given -> showLinkedDevice((PosDevice) given));
    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_pos_device, container, false);
        binding.deviceInfoFragmentContainer.setVisibility(View.GONE);
        binding.addDeviceFragmentContainer.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView existingDeviceRecycler = binding.existingDeviceRecycler;
        // Shows DevicesViewModel's device list and reports taps to onDeviceSelected.
        final PosDeviceAdapter deviceAdapter = new PosDeviceAdapter(viewModel.getDevices(), getContext());
        deviceAdapter.setListener(this);
        existingDeviceRecycler.setLayoutManager(mLayoutManager);
        existingDeviceRecycler.setAdapter(deviceAdapter);

        // A new info fragment on every view creation, listened to by this fragment so its close
        // button restores the list.
        deviceInfoFragment = new DeviceInfoFragment();
        deviceInfoFragment.setListener(this);

        final FragmentActivity activity = getActivity();
        if (activity != null)
        {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.device_info_fragment_container, deviceInfoFragment).commit();
        }

        addDeviceFragment = AddDeviceStartFragment.newInstance();
        // This fragment becomes the wizard's exit listener, so back on step one brings back the
        // list.
        addDeviceFragment.setExitListener(this);

        binding.newDeviceButton.setOnClickListener(this::onAddDeviceClicked);
        return binding.getRoot();
    }

    @Override
    public void onDeviceInfoClosed()
    {
        // Same end state as onExitRequested: list visible, both panels hidden.
        binding.deviceInfoFragmentContainer.setVisibility(View.GONE);
        binding.addDeviceFragmentContainer.setVisibility(View.GONE);
        binding.linkPosDeviceDataContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExitRequested()
    {
        binding.deviceInfoFragmentContainer.setVisibility(View.GONE);
        binding.addDeviceFragmentContainer.setVisibility(View.GONE);
        binding.linkPosDeviceDataContainer.setVisibility(View.VISIBLE);
    }
}
