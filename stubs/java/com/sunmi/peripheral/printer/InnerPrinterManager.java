/*
 * Stand-in for the Sunmi inner printer SDK (not served here), written from app.printer.sdk.SunmiPrinter,
 * its only caller. This device has no Sunmi printer service: binding reports that no service exists,
 * so no SunmiPrinterService is ever handed out.
 */
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    /** Returns false: there is no inner printer service to bind to. */
    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        return false;
    }
}
