/*
 * Retrofit callback for the link request sent from DeviceInfoFragment. It reports a failed or
 * rejected link in that fragment's error label and clears loading. When the fragment is no longer
 * added, it only clears loading. Success posts DeviceLinkStateEvent(false) on the fragment's bus.
 */
package app.devices.ui;

import android.view.View;

import fi.synemex.solmioqs.models.login.PosDevice;
import fi.solmiokassa.restaurant.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import events.DeviceLinkStateEvent;

import logging.Logger;

class LinkDeviceCallback implements Callback
{
    /**
     * Both fields are set once at construction; device is used only for the success log.
     */
    final DeviceInfoFragment fragment;
    final PosDevice device;

    LinkDeviceCallback(DeviceInfoFragment fragment, PosDevice pos)
    {
        this.fragment = fragment;
        this.device = pos;
    }

    @Override
    public void onFailure( Call call,  Throwable t)
    {
        Logger.e("DeviceInfoFragment: onFailure: %s", t.getMessage());
        // When detached, only loading is cleared, since getResources and the label need an
        // attached fragment.
        if (!fragment.isAdded())
        {
            fragment.setLoading(false);
            return;
        }
        fragment.binding.priceText.setText(fragment.getResources().getText(R.string.error_could_not_link_device));
        fragment.setLoading(false);
        fragment.binding.priceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        if (response.isSuccessful())
        {
            Logger.infoFormat("DeviceInfoFragment: device with ID: %s attached successfully", device.id);
            // Loading is not cleared on success; it is left to whatever handles the posted event.
            fragment.eventBus.post(new DeviceLinkStateEvent(false));
        }
        else if (response.errorBody() != null)
        {
            Logger.e("DeviceInfoFragment: Error: %s", response.errorBody().toString());
            if (!fragment.isAdded())
            {
                fragment.setLoading(false);
                return;
            }
            fragment.binding.priceText.setText(fragment.getResources().getText(R.string.error_could_not_link_device));
            fragment.setLoading(false);
            fragment.binding.priceText.setVisibility(View.VISIBLE);
        }
    }
}
