/*
 * Operations of a printer configuration session: open and close the link, read device settings
 * with loadSettings, stage changes with the setters, write them back with applySettings, and
 * report support levels. BluetoothPrinterSession implements it.
 */
package printer.bluetooth;

interface PrinterConnection {

    PrinterConstants.SupportLevel getPinCodeSupport();

    void open() throws PrinterException;

    void setSecurityType(PrinterConstants.PairingMode securityType);

    void close();

    PrinterConstants.SupportLevel getDiscoverySupport();

    void setLocalName(String name) throws PrinterException;

    void setAutoConnect(boolean autoConnect);

    void applySettings() throws PrinterException;

    boolean isAutoConnect();

    void loadSettings() throws PrinterException;

    PrinterConstants.SupportLevel getPairingSupport();

    PrinterConstants.SupportLevel getSupportState();

    boolean isOpened();

    String getLocalName();

    void setPinCode(String pinCode) throws PrinterException;

    PrinterConstants.PairingMode getSecurityType();
}
