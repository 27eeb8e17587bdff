/*
 * Detail panel for the device selected in DevicesViewModel. showDevice copies that device's name,
 * kiosk name and terminal name into the layout. The link button sends the device's id with this
 * installation's UUID to attachPos; LinkDeviceCallback handles the reply through this fragment's
 * package-private binding, bus and setLoading. The close button tells the listener to hide the
 * panel. Between onResume and onPause it receives LoginErrorEvent and shows its message in the
 * error label.
 */
package app.devices.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.DialogBinding;
import app.fragments.InjectedFragment;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.viewmodels.DevicesViewModel;

import fi.synemex.solmioqs.models.login.PosDevice;
import fi.solmiokassa.restaurant.R;

import app.transaction.SolmioManager;

import com.squareup.otto.Subscribe;

import model.LoadingEvent;
import model.LoginErrorEvent;

import app.receipt.ReceiptHelper;

public class DeviceInfoFragment extends InjectedFragment
{

    /**
     * Filled by DeviceInfoFragmentInjector; used to send the link request.
     */
    SolmioManager deviceService;

    /**
     * Filled by DeviceInfoFragmentInjector; carries loading events and, while resumed, delivers
     * LoginErrorEvent.
     */
    MainThreadLogger eventBus;

    /**
     * Package-private so LinkDeviceCallback can write the error label.
     */
    DialogBinding binding;
    private DeviceInfoListener listener;
    private DevicesViewModel viewModel;

    public interface DeviceInfoListener
    {
        void onDeviceInfoClosed();
    }

    public DeviceInfoFragment()
    {
        // Required empty public constructor
    }

    private void onCloseClicked(View v)
    {
        if (listener != null)
        {
            listener.onDeviceInfoClosed();
        }
    }

    private void onLinkDeviceClicked(View v)
    {
        // Loading goes on before the device is read; LinkDeviceCallback clears it on failure or an
        // error response.
        setLoading(true);
        final PosDevice pos = viewModel.selectedDevice.getValue();
        if (pos != null)
        {
            deviceService.attachPos(pos.id, ReceiptHelper.getInstallationUuid(getContext())).enqueue(new LinkDeviceCallback(this, pos));
        }
    }

    /**
     * Package-private so LinkDeviceCallback can switch loading through the shared bus.
     */
    final void setLoading(boolean value) {
        this.eventBus.post(new LoadingEvent(value));
    }

    public void setListener(DeviceInfoListener listener)
    {
        this.listener = listener;
    }

    /**
     * Reads the current selected device on each call and writes through binding, so it needs a
     * created view and a device with both kiosk and terminal objects.
     */
    public void showDevice()
    {
        if (viewModel != null)
        {
            final PosDevice pos = viewModel.selectedDevice.getValue();
            if (pos != null)
            {
                binding.titleText.setText(pos.name);
                // discountText is device_info_kiosk_name (quantityText is its label).
                binding.discountText.setText(pos.kiosk_object.name);
                binding.subtitleText.setText(pos.payment_terminal_object.name);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        viewModel = (DevicesViewModel) new ViewModelProvider(requireActivity()).get(DevicesViewModel.class);

    }

    @Override
    public View onCreateView(
             LayoutInflater inflater,  ViewGroup container,
             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false);
        binding.cancelButton.setOnClickListener(this::onCloseClicked);
        binding.confirmButton.setOnClickListener(this::onLinkDeviceClicked);
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears any loading left on screen and starts receiving events; onPause unregisters,
        // keeping the two calls paired.
        setLoading(false);
        eventBus.register(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * After the link the licence is asked for again; a refusal comes as NewLoginActivity's
     * LoginErrorEvent, shown in the error label as AddDeviceStartFragment shows it on the
     * new-device path, and the loading is cleared.
     */
    @Subscribe
    public void onLoginErrorEvent(LoginErrorEvent event)
    {
        binding.priceText.setText(event.message);
        setLoading(false);
        binding.priceText.setVisibility(View.VISIBLE);
    }
}
