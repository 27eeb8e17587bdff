package app.devices.ui;

import util.EventBus;

import api.BackendApi;

public abstract class AddDeviceStartFragmentInjector
{
    /**
     * Setters for the package-private fields that onCreate's injection fills.
     */
    public static void injectEventBus(AddDeviceStartFragment instance, EventBus eventBus)
    {
        instance.eventBus = eventBus;
    }

    public static void injectDeviceService(AddDeviceStartFragment instance, BackendApi deviceService)
    {
        instance.deviceService = deviceService;
    }
}
