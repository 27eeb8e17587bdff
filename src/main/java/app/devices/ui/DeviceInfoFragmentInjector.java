package app.devices.ui;

import util.EventBus;

import api.BackendApi;

public abstract class DeviceInfoFragmentInjector
{
    /**
     * Sets the package-private fields that onCreate's injection fills.
     */
    public static void injectEventBus(DeviceInfoFragment instance, EventBus eventBus)
    {
        instance.eventBus = eventBus;
    }

    public static void injectDeviceService(DeviceInfoFragment instance, BackendApi deviceService)
    {
        instance.deviceService = deviceService;
    }
}
