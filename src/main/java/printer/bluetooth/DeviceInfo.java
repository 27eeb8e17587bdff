package printer.bluetooth;

/**
 * One printer found by a search: the port name to open it with (TCP:, BT:, USB:), and what the
 * search learned of it.
 */
public class DeviceInfo {
    private final String portName;
    private final String macAddress;
    private final String modelName;
    private final String usbSerialNumber;

    public DeviceInfo(String portName, String macAddress, String modelName, String usbSerialNumber) {
        this.portName = portName;
        this.macAddress = macAddress;
        this.modelName = modelName;
        this.usbSerialNumber = usbSerialNumber;
    }

    public String getPortName() {
        return portName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUsbSerialNumber() {
        return usbSerialNumber;
    }

    /**
     * A search lists each port name once.
     */
    public String getIdentifier() {
        return portName;
    }
}
