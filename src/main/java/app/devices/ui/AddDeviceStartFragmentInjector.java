/*
 * Static setters that fill the fragment's package-private eventBus and deviceService fields, which
 * onResume, posting and createDevice use.
 */
package app.devices.ui;

import app.receipt.MainThreadLogger;

import app.transaction.SolmioManager;

public abstract class AddDeviceStartFragmentInjector
{
    public static void injectEventBus(AddDeviceStartFragment instance, MainThreadLogger eventBus)
    {
        instance.eventBus = eventBus;
    }

    public static void injectDeviceService(AddDeviceStartFragment instance, SolmioManager deviceService)
    {
        instance.deviceService = deviceService;
    }
}
