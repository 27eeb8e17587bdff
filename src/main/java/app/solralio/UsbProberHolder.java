/*
 * Builds a USB serial prober whose table lists only the devices known to PowerFragment.LOOKUP, all
 * bound to the CDC ACM driver; defaultFactory is the shared Factory instance.
 */
package app.solralio;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class UsbProberHolder {
    public static final Factory defaultFactory = new Factory(null);

    public static final class Factory {
        /**
         * The marker argument is ignored; this delegates to the private no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Registers every product code from PowerFragment.LOOKUP under vendor id 10060 with the
         * CDC ACM driver. Devices not listed are not probed.
         */
        public final UsbSerialProber createProber() {
            ProbeTable table = new ProbeTable();
            // Each map value is cast to PowerFragment.DeviceInfo, whose code becomes the product
            // id; the keys are not used.
            for (Map.Entry deviceEntry : (Set<Map.Entry>) (Set) PowerFragment.LOOKUP.getDevices().entrySet()) {
                table.addProduct(10060, ((PowerFragment.DeviceInfo) deviceEntry.getValue()).getCode(), CdcAcmSerialDriver.class);
            }
            return new UsbSerialProber(table);
        }
    }
}
