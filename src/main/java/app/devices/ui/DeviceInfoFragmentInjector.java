/*
 * Static setters that fill the fragment's package-private eventBus and deviceService fields, which
 * the link request and loading updates use.
 */
package app.devices.ui;

import app.receipt.MainThreadLogger;

import app.transaction.SolmioManager;

public abstract class DeviceInfoFragmentInjector
{
    public static void injectEventBus(DeviceInfoFragment instance, MainThreadLogger eventBus)
    {
        instance.eventBus = eventBus;
    }

    public static void injectDeviceService(DeviceInfoFragment instance, SolmioManager deviceService)
    {
        instance.deviceService = deviceService;
    }
}
