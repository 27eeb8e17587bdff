/*
 * Finds USB accessories whose manufacturer is "STAR" or "Star Micronics" and that
 * AccessoryChecker.isUsable accepts. Each one is mapped to a DeviceInfo whose port name is built
 * from its serial or from a running counter. search rebuilds that map on every pass while
 * isSearching() holds and passes each key to addDeviceIfAbsent. findAccessory resolves a port name
 * against a freshly built map.
 */
package printer.bluetooth;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class AccessoryScanner extends DeviceSearch {

    private Context context;

    public AccessoryScanner (Context context) {
        this.context = context;
    }

    private String extractSerial(final UsbAccessory aDevice) {
        String serial = aDevice.getSerial();
        if (serial != null && serial.startsWith("UsSrN=")) {
            // Returns the text after the 6-character "UsSrN=" prefix, e.g. "UsSrN=123" gives
            // "123"; a missing or unprefixed serial gives null.
            return serial.substring(6);
        }
        return null;
    }

    private UsbAccessory[] getStarAccessories() {
        UsbManager aManager = (UsbManager) context
                .getSystemService(Context.USB_SERVICE);
        // No UsbManager, or a null accessory list, yields an empty array rather than null.
        if (aManager == null) {
            return new UsbAccessory[0];
        }
        final List<UsbAccessory> stars = new ArrayList<UsbAccessory>();

        UsbAccessory[] devices = aManager.getAccessoryList();
        if (devices != null) {
            for (UsbAccessory device : devices) {
                if (device.getManufacturer().equals("STAR")
                        || device.getManufacturer().equals("Star Micronics")) {
                    stars.add(device);
                }
            }
        }
        return stars.toArray(new UsbAccessory[0]);
    }

    @Override
    protected void search(DeviceListener aListener) {
        while(isSearching()) {
            Map<DeviceInfo, UsbAccessory> deviceMap = buildDeviceMap();
            for (Map.Entry<DeviceInfo, UsbAccessory> deviceEntrySet : deviceMap.entrySet()) {
                addDeviceIfAbsent(deviceEntrySet.getKey(), aListener);
            }
            // An InterruptedException is swallowed, so only isSearching() ends the loop, which
            // repeats roughly every 10 ms.
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public UsbAccessory findAccessory(final String aPortName) {
        Map<DeviceInfo, UsbAccessory> deviceMap = buildDeviceMap();
        for (Map.Entry<DeviceInfo, UsbAccessory> deviceEntrySet : deviceMap.entrySet()) {
            DeviceInfo deviceInfo = deviceEntrySet.getKey();
            UsbAccessory usbAccessory = deviceEntrySet.getValue();
            // The bare port name "USB:" returns the first accessory in HashMap iteration order. No
            // match, or an empty map, returns null.
            if (Objects.equals(aPortName, "USB:") || Objects.equals(aPortName, deviceInfo.getPortName())) {
                return usbAccessory;
            }
        }
        return null;
    }

    public Map buildDeviceMap (){
        Map deviceMap = new HashMap<>();
        // counter advances for every usable accessory, with or without a serial. For example, an
        // accessory with serial "A" followed by one without a serial gives "USB:SN:A" and "USB:2".
        int counter = 1;
        for (final UsbAccessory accessory : getStarAccessories()) {
            if (new AccessoryChecker(context).isUsable(accessory)) {
                String model = accessory.getModel();
                String serial = extractSerial(accessory);
                String port;
                if (serial == null) {
                    port = "USB:" + counter;
                } else {
                    port = "USB:SN:" + serial;
                }
                deviceMap.put(new DeviceInfo(port, "", model, serial == null ? "" : " SN:" + serial), accessory);
                counter++;
            }
        }
        return deviceMap;
    }
}
