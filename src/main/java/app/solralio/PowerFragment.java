/*
 * Keeps a fixed table of supported devices keyed by product id and answers whether a vendor and
 * product pair is supported. Only vendor 10060 is accepted, and only with a product id present in
 * the table.
 */
package app.solralio;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class PowerFragment {
    public static final DeviceLookup LOOKUP = new DeviceLookup(null);

    private static final HashMap<Integer, DeviceInfo> DEVICES = new HashMap<Integer, DeviceInfo>(){
        {
            put(48, new DeviceInfo("Yomani Solralio", 48));
        }
    };

    public static final HashMap<Integer, DeviceInfo> getDevices() {
        return DEVICES;
    }

    public static final class DeviceLookup {
        public final boolean isDeviceSupported(
                int vendorId,
                int productId
        ) {
            // Example: vendor 10060 with product 48 finds the only table entry and returns true;
            // any other vendor returns false before the lookup.
            return vendorId == 10060 && PowerFragment.getDevices().get(productId) != null;
        }

        public final HashMap<Integer, DeviceInfo> getDevices() {
            return PowerFragment.getDevices();
        }

        private DeviceLookup() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor so that
         * LOOKUP can be built.
         */
        public DeviceLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class DeviceInfo {
        private final String deviceName;
        private final int code;

        public DeviceInfo(String deviceName, int code) {
            this.deviceName = deviceName;
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }
}
