/*
 * Keeps process-wide USB state in static fields: a UsbManager that a caller has to set before any
 * check can succeed, and an untyped map available for permission bookkeeping. Permission checks go
 * through Companion, which asks the stored manager. PermissionState lists the stages a permission
 * request can be in.
 */
package app.transaction;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class UsbPermissionHelper {
    public static final UsbPermissionHelper.Companion Companion = new UsbPermissionHelper.Companion((DefaultConstructorMarker) null);

    private static UsbManager usbManager;
    private static HashMap permissionMap = new HashMap();

    public static final UsbManager getUsbManager() {
        return usbManager;
    }

    public static final void setUsbManager(UsbManager manager) {
        usbManager = manager;
    }

    public static final HashMap getPermissionMap() {
        return permissionMap;
    }

    public static final boolean hasPermission(UsbDevice device) {
        return Companion.hasPermission(device);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HashMap getPermissions() {
            return UsbPermissionHelper.getPermissionMap();
        }

        public final boolean hasPermission(UsbDevice device) {
            UsbManager manager = UsbPermissionHelper.getUsbManager();
            // When no manager has been set, the check answers false instead of throwing.
            return manager != null ? manager.hasPermission(device) : false;
        }
    }

    public static enum PermissionState {
        Unknown,
        Requested,
        Granted,
        Denied;


    }
}
