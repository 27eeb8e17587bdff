package printer.bluetooth;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.function.BooleanSupplier;

/**
 * USB permission checks for accessories and devices. A check that finds no permission asks the
 * system for it and waits up to waitMillis for the user's answer.
 */
class AccessoryChecker {
    private static final String ACTION_USB_PERMISSION = "printer.bluetooth.USB_PERMISSION";

    private final Context context;
    private final int waitMillis;

    AccessoryChecker(Context context) {
        this(context, 10000);
    }

    AccessoryChecker(Context context, int waitMillis) {
        this.context = context;
        this.waitMillis = waitMillis;
    }

    private UsbManager getManager() {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    private PendingIntent permissionIntent() {
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * True if the accessory may be opened now, without asking.
     */
    boolean isUsable(UsbAccessory accessory) {
        UsbManager manager = getManager();
        return manager != null && manager.hasPermission(accessory);
    }

    boolean checkAccessory(UsbAccessory accessory) {
        UsbManager manager = getManager();
        return manager != null && awaitPermission(() -> manager.hasPermission(accessory),
                () -> manager.requestPermission(accessory, permissionIntent()));
    }

    boolean checkDevice(UsbDevice device) {
        UsbManager manager = getManager();
        return manager != null && awaitPermission(() -> manager.hasPermission(device),
                () -> manager.requestPermission(device, permissionIntent()));
    }

    /**
     * True at once when permitted; otherwise asks and polls every 100 ms for up to waitMillis.
     */
    private boolean awaitPermission(BooleanSupplier permitted, Runnable request) {
        if (permitted.getAsBoolean()) {
            return true;
        }
        request.run();
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < waitMillis) {
            if (permitted.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
