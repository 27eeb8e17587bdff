/*
 * Static setter for the fragment's package-private deviceService field.
 */
package app.devices.ui;

import app.transaction.SolmioManager;

public abstract class LinkPosDeviceFragmentInjector
{
    public static void injectDeviceService(LinkPosDeviceFragment instance, SolmioManager deviceService)
    {
        instance.deviceService = deviceService;
    }
}
