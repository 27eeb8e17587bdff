/*
 * Wraps a PrinterConnection delegate chosen by device type and forwards each interface call to it
 * unchanged. The constructor builds a BluetoothPrinter2 for portable printers and a
 * BluetoothPrinterSession otherwise, then accepts only interface names starting with "BT:" and
 * throws a PrinterException for any other. Because address and name are static, each successful
 * construction overwrites values shared by every instance.
 */
package printer.bluetooth;

public class PrinterConstants implements PrinterConnection
{

    /**
     * Set only in the constructor, which either assigns it or throws, so the forwarding methods
     * run against a delegate on any fully built instance.
     */
    private PrinterConnection delegate = null;
    /**
     * Static fields, so they hold the values from the most recent successful construction,
     * whichever instance it was.
     */
    private static String address, name;
    /**
     * Defaults apply only until the constructor overwrites them after the "BT:" check passes.
     */
    private int timeout = 10000;
    private DeviceType deviceType = DeviceType.StarDeviceTypeDesktopPrinter;

    @Override
    public SupportLevel getPinCodeSupport() {
        return this.delegate.getPinCodeSupport();
    }

    @Override
    public void open() throws PrinterException {
        this.delegate.open();
    }

    @Override
    public void setSecurityType(PairingMode pairingMode) {
        this.delegate.setSecurityType(pairingMode);
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public SupportLevel getDiscoverySupport() {
        return this.delegate.getDiscoverySupport();
    }

    @Override
    public void setLocalName(String localName) throws PrinterException {
        this.delegate.setLocalName(localName);
    }

    @Override
    public void setAutoConnect(boolean autoConnect) {
        this.delegate.setAutoConnect(autoConnect);
    }

    @Override
    public void applySettings() throws PrinterException {
        this.delegate.applySettings();
    }

    @Override
    public boolean isAutoConnect() {
        return this.delegate.isAutoConnect();
    }

    @Override
    public void loadSettings() throws PrinterException {
        this.delegate.loadSettings();
    }

    @Override
    public SupportLevel getPairingSupport() {
        return this.delegate.getPairingSupport();
    }

    @Override
    public SupportLevel getSupportState() {
        return this.delegate.getSupportState();
    }

    @Override
    public boolean isOpened() {
        return this.delegate.isOpened();
    }

    @Override
    public String getLocalName() {
        return this.delegate.getLocalName();
    }

    @Override
    public void setPinCode(String pinCode) throws PrinterException {
        this.delegate.setPinCode(pinCode);
    }

    @Override
    public PairingMode getSecurityType() {
        return this.delegate.getSecurityType();
    }

    /**
     * Returns the recorded type, which matches the one that chose the delegate because both come
     * from the same constructor argument.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Class contructor.
     *
     * @param interfaceName Interface name */
    public PrinterConstants(String interfaceName, String interfaceName_, int timeout, DeviceType deviceType) throws PrinterException
    {
        // Portable printers get BluetoothPrinter2 and every other type gets
        // BluetoothPrinterSession.
        if (deviceType == DeviceType.StarDeviceTypePortablePrinter)
        {
            this.delegate = new printer.bluetooth.BluetoothPrinter2(interfaceName, interfaceName_, timeout , deviceType);
        }
        else
        {
            try { this.delegate = new BluetoothPrinterSession(interfaceName, interfaceName_, timeout , deviceType); }
            catch(PrinterException pe){  throw pe; }
        }
        // The delegate is already built when this check runs, so its constructor executes even for
        // a name that is then rejected here.
        if (interfaceName.startsWith("BT:"))
        {
            this.address = interfaceName;
            this.name = interfaceName_;
            this.timeout = timeout;
            this.deviceType = deviceType;
        }
        else {
            throw new PrinterException("This fuction is available form the bluetooth interface.");
        }
    }

    public enum PairingMode
    {
        DISABLE,
        SSP,
        PINCODE,
        SSP_NUMERIC_COMPARISON
    }

    public enum SupportLevel
    {
        SUPPORT,
        NOSUPPORT
    }

    public enum DeviceType
    {
        StarDeviceTypeDesktopPrinter,
        StarDeviceTypePortablePrinter
    }

}
