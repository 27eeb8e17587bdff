/*
 * Drives a printer over a Bluetooth RFCOMM socket. connect() opens a socket to a bonded device
 * matched by name or by MAC address, and read(), write() and readStatus() call it first, so any
 * operation after close() reconnects. Options in the device spec string, parsed on each new
 * connection, choose a secure or insecure socket, flushing after writes, a byte value and a
 * connect retry timeout. Status is polled either with StarLine framing, where the packet length
 * comes from its first byte, or with ESC/POS, where three separate replies are merged into one
 * PrinterStatus. The socket, streams and option flags are instance state shared by all these
 * methods.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bluetooth Printer Class
 */
class BluetoothPrinter extends BasePrinter {
    /**
     * Static, so one list and one ESC buffer are shared by every BluetoothPrinter instance.
     */
    private static Vector  cachedList    = new Vector();
    private final  String tag            = "";
    private static byte[] lastEscBuffer = null;

    /**
     * Timeouts are in milliseconds; readStatus, readModelInfo and parseOptions each raise
     * timeoutMillis to at least 10000 before using it.
     */
    private int     timeoutMillis;
    private int     savedTimeout;
    private int     originalTimeout;
    /**
     * True selects the standard secure RFCOMM socket; false selects the insecure one created by
     * reflection.
     */
    private boolean portable             = false;
    /**
     * Chooses the polling scheme in readStatus; any value other than StarLine or ESCPOS leaves
     * readStatus returning null.
     */
    private String  protocol             = "StarLine";
    private String  modelName            = "";
    private String  firmwareVersion      = "";
    /**
     * The first three characters are a prefix; the remainder from index 3 is matched against
     * bonded device names or MAC addresses, and a length of exactly 3 triggers an automatic
     * lookup.
     */
    private String  address;

    private String deviceSpec;
    /**
     * Set by parseOptions when a connect timeout other than -1 was obtained; it selects the
     * retrying branch of connect().
     */
    private boolean deviceFound          = false;
    private int     connectTimeout       = 0;

    /**
     * A non-null socket means connected; connect() returns at once while it is set.
     */
    private BluetoothSocket socket = null;
    private OutputStream output;
    private InputStream  input;

    private boolean flushAfterWrite;
    /**
     * Stays -1 until parseOptions finds a value in the range 0..255.
     */
    private int     parsedValue          = -1;

    /**
     * Connects immediately, so construction fails with PrinterException when no matching device
     * can be opened.
     */
    BluetoothPrinter(String deviceAddress, String deviceSpec, int timeout) throws PrinterException {
        address = deviceAddress;
        this.deviceSpec = deviceSpec;

        timeoutMillis = timeout;
        savedTimeout = timeout;
        originalTimeout = timeout;

        connect();
    }

    /**
     * Addresses shorter than 3 characters return false before substring(0, 3), which would
     * otherwise throw StringIndexOutOfBoundsException.
     */
    static boolean hasPrefix(String deviceAddress) {
        boolean result = false;

        if(deviceAddress.length() < 3) return false;
        if(deviceAddress.substring(0, 3).equalsIgnoreCase("")){
            result = true;
        }
        return result;
    }

    /**
     * Two-stage match: the first pattern locates the option text, then the first run of decimal
     * digits inside it is parsed; the number is returned only if it is at most 255, so digits 300
     * give -1.
     */
    private static int parseByteValue(String optionValueString) {
        int result = -1;

        String pattern = "";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(optionValueString);

        if(matcher.find()){

            String byteString = matcher.group();

            pattern = "[0-9]+";
            Pattern numberPattern = Pattern.compile(pattern);
            Matcher numberMatcher = numberPattern.matcher(byteString);

            if(numberMatcher.find())
                if(255 >= (result = Integer.parseInt(numberMatcher.group()))){
                    return result;
                }
        }

        return  -1;
    }

    private PrinterStatus readStatus() throws PrinterException {
        PrinterStatus status = null;

        try {
            connect();

            if ( "StarLine".equals(protocol) ) {
                write(new byte[] {}, 0, 9);

                // Waits at least 10 s whatever the configured timeout; 3000 becomes 10000, while
                // 15000 stays 15000.
                long timeout = (timeoutMillis > 10000)?timeoutMillis:10000;
                long timeStart = System.currentTimeMillis();
                status = new PrinterStatus();
                // Sized like status.raw so a complete packet always fits before it is copied
                // across.
                byte[] buffer = new byte[status.raw.length];

                int offset = 0;
                int responseLen = 0;
                int packetLen = 0;

                boolean loopPrev = false;
                boolean readable = false;

                while (true) {

                    // 규칙적으로 응답읽기를 위해 sleep(100)을 함
                    Thread.sleep(100);

                    // read() returns 0 when nothing is available, so on an idle poll responseLen
                    // equals offset; new bytes are appended after those already held.
                    responseLen = offset+read(buffer, offset, buffer.length-offset);

                    if(offset == responseLen)
                        readable = false;
                    else
                        readable = true;

                    // The expected packet length is derived from the first byte; 0 means that byte
                    // is not a recognised packet header.
                    if(responseLen != 0)
                        packetLen = HexUtils.packetLength(buffer[0]);

                    // 15 bytes is both the tail kept while no header is recognised and the widest
                    // window scanned for a packet start.
                    int startOffset = 15;

                    // keep only the last 15 bytes while no packet length is recognised
                    if(packetLen == 0 && startOffset < responseLen) {
                        // With 20 bytes held, responseLen drops to 5, bytes 5..19 move to 0..14
                        // and responseLen becomes 15.
                        responseLen -= startOffset;
                        System.arraycopy(buffer, responseLen, buffer, 0, startOffset);
                        responseLen = startOffset;
                    }

                    // no new data since the last read: search the tail for a packet start
                    if(packetLen == 0 && readable == false && loopPrev) {
                        // Tries windows from 15 down to 1 and accepts the first position whose
                        // header byte declares exactly the length of the remaining tail, that is a
                        // packet ending at the last byte received.
                        for(; startOffset > 0; startOffset--){
                            if(((responseLen-startOffset) >= 0) && (startOffset == HexUtils.packetLength(buffer[responseLen-startOffset]))){
                                System.arraycopy(buffer, responseLen-startOffset, buffer, 0, startOffset);
                                packetLen = startOffset;
                                responseLen = packetLen;
                                break;
                            }
                        }
                    }

                    // Completes once at least a whole packet is buffered; only packetLen bytes are
                    // copied, so any surplus is dropped.
                    if ((packetLen !=0) &&(packetLen <= responseLen)) {
                        System.arraycopy(buffer, 0, status.raw, 0, packetLen);
                        status.rawLength =packetLen;

                        // Replies shorter than 7 bytes are kept raw without decoding status flags.
                        if(status.rawLength >= 7) HexUtils.decodeStatus(status);


                        break;
                    }

                    // Checked only after a poll that did not finish a packet, so a packet arriving
                    // just before expiry is still accepted.
                    if (System.currentTimeMillis() - timeStart > timeout) {
                        throw new PrinterException("There was no response of the device within the timeout period.");
                    }

                    // loopPrev holds whether the previous poll delivered data, so the tail scan
                    // runs only on the first quiet poll after data arrived.
                    loopPrev = readable;
                    offset = responseLen;
                }
            } else if ( "ESCPOS".equals(protocol) ) {
                byte[] cmdBuff = new byte[]{};
                boolean bCoverOpenFlag    = false;
                boolean bPaperEmptyFlag   = false;

                write(cmdBuff, 0, 9);

                // Each query gets its own readResponse, which replaces status, so every flag read
                // from an earlier reply is saved in a local flag.
                status = readResponse();

                if(status.rawLength >= 1){
                    // The first reply supplies the cover-open state.
                    HexUtils.decodeFlag(status, "CoverOpen");
                    bCoverOpenFlag = status.coverOpen;
                }

                try {
                    // A 100 ms pause separates the queries; an interrupt only shortens it.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }

                write(cmdBuff, 0, 9);

                status = readResponse();


                if(status.rawLength >= 1){
                    // The second reply supplies paper-empty, and the earlier cover-open state is
                    // carried into this new status object.
                    HexUtils.decodeFlag(status, "PaperEmpty");
                    bPaperEmptyFlag = status.paperEmpty;

                    if(bCoverOpenFlag)
                        status.coverOpen = true;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }

                write(cmdBuff, 0, 9);

                status = readResponse();


                if(status.rawLength >= 1){
                    // The third reply supplies the online and drawer state, then the two saved
                    // flags are applied again to this final status.
                    HexUtils.decodeFlag(status, "Online/CashDrawer");

                    // Every branch leaves coverOpen equal to bCoverOpenFlag and paperEmpty equal
                    // to bPaperEmptyFlag; cover false with paper true reaches the last branch.
                    if(bCoverOpenFlag && bPaperEmptyFlag) {
                        status.coverOpen = true;
                        status.paperEmpty = true;
                    } else if(bCoverOpenFlag || !bPaperEmptyFlag) {
                        if(bCoverOpenFlag && !bPaperEmptyFlag) {
                            status.coverOpen = true;
                        } else {
                            status.coverOpen = false;
                        }
                        status.paperEmpty = false;
                    } else {
                        status.coverOpen = false;
                        status.paperEmpty = true;
                    }
                }
            }
        } catch(InterruptedException e) {
            // An interrupted poll sleep becomes PrinterException; a caught PrinterException is
            // rethrown as a new one with the same message.
            throw new PrinterException(e.getMessage());
        } catch(PrinterException e) {
            throw new PrinterException(e.getMessage());
        }

        return status;
    }



    /**
     * Upper-cases the MAC address and accepts it when it starts with any of six prefixes; connect,
     * listDevices and findPrinterAddress use it to filter bonded devices.
     */
    private static boolean isPrinterAddress(String deviceAddress) {
        deviceAddress = deviceAddress.toUpperCase();
        if( deviceAddress.startsWith("")  || deviceAddress.startsWith("")  || deviceAddress.startsWith("") ||
            deviceAddress.startsWith("")  || deviceAddress.startsWith("") || deviceAddress.startsWith(""))
            return true;
        return false;
    }


    /**
     * Open port
     * @throws PrinterException
     */
    private void connect() throws PrinterException {
        // Only a null socket leads to option parsing and a new connection, which lets every I/O
        // method call this before each operation.
        if (socket != null)
            return;
        try {
            // Options are parsed first because they decide the socket type and whether the retry
            // branch below is taken.
            parseOptions();

            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (btAdapter == null) {
                throw new PrinterException("No bluetooth adapter found");
            }
            // without a connect timeout, try to connect only once
            if(deviceFound == false){
                if (btAdapter.getState() != BluetoothAdapter.STATE_ON) {
                    throw new PrinterException("bluetooth adapter is off");
                } else {
                    // An address of exactly three characters has no device part, so
                    // findPrinterAddress replaces it before the lookup.
                    if (address.length() == 3)
                        findPrinterAddress();

                    // The first toArray only supplies the size for the typed array built next.
                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                    Object[] list = pairedDevices.toArray();
                    BluetoothDevice[] pairedlist = pairedDevices.toArray(new BluetoothDevice[list.length]);
                    BluetoothDevice btDevice = null;

                    // Name matching comes first: the text after the prefix must equal a bonded
                    // device's name, and that device's MAC must also pass isPrinterAddress.
                    for (int i = 0; i < pairedlist.length; i++) {
                        if( pairedlist[i].getName().equals(address.substring(3)) == true &&
                                BluetoothPrinter.isPrinterAddress(pairedlist[i].getAddress()) == true ){
                            btDevice = pairedlist[i];
                            break;
                        }
                    }

                    // Address matching runs only when no name matched and the remainder is a valid
                    // MAC string; checkBluetoothAddress requires upper-case hex with colons, so a
                    // lower-case MAC never reaches this loop.
                    if(btDevice == null  &&
                            (true == BluetoothAdapter.checkBluetoothAddress(address.substring(3)))){
                        for (int i = 0; i < pairedlist.length; i++) {
                            if( pairedlist[i].getAddress().equals(address.substring(3)) == true  &&
                                    BluetoothPrinter.isPrinterAddress(pairedlist[i].getAddress()) == true ){
                                btDevice = pairedlist[i];
                                break;
                            }
                        }
                    }

                    if( btDevice != null ) {
                        // The insecure factory is looked up by reflection, so a platform lacking
                        // it raises NoSuchMethodException, which is reported below.
                        socket = portable ?
                                btDevice.createRfcommSocketToServiceRecord(UUID.fromString("")) :
                                (BluetoothSocket)btDevice.getClass().getMethod("createInsecureRfcommSocketToServiceRecord",UUID.class).invoke(btDevice,UUID.fromString(""));

                        // Discovery is cancelled before connecting because an ongoing inquiry
                        // slows connection setup.
                        if(btAdapter.isDiscovering())
                            btAdapter.cancelDiscovery();
                        socket.connect();
                        Thread.sleep(100);

                        output = socket.getOutputStream();
                        input = socket.getInputStream();
                    } else {
                        // Reached when no bonded device matched by name or by address.
                        throw new PrinterException("Cannot find printer");
                    }
                }

            }
            else{// retry until the connect timeout elapses
                // timeStart marks the first attempt; connectTimeout from parseOptions bounds the
                // total time spent retrying.
                long timeStart = System.currentTimeMillis();

                while (true) {
                    // These are reset on each attempt and describe the last failure in the final
                    // exception message.
                    boolean bConnected = true;
                    String exceptionClassName = "Exception Class";
                    String exceptionMessage = "Exception Message";


                    try {
                        // Adapter problems throw AdapterException, which is caught below so the
                        // loop retries instead of failing at once.
                        if (btAdapter.getState() != BluetoothAdapter.STATE_ON) {
                            throw new AdapterException("Adapter failed: "+"code 001");

                        } else if(!btAdapter.isEnabled()) {
                            throw new AdapterException("Adapter failed: "+"code 002");

                        } else {
                            if (address.length() == 3)
                                findPrinterAddress();

                            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                            Object[] list = pairedDevices.toArray();
                            BluetoothDevice[] pairedlist = pairedDevices.toArray(new BluetoothDevice[list.length]);
                            BluetoothDevice btDevice = null;

                            for (int i = 0; i < pairedlist.length; i++) {
                                if( pairedlist[i].getName().equals(address.substring(3)) == true &&
                                        BluetoothPrinter.isPrinterAddress(pairedlist[i].getAddress()) == true ){
                                    btDevice = pairedlist[i];
                                    break;
                                }
                            }

                            if(btDevice == null  &&
                                    (true == BluetoothAdapter.checkBluetoothAddress(address.substring(3)))){
                                for (int i = 0; i < pairedlist.length; i++) {
                                    if( pairedlist[i].getAddress().equals(address.substring(3)) == true  &&
                                            BluetoothPrinter.isPrinterAddress(pairedlist[i].getAddress()) == true ){
                                        btDevice = pairedlist[i];
                                        break;
                                    }
                                }
                            }
                            if( btDevice != null ) {
                                socket = portable ?
                                        btDevice.createRfcommSocketToServiceRecord(UUID.fromString("")) :
                                        (BluetoothSocket)btDevice.getClass().getMethod("createInsecureRfcommSocketToServiceRecord",UUID.class).invoke(btDevice,UUID.fromString(""));

                                if(btAdapter.isDiscovering())
                                    btAdapter.cancelDiscovery();
                                socket.connect();
                                Thread.sleep(100);

                                output = socket.getOutputStream();
                                input = socket.getInputStream();

                                break;
                            } else {
                                // This PrinterException is not caught inside the loop, so a
                                // missing device fails immediately rather than being retried.
                                throw new PrinterException("Cannot find printer");
                            }

                        }
                    } catch(AdapterException e) {
                        exceptionClassName = e.getClass().toString();
                        exceptionMessage = e.getMessage();
                        bConnected = false;

                    } catch(IOException e) {
                        exceptionClassName = e.getClass().toString();
                        exceptionMessage = e.getMessage();

                        // The half-open socket is closed and all three fields are cleared so the
                        // next attempt starts fresh.
                        socket.close();
                        socket = null;
                        output = null;
                        input = null;

                        bConnected = false;
                    }


                    // After a failure, retries every 500 ms until more than connectTimeout ms have
                    // passed since the first attempt; with 10000 that is at most about 21
                    // attempts, fewer when connect itself blocks.
                    if (!bConnected && (System.currentTimeMillis() - timeStart > connectTimeout)) {
                        throw new PrinterException("Failed to connect port within the timeout period." +
                                                    exceptionClassName + " : " + exceptionMessage
                                                    );
                    } else {
                        Thread.sleep(500);
                    }
                }
            }
        } catch(PrinterException e) {
            // PrinterException passes through unchanged; the other handlers clear socket so the
            // next call tries again, and wrap the cause's message.
            throw e;
        } catch (IOException e) {
            socket = null;
            e.printStackTrace();
            throw new PrinterException(e.getMessage());
        } catch(SecurityException e) {
            socket = null;
            throw new PrinterException(e.getMessage());
        } catch(NoSuchMethodException e) {
              socket = null;
            throw new PrinterException("Need android version 3.1 to use unsecure method");
        } catch(IllegalArgumentException e) {
              socket = null;
            throw new PrinterException(e.getMessage());
        } catch(IllegalAccessException e) {
              socket = null;
            throw new PrinterException(e.getMessage());
        } catch(InvocationTargetException e) {
              socket = null;
            throw new PrinterException(e.getMessage());
        } catch(InterruptedException e) {

        }
    }

    /**
     * Flags are only ever set here, except portable, which the PORTABLE form can also turn off, so
     * values from an earlier parse carry over to a reconnect.
     */
    private void parseOptions() {
        // Upper-cases with Locale.US so the check does not depend on the device locale, such as
        // the Turkish dotless i.
        boolean	checkPortable = deviceSpec.toUpperCase(Locale.US).contains("PORTABLE");

        if ( checkPortable == true) {
            String[] strArray;

            // In this form, options are separated by semicolons and each one-character token is a
            // flag.
            strArray = deviceSpec.split(";");

            portable = true;
            // single-character options may enable flushing or turn the portable mode off again
            for (String s : strArray) {
                if (s.length() == 1) {
                    if (s.equals("")) {
                        flushAfterWrite = true;
                    } else if (s.equals("")) {
                        portable = false;
                    }
                }
            }
        } else {
            if ( deviceSpec.contains(";") ){
                String optionKey;

                // Everything after the first ';' is searched for substrings, so the order of the
                // options does not matter.
                optionKey = deviceSpec.substring(deviceSpec.indexOf(';') + 1);

                if( optionKey.contains("")){
                    flushAfterWrite = true;
                }

                if( optionKey.contains("") ) {
                    portable = true;
                }

                if( optionKey.contains("") ) {
                    parsedValue = parseByteValue(optionKey);
                }

            }
	}

        // The default passed to HexUtils.parseTimeout with deviceSpec is at least 10000 ms.
        int timeout10s = ( timeoutMillis > 10000 )?timeoutMillis:10000;

        connectTimeout = HexUtils.parseTimeout(deviceSpec, timeout10s);
        // A result of -1 selects the single-attempt branch of connect(); any other value enables
        // retrying for that many milliseconds.
        deviceFound = (connectTimeout != -1)?true:false;
    }

    /**
     * After 100 ms it takes whatever is available in one read, so a slow reply comes back with
     * rawLength 0.
     */
    private PrinterStatus readResponse() throws PrinterException {
        PrinterStatus status = new PrinterStatus();

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }

        status.rawLength = read(status.raw, 0, status.raw.length);


        // A reply of 8 or more bytes that contains a 0x1B byte is kept in lastEscBuffer.
        if(status.rawLength >= 8){
            for(int i = 0; i < status.rawLength; i++ ) {
                if(0x1B == status.raw[i]) {
                    lastEscBuffer = status.raw;
                    break;
                }
            }

            // Skips each 0x1B together with the 7 bytes after it, then takes the first other byte
            // with both 0x12 bits set as a one-byte result; 1B plus 7 bytes then 0x16 yields raw
            // {0x16}.
            if(status.rawLength > 8) {
                for(int i = 0; i < status.rawLength; i++ ) {
                    if(0x1B == status.raw[i]) {
                        i+= 7;
                    } else if(0x12 == (0x12 & status.raw[i])) {
                        byte[] lastBuffer= new byte[1];

                        lastBuffer[0] = status.raw[i];
                        status.raw = lastBuffer;
                        status.rawLength = 1;

                        break;
                    }
                }
            }
        }

        return status;
    }

    /**
     * Sends the info request, then every 50 ms appends reads to a 128-byte buffer until
     * HexUtils.parseFrame returns a frame or at least 10 s pass.
     */
    private void readModelInfo() throws PrinterException {
        byte[] cmdBuff = new byte[]{};

        try {
            write(cmdBuff, 0, 5);
        } catch(PrinterException e) {
            throw new PrinterException(e.getMessage());
        }

        long interval = (timeoutMillis > 10000)?timeoutMillis:10000;
        long timeStart = System.currentTimeMillis();

        byte[] modelResponse = null;
        byte[] buffer = new byte[1024/8];
        byte[] headBuffer = new byte[]{};
        byte[] lastBuffer = new byte[]{0x0A, 0x00};

        int i = 0;
        int remain = buffer.length;

        // If the buffer fills to 128 bytes without a frame, the loop ends and the null check below
        // reports a parse failure.
        while (i < buffer.length)
        {
            try {
                // Parsing starts once 6 bytes have arrived, and each attempt reparses everything
                // received so far from the beginning.
                if((i+= read(buffer, i, remain)) >= 6) {
                    byte[] ret = new byte[i];
                    System.arraycopy(buffer, 0, ret, 0, ret.length);
                    modelResponse = HexUtils.parseFrame(ret, headBuffer, lastBuffer);
                }

                if (modelResponse != null) break;

                remain = buffer.length - i;

                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) { }

                if (System.currentTimeMillis() - timeStart > interval) {
                    // Converted to PrinterException by the catch below.
                    throw new TimeoutException("There was no response of the device within the timeout period.");
                }
            } catch (TimeoutException e) {
                throw new PrinterException(e.getMessage());
            } catch(PrinterException e) {
                throw new PrinterException(e.getMessage());
            }
        }

        if (modelResponse == null) {
            throw new PrinterException("Failed to parse model and version");
        }

        // A key missing from the map leaves modelName or firmwareVersion null.
        Map info = HexUtils.parseInfo(modelResponse);

        modelName = (String)info.get(HexUtils.InfoKey.MODEL_NAME.toString());
        firmwareVersion = (String)info.get(HexUtils.InfoKey.FW_VERSION.toString());
    }

    /**
     * Lets the retry loop in connect() tell adapter-state failures apart from other errors and
     * keep trying.
     */
    class AdapterException extends Exception {
        AdapterException(String message) {
            super(message);
        }
    }

    /**
     * An absent or disabled adapter yields an empty list; a non-empty address, which then needs at
     * least 3 characters, keeps only entries whose port name after its first three characters
     * starts with the address text after its prefix, ignoring case.
     */
    public static ArrayList listDevices(String address)  {
        ArrayList devices = new ArrayList();
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        if (btAdapter != null && btAdapter.isEnabled()) {
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if(isPrinterAddress(device.getAddress()) == true) {
                        devices.add(new DeviceInfo("" + device.getName(), device.getAddress(), "", ""));
                    }
                }
            }
        }

        if (!address.equals("")) {
            ArrayList filtered = new ArrayList();
            String devName =  address.substring(3).toUpperCase();

            for(DeviceInfo dev : (ArrayList<DeviceInfo>)devices) {
                if(dev.getPortName().substring(3).toUpperCase().startsWith(devName)) {
                    filtered.add(dev);
                }
            }

            devices = filtered;
        }

        return devices;
    }

    /**
     * Picks the first bonded device whose MAC passes isPrinterAddress, in the set's iteration
     * order, and stores tag plus that MAC in address; it throws if none qualifies.
     */
    private void findPrinterAddress() throws PrinterException {
        int i;
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();

        Object[] list = pairedDevices.toArray();
        BluetoothDevice[] pairedlist = pairedDevices.toArray(new BluetoothDevice[list.length]);

        for (i = 0; i < pairedlist.length; i++) {
            String deviceAddress = pairedlist[i].getAddress();
            if (isPrinterAddress(deviceAddress) == true) {
                address = tag + deviceAddress;
                return;
            }
        }

        throw new PrinterException("Cannot find bluetooth printer");
    }

    /**
     * Close opened port
     * @throws PrinterException
     */

    @Override
    protected void close() throws PrinterException {
        // Nothing to do when no connection is open.
        if (socket == null) {
            return;
        }

        try {
            // Streams are closed before the socket; on IOException socket is cleared and the error
            // wrapped.
            output.close();
            input.close();
            socket.close();
        } catch (IOException e) {
                         socket = null;

            throw new PrinterException(e.getMessage());
        }
                    // socket is set to null only after the 500 ms pause completes, which makes the
                    // next read or write reconnect.
                    try {
                        Thread.sleep(500);
                             socket = null;
                     } catch (InterruptedException e) {}
    }

    /**
     * Implementation of subclassed method to read bytes from printer.
     * @param buff - Destination byte array
     * @param offset - Offset to start writing to in response byte array
     * @param size - Maximum number of bytes this method should read
     * @return Number of bytes actually read. Return 0 if there is no data available to read
     * @throws PrinterException
     *
     */
    @Override
    public int read(byte[] buff, int offset, int size) throws PrinterException {
        try {
            // Calling connect() first lets a read on a closed port reopen it.
            connect();

            // Checking available() avoids blocking: with no buffered bytes it returns 0 at once,
            // which the polling loops in readStatus and readModelInfo rely on.
            int available = input.available();
            if (available == 0) {
                return 0;
            }

            int bytes = input.read(buff, offset, size);
            // End of stream (-1) is also reported as 0.
            return (bytes != -1)?bytes:0;

        } catch (IOException e) {
            throw new PrinterException("Failed to read");
        }
    }

    /**
     * Implementation of subclassed method to write bytes to printer.
     * Data longer than 1024 bytes is written in chunks of 1024 bytes.
     * @param buff - Data to write
     * @param offset - From which part of buff to write the data
     * @param size - Number of bytes to write from buff
     * @throws PrinterException
     */
    @Override
    public void write(byte[] buff, int offset, int size) throws PrinterException {
        try {
            int remain = 0;
            int written = 0;
            int send = 1024;

            connect();

            // Sizes above 1024 go out in 1024-byte chunks, the last shrinking to what remains;
            // size 2500 sends 1024, 1024 and 452, and a size of exactly 1024 takes the single
            // write below.
            if( send < size ) {
                remain = size;

                while(written < size) {
                    output.write(buff, offset, send);

                    offset   += send;
                    written  += send;
                    remain   -= send;

                    if(remain < send)
                        send = remain;
                    try {
                        // A zero sleep between chunks only gives other threads a chance to run.
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                output.write(buff, offset, size);
            }

            // Flushes only when an option enabled it.
            if(flushAfterWrite){
                output.flush();
            }
        } catch (IOException e) {
            throw new PrinterException("failed to write");
        }
    }


    /**
     * Returns the model name and firmware version of the printer.
     * Throws PrinterException if the printer is offline.
     */
    @Override
    public Map getModelInfo() throws PrinterException {

        // Status is read first so an offline printer fails before the info request is sent.
        PrinterStatus status = readStatus();

        if(status.offline) {
            throw new PrinterException("printer is offline.");
        }

        Map info = new HashMap();

        readModelInfo();

        info.put("ModelName", modelName);
        info.put("FirmwareVersion", firmwareVersion);

        return info;
    }


    /**
     * Opens the connection if needed, because readStatus calls connect() first.
     */
    @Override
    public PrinterStatus getStatus() throws PrinterException {
        return this.readStatus();
    }
}
