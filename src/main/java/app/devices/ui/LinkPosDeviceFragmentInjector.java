package app.devices.ui;

import api.BackendApi;

public abstract class LinkPosDeviceFragmentInjector
{
    /**
     * Sets the package-private field that onCreate's injection fills.
     */
    public static void injectDeviceService(LinkPosDeviceFragment instance, BackendApi deviceService)
    {
        instance.deviceService = deviceService;
    }
}
