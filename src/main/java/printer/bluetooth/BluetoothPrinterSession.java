/*
 * Manages one Bluetooth printer link over a BasePrinter port, configuring the printer's radio
 * module by writing AT-style text commands and reading back the replies. open() acquires the port
 * and checks that the module answers. loadSettings() queries name, auto-connect, security and
 * pairing into fields, the setters validate and stage values in those same fields, and
 * applySettings() writes them back in a fixed order. Every command goes through readResponse,
 * which polls the port until an OK or ERROR line arrives, and loadSettings and applySettings both
 * require a successful open() first.
 */
package printer.bluetooth;

import android.os.SystemClock;

class BluetoothPrinterSession implements PrinterConnection {

    private BasePrinter port = null;
    /**
     * Each session keeps its own port name and second argument for open().
     */
    private String address;
    private String password;
    /**
     * The constructor always overwrites this default with its timeout argument; the value bounds
     * every readResponse wait and is passed to BasePrinter.getPort.
     */
    private int timeoutMillis = 10 * 1000;
    private String localName = null;
    private String printerName = null;
    private String pinCode = null;
    private boolean opened = false;
    private boolean autoConnect = false;
    /**
     * true makes applyPairingMode write AT*AGPM=2 and false makes it write AT*AGPM=1;
     * setSecurityType sets it to true for PINCODE and SSP, and loadSettings overwrites it from the
     * device.
     */
    private boolean pairingMode = true;
    private boolean sspEnabled = true;
    private boolean pinAuthEnabled = true;
    private PrinterConstants.DeviceType deviceType = PrinterConstants.DeviceType.StarDeviceTypeDesktopPrinter;
    /**
     * Defaults to SSP; loadSettings can replace it with null when the device reply is
     * unrecognised, and applySecurityType then writes mode 2.
     */
    private PrinterConstants.PairingMode securityType = PrinterConstants.PairingMode.SSP;
    private PrinterConstants.SupportLevel supportState = PrinterConstants.SupportLevel.SUPPORT;
    /**
     * Field initializers run top to bottom, so each of these copies the one above it: every level
     * from pinCodeSupport to fastReconnectSupport starts as SUPPORT, while noSupport alone is
     * NOSUPPORT.
     */
    private PrinterConstants.SupportLevel pinCodeSupport = supportState;
    private PrinterConstants.SupportLevel sspSupport = pinCodeSupport;
    private PrinterConstants.SupportLevel noSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel pairingSupport = sspSupport;
    private PrinterConstants.SupportLevel discoverySupport = pairingSupport;
    private PrinterConstants.SupportLevel autoConnectSupport = discoverySupport;
    private PrinterConstants.SupportLevel reconnectSupport = autoConnectSupport;
    private PrinterConstants.SupportLevel fastReconnectSupport = reconnectSupport;

    /**
     * A null portNo fails with NullPointerException at startsWith; macAddress is kept and later
     * passed as the second argument to BasePrinter.getPort.
     */
    BluetoothPrinterSession(
            String portNo,
            String macAddress,
            int timeout,
            PrinterConstants.DeviceType deviceType)
            throws PrinterException {

        // Both checks run before any field is written.
        if(deviceType == PrinterConstants.DeviceType.StarDeviceTypePortablePrinter) {
            throw new PrinterException("The portable printer is not supported.");
        }
        if(!portNo.startsWith("BT:")) {
            throw new PrinterException("This fuction is available form the bluetooth interface.");
        }

        this.address = portNo;
        this.password = macAddress;

        this.timeoutMillis = timeout;
        this.deviceType = deviceType;

    }

    @Override
    public PrinterConstants.SupportLevel getPinCodeSupport() {
        return pinCodeSupport;
    }

    /**
     * Any reply not starting with *AGPM:1 yields true, matching applyPairingMode, which writes 1
     * for false and 2 for true, so a load followed by an apply writes back the same mode.
     */
    private boolean queryPairingDisabled() throws PrinterException {
        byte[] buffer = "AT*AGPM?\r".getBytes();
        port.write(buffer, 0, buffer.length);

        String query = readResponse("*AGPM:", 0, timeoutMillis);
        return !query.startsWith("*AGPM:1");
    }

    /**
     * Replies 1, 2 and 4 are DISABLE, PINCODE and SSP, as applySecurityType sends them. Any other
     * reply returns null, and loadSettings stores that null as securityType.
     */
    private PrinterConstants.PairingMode querySecurityType() throws PrinterException {
        byte[] buffer = "AT*AGSM?\r".getBytes();
        port.write(buffer, 0, buffer.length);

        String query = readResponse("*AGSM:", 0, timeoutMillis);
        if (query.startsWith("*AGSM:1")) {
            return PrinterConstants.PairingMode.DISABLE;
        } else if (query.startsWith("*AGSM:2")) {
            return PrinterConstants.PairingMode.PINCODE;
        } else if (query.startsWith("*AGSM:4")) {
            return PrinterConstants.PairingMode.SSP;
        }

        return null;
    }

    private String queryPrinterName() throws PrinterException {
        byte[] buffer = "AT*ADIPS?\r".getBytes();
        port.write(buffer, 0, buffer.length);

        String query = readResponse("*ADIPS:", 0, timeoutMillis);
        // Keeps the text between the first two double quotes, so a reply beginning *ADIPS:"P1",
        // gives P1; a reply with no quotes makes the second substring throw
        // StringIndexOutOfBoundsException.
        query = query.substring(query.indexOf("\"") + 1);

        return query.substring(0, query.indexOf("\""));
    }

    @Override
    public void open() throws PrinterException {
        // A call on a session that is already open returns at once without touching the port.
        if(isOpened()) {
            return;
        }

        // opened becomes true only after initialize succeeds; any PrinterException releases the
        // half-opened port and clears the state before it is rethrown, so a later open() starts
        // over.
        try {
            openPort(address, password);
            initialize();
            opened = true;

        } catch (PrinterException e) {
            BasePrinter.releasePort(port);
            port = null;
            opened = false;
            throw e;
        }
    }

    @Override
    public void setSecurityType(PrinterConstants.PairingMode securityType) {
        // Only PINCODE and SSP change pairingMode, and other values leave it as it was; a null
        // argument throws NullPointerException from the switch.
        switch(securityType) {
            case PINCODE:
            case SSP:
                pairingMode = true;
                break;
        }
        this.securityType = securityType;
    }

    @Override
    public void close() {
        // disconnect can throw a checked PrinterException through rethrow even though close
        // declares none; the finally block still releases the port, ignores a failure there, marks
        // the session closed, and then the original exception propagates. With a null port, as on
        // a never-opened session, disconnect always throws.
        try {
            disconnect();
        } finally {
            try { BasePrinter.releasePort(port); } catch (PrinterException ignored) { }
            port = null;
            opened = false;
        }
    }

    private void disconnect() {
        try {
            if (port == null) {
                throw new PrinterException("The port is null");
            }

            // Sends AT*ADDM and waits for its OK before close releases the port.
            byte[] buffer = "AT*ADDM\r".getBytes();
            port.write(buffer, 0, buffer.length);
            readResponse(null, 0, timeoutMillis);
        } catch (Throwable e) {
            // Catching Throwable lets close() keep no throws clause while PrinterException and
            // runtime errors still pass on unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public PrinterConstants.SupportLevel getDiscoverySupport() {
        return discoverySupport;
    }

    @Override
    public void setLocalName(String name) throws PrinterException {
        // null clears the staged name so applySettings skips AT*AGLN; otherwise the 1 to 16 length
        // check runs before the character check, so a 17-character name reports its length.
        if (name == null) {
            localName = null;
            return;
        } else if (name.length() < 1 || name.length() > 16) {
            throw new PrinterException("Invalid bluetooth device name length. length = " + name.length());
        } else if (!name.matches("^[0-9a-zA-Z;:!?#$%&,.@_\\-= \\\\/\\*\\+~\\^\\[\\{\\(\\]\\}\\)\\|]+$")) {
            throw new PrinterException("Invalid bluetooth device name characters.");
        }
        localName = name;
    }

    @Override
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    @Override
    public void applySettings() throws PrinterException {
        // Commands go out one at a time, each waiting for OK, so a failure midway leaves the
        // earlier settings already written to the module.
        if (!this.isOpened()) {
            throw new PrinterException("Do not open a port.");
        }

        if (securityType == PrinterConstants.PairingMode.SSP_NUMERIC_COMPARISON) {
            throw new PrinterException("Invalid StarBluetoothSecurity parameter.");
        }

        if (localName != null) {
            applyLocalName(localName);
        }

        if (printerName != null) {
            applyPrinterName(printerName);
        }

        // This check runs after the name commands, so when autoConnect is true with PINCODE the
        // names have already been sent when the exception is thrown.
        if (autoConnect && (securityType == PrinterConstants.PairingMode.PINCODE)) {
            throw new PrinterException("When securityType is PINCODE, autoConnect can not set \"true\".");
        }
        applyAutoConnect(autoConnect);

        applySecurityType(securityType);

        // After the security mode is written, PINCODE gets the auto-connect-off commands once
        // more.
        if (securityType == PrinterConstants.PairingMode.PINCODE) {
            applyAutoConnect(false);
        }

        if (pinCode != null) {
            applyPinCode(pinCode);
        }

        // Pairing mode is written last, after security type and pin code.
        applyPairingMode();
    }

    @Override
    public boolean isAutoConnect() {
        return autoConnect;
    }

    @Override
    public void loadSettings() throws PrinterException {
        if (!this.isOpened()) {
            throw new PrinterException("Do not open a port.");
        }

        // Each query writes one command and blocks in readResponse until its reply, so five round
        // trips run in this order; a timeout or ERROR partway leaves the earlier fields already
        // replaced. pinCode is not read back and keeps its staged value.
        localName = queryLocalName();
        printerName = queryPrinterName();
        autoConnect = queryAutoConnect();
        securityType = querySecurityType();
        pairingMode = queryPairingDisabled();
    }

    @Override
    public PrinterConstants.SupportLevel getPairingSupport() {
        return pairingSupport;
    }

    @Override
    public PrinterConstants.SupportLevel getSupportState() {
        return supportState;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public String getLocalName() {
        return localName;
    }

    @Override
    public void setPinCode(String pinCode) throws PrinterException {
        // null clears the staged pin so applySettings skips AT*AGFP; otherwise 4 to 16 letters or
        // digits are required: 1234 passes, 123 fails on length and 12-34 fails on characters.
        if (pinCode == null) {
            this.pinCode = null;
            return;
        } else if (pinCode.length() < 4 || pinCode.length() > 16) {
            throw new PrinterException(
                    "Invalid pincode characters length. length = " + pinCode.length());
        } else if (!pinCode.matches("^[0-9a-zA-Z]+$")) {
            throw new PrinterException("Invalid pincode characters.");
        }

        this.pinCode = pinCode;
    }

    @Override
    public PrinterConstants.PairingMode getSecurityType() {
        return securityType;
    }

    private void applyPairingMode() throws PrinterException {
        // Mode 1 is used when pairingMode is false.
        String pairingModeQuery = "AT*AGPM=1,1\r";
        if (pairingMode) {
            pairingModeQuery = "AT*AGPM=2,1\r";
        }

        byte[] buffer = pairingModeQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    /**
     * Polls the port every 200 ms, appending into a 512-byte buffer and turning everything
     * received so far into a String. ERROR anywhere throws, and until an OK line is present it
     * keeps reading. With a null prefix it returns the OK line itself; otherwise it returns the
     * text from the first occurrence of prefix onward, cut to prefix length plus index when index
     * is non-zero.
     */
    private String readResponse(String prefix, int index, int timeoutMillis) throws PrinterException {
        String ret = null;

        final int maxData = 512;

        byte[] buffer = new byte[maxData];
        long startMillis = System.currentTimeMillis();

        int receiveLength = 0;
        int pos = 0;
        String string;

        while(true) {
            // The deadline is checked before each sleep, so the total wait can exceed
            // timeoutMillis by one 200 ms sleep plus the time of one read.
            if((System.currentTimeMillis() - startMillis) > timeoutMillis) {
                throw new PrinterException("Occured the timeout during reading the response data.");
            }

            SystemClock.sleep(200);

            receiveLength = port.read(buffer, pos, maxData - pos);
            if(receiveLength < 0) {
                throw new PrinterException("Could not read the response data.");
            }
            pos += receiveLength;

            // The whole accumulated buffer is converted on every pass, so a marker split across
            // two reads is still found once the rest arrives.
            byte[] copyBuffer = new byte[pos];
            System.arraycopy(buffer, 0, copyBuffer, 0, pos);

            string = new String(copyBuffer);
            // ERROR is tested before OK, so a buffer holding both lines throws.
            if(0 <= string.indexOf("\r\nERROR\r\n")) {
                throw new PrinterException("Returned the error response from printer.");

            } else if(0 <= string.indexOf("\r\nOK\r\n")) {
                if(prefix == null || prefix == "") {
                    return ("\r\nOK\r\n");
                }

            } else {
                continue;
            }

            // The prefix is searched only once OK has arrived; if OK came without it, polling goes
            // on until the prefix shows up or the deadline passes.
            int i = string.indexOf(prefix);
            if(i == -1) {
                continue;
            }

            ret = string.substring(i);

            if(index == 0) {
                break;
            }

            // Example: prefix *AILBA: has 7 characters, so index 12 keeps 19 characters, the
            // prefix plus the 12 that follow.
            ret = ret.substring(0, prefix.length() + index);
            break;
        }

        return ret;
    }


    /**
     * SSP writes mode 4, DISABLE mode 1, and every other value, PINCODE or null, mode 2; these are
     * the codes querySecurityType reads back.
     */
    private void applySecurityType(PrinterConstants.PairingMode securityType) throws PrinterException {
        String securityTypeQuery;
        if (this.securityType == PrinterConstants.PairingMode.SSP) {
            securityTypeQuery = "AT*AGSM=4,1\r";
        } else if (this.securityType == PrinterConstants.PairingMode.DISABLE) {
            securityTypeQuery = "AT*AGSM=1,1\r";
        } else {
            securityTypeQuery = "AT*AGSM=2,1\r";
        }

        byte[] buffer = securityTypeQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    private void applyLocalName(String localName) throws PrinterException {
        // The name is wrapped in double quotes, and the characters setLocalName accepts do not
        // include the double quote.
        String localNameQuery = String.format("AT*AGLN=\"%s\",1\r", localName);

        byte[] buffer = localNameQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    private String queryLocalName() throws PrinterException {
        byte[] buffer = "AT*AGLN?\r".getBytes();
        port.write(buffer, 0, buffer.length);

        String query = readResponse("*AGLN:", 0, timeoutMillis);
        // Same quote extraction as queryPrinterName: a reply beginning *AGLN:"ABC", gives ABC.
        query = query.substring(query.indexOf("\"") + 1);

        return query.substring(0, query.indexOf("\""));
    }

    private void openPort(String portNo, String macAddress) throws PrinterException {
        port = BasePrinter.getPort(portNo, macAddress, timeoutMillis);
        // Fixed 1.5 s pause after obtaining the port, before initialize writes to it.
        SystemClock.sleep(1500);
    }

    /**
     * Waits, writes three '/' bytes, waits again, then sends AT*AILBA? and requires the prefix
     * followed by 12 characters; the reply text is discarded, so this step only proves the module
     * answers. A timeout or ERROR here makes open() fail and release the port.
     */
    private void initialize() throws PrinterException {
        if (port == null) {
            throw new PrinterException("The port is null");
        }

        SystemClock.sleep(1000);

        byte[] clearBuffer = {'/', '/', '/'};
        port.write(clearBuffer, 0, clearBuffer.length);
        SystemClock.sleep(1500);

        byte[] getLocalBtAddressString = "AT*AILBA?\r".getBytes();
        port.write(getLocalBtAddressString, 0, getLocalBtAddressString.length);
        readResponse("*AILBA:", 12, timeoutMillis);

        return;

    }

    private void applyPinCode(String pinCode) throws PrinterException {

        // Accepts 1 to 16 characters; any value setPinCode accepts (4 to 16) already meets this.
        if (pinCode.length() < 1 || pinCode.length() > 16) {
            throw new PrinterException("The length of entered pin code was invalid. Valid length is from 1 to 16.");
        }

        String pinCodeQuery = String.format("AT*AGFP=\"%s\",1\r", pinCode);

        byte[] buffer = pinCodeQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    private void applyPrinterName(String printerName) throws PrinterException{
        String timeoutQuery = "AT*ADIPS?\r";

        byte[] buffer = timeoutQuery.getBytes();
        port.write(buffer, 0, buffer.length);

        // Reads the current ADIPS line to keep everything after the quoted name. Example:
        // *ADIPS:"OLD",5 cut at the carriage return leaves ,5 after the second quote, so the
        // command becomes AT*ADIPS="NEW",5,1.
        String letter = readResponse("*ADIPS:", 0, timeoutMillis);
        letter = letter.substring(0, letter.indexOf("\r"));
        int pos1 = letter.indexOf("\"");
        letter = letter.substring(pos1+1);
        int pos2 = letter.indexOf("\"");
        letter = letter.substring(pos2+1);
        String printerNameQuery = String.format("AT*ADIPS=\"%s\"%s,1\r", printerName, letter);

        buffer = printerNameQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    private void applyAutoConnect(boolean autoConnect) throws PrinterException {
        String autoConnectQuery;

        // On writes ADDCP 0, ADNRP 1 and a filled ADWDRP record, and off writes 255, 0 and an
        // all-zero record; queryAutoConnect reads back only the first two.
        autoConnectQuery = String.format("AT*ADDCP=%s,1\r", (autoConnect)? "0" : "255");

        byte[] buffer = autoConnectQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);

        autoConnectQuery = String.format("AT*ADNRP=%s,1\r", (autoConnect)? "1" : "0");

        buffer = autoConnectQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);

        autoConnectQuery = String.format("AT*ADWDRP=%s,1\r",
                (autoConnect)? "0,0012F3112233,2,1,\"\"" : "0,000000000000,0,0,\"\"");

        buffer = autoConnectQuery.getBytes();
        port.write(buffer, 0, buffer.length);
        readResponse(null, 0, timeoutMillis);
    }

    private boolean queryAutoConnect() throws PrinterException {
        boolean dcp = false;

        String autoConnectQuery = "AT*ADDCP?\r";

        byte[] buffer = autoConnectQuery.getBytes();
        port.write(buffer, 0, buffer.length);

        String query = readResponse("*ADDCP:", 0, timeoutMillis);
        // A reply matching neither value leaves dcp false.
        if (query.startsWith("*ADDCP:0")) {
            dcp = true;
        } else if (query.startsWith("*ADDCP:255")) {
            dcp = false;
        }

        boolean nrp = false;

        autoConnectQuery = "AT*ADNRP?\r";

        buffer = autoConnectQuery.getBytes();
        port.write(buffer, 0, buffer.length);

        query = readResponse("*ADNRP:", 0, timeoutMillis);
        if (query.startsWith("*ADNRP:1")) {
            nrp = true;
        } else if (query.startsWith("*ADNRP:0")) {
            nrp = false;
        }

        // True only when ADDCP reads 0 and ADNRP reads 1, the pair that applyAutoConnect(true)
        // writes.
        return (dcp && nrp);
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler sees the branch end; the method itself never returns normally.
        throw (T) thrown;
    }
}
