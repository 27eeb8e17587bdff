/*
 * Lets injection code set the package-private solmioManager field of a DeviceListFragment.
 */
package app.devices.ui;

import app.transaction.SolmioManager;

public abstract class DeviceListFieldSetters {

    public static void setSolmioManager(DeviceListFragment instance, SolmioManager solmioManager) {
        instance.solmioManager = solmioManager;
    }
}
