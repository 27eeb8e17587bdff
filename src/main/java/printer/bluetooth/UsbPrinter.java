/*
 * Drives a USB printer through the Android USB host API: the constructor stores the address and
 * calls open, which parses the address, picks a device, finds its bulk endpoints, checks
 * permission and claims interface 0. Addresses are either a 1-based position among matching
 * devices ("USB:2") or an identifier matched by findDeviceBySerial ("USB:SN:12345678", "USB:1-5"),
 * which are the same forms listPrinters produces. read, write and getStatus each call open first,
 * so after close nulls usbDevice the next I/O call reconnects. The protocol string chosen in open
 * decides which status exchange getStatus runs, and skipModelQuery decides whether getModelInfo
 * queries the printer at all.
 */
package printer.bluetooth;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Class version for USB printing.
 */
class UsbPrinter extends BasePrinter {

    /**
     * USB product ids (vendor class).
     */
    private static final int[] vendorProductIds = {
            0x0002,
            0x0004,
            0x0006,
            0x000a,
            0x000c,
            0x000e,
    };

    /**
     * USB product ids (printer class).
     */
    private static final int[] printerProductIds = {};

    /**
     * Static, so every instance and the static helpers share it; each constructor overwrites it,
     * and open and the permission checks use whichever context was stored last.
     */
    private static Context appContext;

    private static Context enumContext;

    /**
     * Set in open from the model string: "ESCPOS" when the model contains that text
     * (case-insensitive), otherwise "StarLine". getStatus branches on it.
     */
    private String protocol = "StarLine";

    /**
     * Filled by readFirmwareInfo. getModelInfo resets it and firmwareVersion to "" when
     * skipModelQuery is set.
     */
    private String modelName = "";

    private String firmwareVersion = "";

    private UsbManager usbManager;

    private UsbDevice usbDevice;

    private UsbInterface usbInterface;

    private UsbEndpoint inEndpoint;

    private UsbEndpoint outEndpoint;

    private UsbDeviceConnection connection;

    /**
     * Set by the find methods: true when the device matched the vendor product table and false
     * when it matched the printer table. It decides whether claimInterface forces the claim and
     * whether read asks the device by control transfer before a bulk read.
     */
    private boolean vendorMode;

    private String address;

    private String model;

    private int timeout;

    private int initialTimeout;

    private int currentTimeout;

    /**
     * Set in open from the device descriptor for some product ids; when true, getModelInfo returns
     * empty strings without sending a query.
     */
    private boolean skipModelQuery = false;

    /**
     * Derived from the address prefix in open; it limits which product id tables the find methods
     * search.
     */
    private enum ConnectionType {
        PRINTER, VENDOR, EITHER
    }

    private ConnectionType connectionType;

    /***
     * Constructor.
     *
     * @param address The interface address.
     * @param model The model.
     * @param timeout The communication timeout (milliseconds).
     * @param context The Android Context.
     * @throws PrinterException
     */
    UsbPrinter(String address, String model, int timeout, Context context) throws PrinterException {
        this.address = address;
        this.model = model;
        this.timeout = timeout;
        this.initialTimeout = timeout;
        this.currentTimeout = timeout;
        // The static field is written here, so constructing a second printer changes the context
        // used by the first.
        appContext = context;
        // open returns at once when usbDevice is non-null, so it must start out null for the first
        // open to run.
        this.usbDevice = null;
        open();
    }

    /**
     * Returns the index-th device (1-based) whose product id appears in an allowed table, counting
     * devices in device_list order and skipping other vendor ids. For example, with index 2 and
     * two matching devices with product ids 0x0004 then 0x000a, the first raises count to 1, the
     * second to 2, and the second is returned with vendorMode true. device_list comes from a
     * HashMap key set, so that order is not guaranteed to follow plug order.
     */
    private UsbDevice findDeviceByIndex (int index, String[] device_list, HashMap<String, UsbDevice> devices) {
        int count = 0;
        int i, j;
        UsbDevice device;
        for (i = 0; i < device_list.length; i++) {
            device = devices.get(device_list[i]);
            if (device.getVendorId() != 0x0519) {
                continue;
            }
            /* PRINTER or EITHER */
            if (connectionType == ConnectionType.EITHER || connectionType == ConnectionType.PRINTER) {
                for (j = 0; j < printerProductIds.length; j++) {
                    if (printerProductIds[j] == device.getProductId()) {
                        count++;
                    }
                    // The check runs after each comparison, so the device is returned as soon as
                    // the running count reaches index; count starts at 0 and index is at least 1
                    // here.
                    if (count == index) {
                        vendorMode = false;
                        return device;
                    }
                }
            }
            /* VENDOR or EITHER */
            if (connectionType == ConnectionType.EITHER || connectionType == ConnectionType.VENDOR) {
                for (j = 0; j < vendorProductIds.length; j++) {
                    if (vendorProductIds[j] == device.getProductId()) {
                        count++;
                    }
                    if (count == index) {
                        vendorMode = true;
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Permission is checked before the serial is read, and devices with no interfaces are skipped.
     * A device matches if its serial equals the identifier minus its first three characters, its
     * serial equals the whole identifier, or its bus-device address equals the identifier. The
     * first match in device_list order wins.
     */
    private UsbDevice findDeviceBySerial (String serial, String[] device_list, HashMap<String, UsbDevice> devices) {
        int i, j;
        String device_serial;
        String device_name;
        UsbDevice device;
        for (i = 0; i < device_list.length; i++) {
            device = devices.get(device_list[i]);
            if (device.getVendorId() != 0x0519) {
                continue;
            }
            /* PRINTER or EITHER */
            if (connectionType == ConnectionType.EITHER || connectionType == ConnectionType.PRINTER) {
                for (j = 0; j < printerProductIds.length; j++) {
                    if (printerProductIds[j] == device.getProductId()) {
                        if (checkPermission(appContext, device) && 0 < device.getInterfaceCount()) {
                            device_serial = getValidSerial(device);
                            device_name = usbPathToAddress(device.getDeviceName());
                            // Handles the "SN:" form built by listPrinters: "USB:SN:12345678"
                            // reaches here as "SN:12345678", and substring(3) gives "12345678". A
                            // null device_serial makes all three equals checks false.
                            if (serial.substring(3).equals(device_serial)) {
                                vendorMode = false;
                                return device;
                            }
                            if (serial.equals(device_serial)) {
                                vendorMode = false;
                                return device;
                            }
                            if (serial.equals(device_name)) {
                                vendorMode = false;
                                return device;
                            }
                        }
                    }
                }
            }
            /* VENDOR or EITHER */
            if (connectionType == ConnectionType.EITHER || connectionType == ConnectionType.VENDOR) {
                for (j = 0; j < vendorProductIds.length; j++) {
                    if (vendorProductIds[j] == device.getProductId()) {
                        if (checkPermission(appContext, device) && 0 < device.getInterfaceCount()) {
                            device_serial = getValidSerial(device);
                            device_name = usbPathToAddress(device.getDeviceName());
                            // Same three comparisons as the printer table above, but a match sets
                            // vendorMode true.
                            if (serial.substring(3).equals(device_serial)) {
                                vendorMode = true;
                                return device;
                            }
                            if (serial.equals(device_serial)) {
                                vendorMode = true;
                                return device;
                            }
                            if (serial.equals(device_name)) {
                                vendorMode = true;
                                return device;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Check serial number to confirm.
     *
     * @param device The UsbDevice instance.
     *
     * @return Serial number. If not available, return null .
     */
    private static String getValidSerial(UsbDevice device) {
        // Serials shorter than 8 characters count as absent, so listPrinters falls back to the
        // bus-device address and hasDuplicateSerial ignores the device.
        String serial = device.getSerialNumber();
        if (serial == null) {
            return null;
        }
        if (8 > serial.length()){
            return null;
        }
        return serial;
    }

    /**
     * Check of permissions to confirm.
     *
     * @return true if permission has been granted.
     */
    private boolean checkPermission(Context context, UsbDevice device) {
        // The second argument to AccessoryChecker is 20000 below API 26 and 10000 from API 26 on;
        // the result is the checker's answer for this device.
        int waitMillis = 20000;
        if (Build.VERSION.SDK_INT >= 26) {
            waitMillis = 10000;
        }

        AccessoryChecker checker = new AccessoryChecker(context, waitMillis);
        return(checker.checkDevice(device));
    }

    /**
     * Open USB device.
     *
     * @throws PrinterException When error occurred in USB connection.
     */
    private void open() throws PrinterException {
        // Makes open idempotent: while a device is held, the calls from read, write and getStatus
        // do nothing.
        if (null != this.usbDevice) {
            return;
        }

        int deviceNumber = 1;
        String parsedSerial = "";
        // "USB:" selects EITHER and "USBVEN:" selects VENDOR; "USBVEN:" does not start with "USB:"
        // because its fourth character is 'V'.
        String address_upper = this.address.toUpperCase();
        if (address_upper.startsWith("USB:")) {
            this.connectionType = ConnectionType.EITHER;
        } else if (address_upper.startsWith("USBVEN:")) {
            this.connectionType = ConnectionType.VENDOR;
        } else if (address_upper.startsWith("")) {
            this.connectionType = ConnectionType.PRINTER;
        }

        // Runs before any device is chosen, so a duplicated serial fails the open even when the
        // address is a numeric index.
        if (hasDuplicateSerial(appContext)) {
            throw new PrinterException("USB serial number is duplicated.");
        }

        // The identifier is everything after the first colon. "USB:2" gives deviceNumber 2;
        // "USB:SN:12345678" is non-numeric, so deviceNumber becomes 0 and the identifier is kept
        // as parsedSerial; "USB:" with nothing after the colon leaves deviceNumber at 1, the first
        // matching device.
        int index = this.address.indexOf(":") + 1;
        String address_identifier = "";
        int address_length = this.address.length();
        if (address_length > index) {
            address_identifier = this.address.substring(index);
            try {
                if (isNumeric(address_identifier)) {
                    deviceNumber = Integer.parseInt(address_identifier);
                } else {
                    deviceNumber = 0;
                }
                if (0 == deviceNumber) {
                    parsedSerial = address_identifier;
                }
            } catch (NumberFormatException ex) {
                deviceNumber = 1;
            }
        }

        if (this.model.toUpperCase(Locale.US).contains("ESCPOS")) {
            this.protocol = "ESCPOS";
        } else {
            this.protocol = "StarLine";
        }

        this.usbManager = (UsbManager) appContext.getSystemService(Context.USB_SERVICE);
        // The map is keyed by device path name; an empty map fails the open before any search.
        HashMap<String, UsbDevice> devices = this.usbManager.getDeviceList();
        if (devices.isEmpty()) {
            throw new PrinterException("Cannot find printer");
        }

        Set<String> keys = devices.keySet();
        String[] device_list = new String[keys.size()];
        keys.toArray(device_list);

        // A positive number means selection by position; 0 means selection by serial or address.
        if (0 < deviceNumber) {
            this.usbDevice = findDeviceByIndex(deviceNumber, device_list, devices);
        } else {
            this.usbDevice = findDeviceBySerial(parsedSerial, device_list, devices);
        }

        if (null == this.usbDevice) {
            throw new PrinterException("Cannot find star micronics printer");
        }

        if (0 == this.usbDevice.getInterfaceCount()) {
            throw new PrinterException("Cannot find printer");
        }
        // Only interface 0 is used. If it has several endpoints in one direction, the last one in
        // endpoint order is kept.
        this.usbInterface = this.usbDevice.getInterface(0);

        for (int i = 0; i < usbInterface.getEndpointCount(); ++i) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                inEndpoint = endpoint;
            } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                outEndpoint = endpoint;
            }
        }

        if (null == inEndpoint || null == outEndpoint) {
            throw new PrinterException("Missing usb endpiont");
        }

        // The checker's result is discarded; UsbManager.hasPermission decides. usbDevice is
        // cleared on denial so the next open retries instead of returning early.
        checkPermission(appContext, usbDevice);
        if (!this.usbManager.hasPermission(this.usbDevice)) {
            usbDevice = null;
            throw new PrinterException("Permission denied");
        }

        connection = this.usbManager.openDevice(usbDevice);
        if (null == connection) {
            throw new PrinterException("unable to connect to printer");
        }

        // The force flag is true outside vendor mode, which lets the platform detach a kernel
        // driver bound to the interface before claiming it.
        if (!connection.claimInterface(usbInterface, !this.vendorMode)) {
            throw new PrinterException("unable to claim interface");
        }

        // For these product ids, the 18-byte standard device descriptor is read with
        // GET_DESCRIPTOR (descriptor type 1 in the high byte of wValue) and a 200 ms timeout; a
        // short or failed transfer aborts the open.
        if (usbDevice.getProductId() == 0x0003 ||
            usbDevice.getProductId() == 0x0004 ||
            usbDevice.getProductId() == 0x0005 ||
            usbDevice.getProductId() == 0x0006)
        {
            byte[] deviceDescriptor = new byte[18];
            if (connection.controlTransfer(
                    UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_STANDARD,
                    6 /* GET_DESCRIPTOR */,
                    1 << 8 /* type = 1, DEVICE */,
                    0 /* index */,
                    deviceDescriptor,
                    deviceDescriptor.length,
                    200) !=
                    deviceDescriptor.length)
            {
                throw new PrinterException("unable to get device descriptor");
            }

            // Bytes 12 and 13 of a USB device descriptor hold bcdDevice, low byte first, so 0x00
            // followed by 0x01 gives 0x0100. Either listed value turns on skipModelQuery.
            int bcdVer = deviceDescriptor[12] + (deviceDescriptor[13] << 8);
            this.skipModelQuery = (bcdVer == 0x0100 || bcdVer == 0x0001);
        }
    }

    /**
     * Gathers the valid serials of all devices with the vendor id and reports whether any value
     * occurs twice, for example ["ABCDEFGH", "ABCDEFGH"] gives true. From API 29 on, each such
     * device must pass the permission check first or the method throws; devices without a valid
     * serial are left out.
     */
    private static boolean hasDuplicateSerial(Context context) throws PrinterException {
        String serial = "";
        ArrayList<String> serialNumbers = new ArrayList<String>();

        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> devices = manager.getDeviceList();
        for (UsbDevice device : devices.values()) {
            if (device.getVendorId() != 0x0519) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                AccessoryChecker checker = new AccessoryChecker(context, 10000);
                if (!checker.checkDevice(device)) {
                    throw new PrinterException("Permission denied");
                }
            }
            serial = getValidSerial(device);
            if (null == serial) {
                continue;
            }
            serialNumbers.add(serial);
        }
        boolean hasDuplicate = false;
        for (int i = 0; i < serialNumbers.size(); i++) {
            if (serialNumbers.get(i).isEmpty()) {
                continue;
            }
            for (int j = i + 1; j < serialNumbers.size(); j++) {
                if (serialNumbers.get(i).equals(serialNumbers.get(j))) {
                    hasDuplicate = true;
                }
            }
        }

        return hasDuplicate;
    }

    /**
     * Returns true only when every character is a digit; open calls it only with a non-empty
     * identifier.
     */
    private boolean isNumeric(String inputString)
    {
        for (int i = 0; i < inputString.length(); i++) {
            if (Character.isDigit(inputString.charAt(i)) == false) {
              return false;
            }
        }
        return true;
    }

    /**
     * Return a list of available printers.
     *
     * @param context The Android context.
     * @return The list of printers.
     */
    public static ArrayList listPrinters(Context context) throws PrinterException {
        // Builds addresses that open can parse back: "USB:SN:<serial>" when the serial is valid,
        // otherwise "USB:<bus>-<dev>" from the device path. Devices with no interfaces, another
        // vendor id, or a path outside /dev/bus/usb are left out. Duplicate serials fail the whole
        // listing.
        if (hasDuplicateSerial(context)) {
            throw new PrinterException("USB serial number is duplicated.");
        }
        ArrayList<DeviceInfo> infoList = new ArrayList<DeviceInfo>();

        enumContext = context;
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> devices = manager.getDeviceList();
        if (devices.isEmpty()) {
            throw new PrinterException("Cannot find printer");
        }

        for (UsbDevice device : devices.values()) {
            if (0 == device.getInterfaceCount()) {
                continue;
            }
            if (device.getVendorId() != 0x0519) {
                continue;
            }

            String serial = getValidSerial(device);
            if (serial != null) {
                infoList.add(new DeviceInfo("USB:SN:" + serial, "", device.getProductName(), "" + serial));
            } else {
                String address = usbPathToAddress(device.getDeviceName());

                if (address != null) {
                    infoList.add(new DeviceInfo("USB:" + address, "", device.getProductName(), ""));
                }
            }
        }

        return infoList;
    }

    /**
     * Sends the information query, then polls every 100 ms, appending each chunk's payload to
     * tempBuf until HexUtils.parseFrame recognises a frame between greetingMessage and endOfLine.
     * HexUtils.parseInfo then splits that frame into model name and firmware version, which are
     * cached in the fields.
     */
    private void readFirmwareInfo() throws PrinterException {

        byte[] cmd = new byte[] {};

        try {
            // Retrieve the model name and firmware version.
            // The response from the printer may arrive in segments (max 128B).
            final byte[] greetingMessage = {};
            final byte[] endOfLine = { (byte)0x0a, 0x00 };

            // Caps the accumulated response at 128 bytes; a longer response raises an exception
            // instead of overrunning tempBuf.
            final int tempBufMax = 128;
            byte[] tempBuf = new byte[tempBufMax];
            byte[] recvBuf = new byte[tempBufMax];
            byte[] ret = null;

            // Send a command to get printer information.(Model name & Firmware version)
            this.write(cmd, 0, 5);

            // The wait is never less than 10000 ms, even when the configured timeout is shorter.
            int waitMillis = this.timeout;
            if(waitMillis <= 10000){
                waitMillis = 10000;
            }
            long startTimeMillis = System.currentTimeMillis();

            // Receive the response.
            int recvIdx = 0;
            // Ends when a frame parses; a frame that never parses ends in the timeout below or the
            // length check.
            while(recvIdx < tempBufMax && ret == null){
                try{
                    Thread.sleep(100);
                } catch(InterruptedException e) {
                    throw new PrinterException("Interrupt occurred in retieveFwInfo");
                }
                int recvLen = this.read(recvBuf, 0, tempBufMax);
                // HexUtils.packetLength, given the chunk's first byte, yields the offset where
                // payload starts; bytes before it are dropped. A chunk no longer than that offset
                // adds nothing.
                int delimIdx = HexUtils.packetLength(recvBuf[0]);
                if(delimIdx < recvLen){
                    int count = recvLen - delimIdx;  // Number of real data
                    int newIndex = recvIdx + count;
                    if(tempBufMax < newIndex){  // Prevent buffer overrun
                        throw new PrinterException("FirmwareInfo data length was too long");
                    }
                    System.arraycopy(recvBuf, delimIdx, tempBuf, recvIdx, count);
                    recvIdx = newIndex;
                }

                // Parsing is attempted only once at least 6 payload bytes have arrived, and again
                // after every later chunk.
                if(6 <= recvIdx){
                    byte[] resBuf = new byte[recvIdx];

                    System.arraycopy(tempBuf, 0, resBuf, 0, recvIdx);
                    ret = HexUtils.parseFrame(resBuf, greetingMessage, endOfLine);
                }
                if(ret == null){
                    long currentTimeMillis = System.currentTimeMillis();
                    // Measured from just after the query was sent; the TimeoutException is
                    // converted to PrinterException by the catch below.
                    if((currentTimeMillis - startTimeMillis) > waitMillis){
                        throw new TimeoutException("There was no response of the printer within the timeout period.");
                    }
                }
            }

            if(ret == null){
                throw new PrinterException("Failed to parse model and version");
            } else {
                Map<String, String> map = HexUtils.parseInfo(ret);
                modelName = map.get(HexUtils.InfoKey.MODEL_NAME.toString());
                firmwareVersion = map.get(HexUtils.InfoKey.FW_VERSION.toString());
            }
        }catch(TimeoutException e){
            throw new PrinterException(e.getMessage());
        }catch(PrinterException e){
            throw new PrinterException(e.getMessage());
        }
    }


    /**
     * Check whether the given port name is a USB port name.
     *
     * @param address The port name.
     * @return true if the given name is a USB port name.
     */
    static boolean isUsbName(String address) {
        // The prefix checks compare against the upper-cased name, so "usb:1" and "UsbVen:1" are
        // accepted.
        if(address.toUpperCase().startsWith("USB:")){
            return true;
        }
        if(address.toUpperCase().startsWith("USBVEN:")){
            return true;
        }
        if(address.toUpperCase().startsWith("")){
            return true;
        }
        return false;
    }

    /**
     * USB pathname to address.
     *
     * @param pathname The pathname (/dev/bus/usb/BUS/DEV).
     * @return The address "BUS-DEV" with the leading zeros removed, or null if the
     *         pathname is not a USB device path.
     */
    private static String usbPathToAddress(String pathname) {
        // Example: "/dev/bus/usb/001/005" drops the 13-character prefix, splits into "001" and
        // "005", strips the leading zeros and returns "1-5". findDeviceBySerial and listPrinters
        // use the same form, which keeps their addresses consistent.
        if(!pathname.startsWith("/dev/bus/usb/")) {
            return null;
        }

        String[] pathComponents = pathname.substring(13).split("/");

        String busNumber = pathComponents[0];
        String deviceNumber = pathComponents[1];

        busNumber = busNumber.replaceFirst("^0+", "");
        deviceNumber = deviceNumber.replaceFirst("^0+", "");
        if(busNumber == null || deviceNumber == null) {
            return null;
        }

        return busNumber + '-' + deviceNumber;
    }

    /**
     * Read with the line status skipped.
     *
     * @param buffer The buffer for storing data.
     * @param offset The start position in buffer for retrieved data.
     * @param lengthToRead The maximum number of bytes to read.
     *
     * @return the total number of bytes read into the buffer, or
     *         0 if there is no data.
     * @throws PrinterException When the input/output device reports an error.
     */
    private int readSkippingHeaders(byte[] buffer, int offset, int lengthToRead) throws PrinterException {

        // Drops each 4-byte group whose first byte, masked with 0x93, equals 0x10 and whose next
        // three bytes have bits 0x90 clear; every other byte is copied through. For example, 0x10
        // 0x00 0x00 0x00 0x12 yields one byte, 0x12, and a return of 1. A group shorter than 4
        // bytes at the end is copied as data.
        byte[] temp = new byte[lengthToRead];
        int read = read(temp, offset, lengthToRead);
        int count = 0;
        int index = 0;
        byte data;

        while(index < read) {
            if(read - index >= 4 &&
               (byte)(temp[index] & 0x93) == 0x10 &&
               (byte)(temp[index + 1] & 0x90) == 0 &&
               (byte)(temp[index + 2] & 0x90) == 0 &&
               (byte)(temp[index + 3] & 0x90) == 0){
                index += 4;
            }
            else{
                data = temp[index];
                buffer[count + offset] = data;
                count++;
                index++;
            }
        }

        return count;
    }

    /**
     * Close an open port.
     *
     * It is imperative to close the port when it no longer needs to be accessed as a shared resource.
     */
    @Override
    protected void close() {
        // Releases and closes only when a connection exists; clearing usbDevice makes the next
        // read, write or getStatus run a full open again.
        if (null != connection) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        usbDevice = null;
        usbInterface = null;
        connection = null;
    }

    /**
     * Get the model name and firmware version.
     *
     * @return The model information map.
     * @throws PrinterException When the printer is offline.
     */
    @Override
    public Map getModelInfo() throws PrinterException {
        // getStatus runs first, so this also reconnects if needed and refuses an offline printer
        // before any model query.
        if (getStatus().offline) {
            throw new PrinterException("printer is offline.");
        }
        Map info = new HashMap();
        if (skipModelQuery) {
            modelName = "";
            firmwareVersion = "";
        } else {
            readFirmwareInfo();
        }
        info.put("ModelName", modelName);
        info.put("FirmwareVersion", firmwareVersion);
        return info;
    }

    /**
     * Read data.
     *
     * @param buffer The buffer for storing data.
     * @param offset The start position in buffer for retrieved data.
     * @param lengthToRead The maximum number of bytes to read.
     * @return the total number of bytes read into the buffer, or
     *         0 if there is no data.
     * @throws PrinterException When the input/output device reports an error.
     */
    @Override
    public int read(byte[] buffer, int offset, int lengthToRead) throws PrinterException {
        // In vendor mode, a vendor-type control transfer from the device (request 0x03, wValue =
        // lengthToRead) fetches two bytes first. If both bytes are zero, read returns 0 without a
        // bulk transfer.
        open();
        byte[] status = new byte[2];
        int byteCount = 0;

        if (vendorMode == true) {
            connection.controlTransfer(0xC0, 0x03, lengthToRead, 0, status, 2, timeout);
            if (status[0] == 0 && status[1] == 0) {
                byteCount = 0;
                return byteCount;
            }
        }

        // With offset 0, the bulk read asks for buffer.length bytes, not lengthToRead, and a
        // negative result from bulkTransfer becomes 0. With a non-zero offset, it reads into a
        // temporary array sized to the space after offset and copies the bytes in.
        if (offset == 0) {
            byteCount = connection.bulkTransfer(inEndpoint, buffer, buffer.length, timeout);
            if(byteCount < 0){
                byteCount = 0;
            }
        } else {
            //  When data is returned, read to buffer.
            byte[] tempRead = new byte[buffer.length - offset];
            byteCount = connection.bulkTransfer(inEndpoint, tempRead, tempRead.length, timeout);
            for (int i = 0; i < byteCount; i++) {
                buffer[offset + i] = tempRead[i];
            }
        }
        return byteCount;
    }

    /**
     * Check device status to confirm whether the device can respond or not.
     *
     * @return The device status.
     * @throws PrinterException When the status cannot be retrieved because of I/O errors.
     */
    @Override
    public PrinterStatus getStatus() throws PrinterException {
        open();

        PrinterStatus status = new PrinterStatus();

        if ("StarLine".equals(this.protocol)) {

            // Reads and discards up to 100 pending bytes so that the next read starts from fresh
            // status data.
            this.read(new byte[100], 0, 100);  // flush buffer.
            byte[] dataCash = new byte[0];
            status.rawLength = this.read(status.raw, 0, status.raw.length);

            // A reply of 7 or more bytes already waiting is decoded at once; otherwise a request
            // is sent and the loop below polls for up to 3000 ms.
            if (7 <= status.rawLength) {
                HexUtils.decodeStatus(status);
            } else {
                this.write(dataCash, 0, 4);

                long start_time = System.currentTimeMillis();

                // The first complete response is skipped.
                boolean flag = true;
                while (true) {
                    status.rawLength = this.read(status.raw, 0, status.raw.length);

                    if (7 <= status.rawLength) {
                        if (flag) {
                            flag = false;
                            continue;
                        }
                        HexUtils.decodeStatus(status);
                        break;
                    }

                    if (3000 < System.currentTimeMillis() - start_time) {
                        throw new PrinterException("unable to read status");
                    }
                }
            }

        } else if ("ESCPOS".equals(this.protocol)) {

            // Three query and reply steps run in sequence. Each accepts a reply whose first byte,
            // masked with 0x93, equals 0x12, and all three share one 3000 ms deadline counted from
            // start_time.
            long start_time = System.currentTimeMillis();
            byte[] dataCash = new byte[0];
            boolean isOnline = false;
            boolean isOnlinePre = false;
            boolean isOnlinePost = false;
            boolean isCoverOpened = false;
            boolean isCoverOpenedPost = false;

            // Get status of Online and CashDrawer
            write(dataCash, 0, 6);
            write(dataCash, 0, 3);
            while (true) {
                status.rawLength = readSkippingHeaders(status.raw, 0, status.raw.length);

                if (1 <= status.rawLength && (byte) (status.raw[0] & 0x93) == 0x12) {
                    HexUtils.decodeFlag(status, "Online/CashDrawer");

                    // decodeFlag reuses the same status object in later steps, so this step's
                    // drawer and offline flags are saved in isOnline and isOnlinePre before they
                    // are overwritten.
                    isOnline = status.drawerOpen;
                    isOnlinePre = status.offline;
                    break;
                }

                if (3000 < System.currentTimeMillis() - start_time) {
                    throw new PrinterException("There was no response of the printer within the timeout period.");
                }

                try {
                    Thread.sleep(10);
                } catch(InterruptedException e) {
                    // Sets the thread's interrupt flag again before throwing, so callers can still
                    // see the interrupt.
                    Thread.currentThread().interrupt();
                    throw new PrinterException("interrupted while reading status");
                }
            }

            // Get Cover statas
            write(dataCash, 0, 3);
            while (true) {
                status.rawLength = readSkippingHeaders(status.raw, 0, status.raw.length);

                if (1 <= status.rawLength && (byte) (status.raw[0] & 0x93) == 0x12) {
                    HexUtils.decodeFlag(status, "CoverOpen");

                    // The offline flag from the cover step is kept apart, because the paper step
                    // overwrites status.offline.
                    isCoverOpened = status.coverOpen;
                    isCoverOpenedPost = status.offline;
                    break;
                }

                if (3000 < System.currentTimeMillis() - start_time) {
                    throw new PrinterException("There was no response of the printer within the timeout period.");
                }

                try {
                    Thread.sleep(10);
                } catch(InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new PrinterException("interrupted while reading status");
                }
            }

            // Get PE statas
            write(dataCash, 0, 3);
            while (true) {
                status.rawLength = readSkippingHeaders(status.raw, 0, status.raw.length);

                if (1 <= status.rawLength && (byte) (status.raw[0] & 0x93) == 0x12) {
                    HexUtils.decodeFlag(status, "PaperEmpty");

                    isOnlinePost = status.offline;
                    break;
                }

                if (3000 < System.currentTimeMillis() - start_time) {
                    throw new PrinterException("There was no response of the printer within the timeout period.");
                }

                try {
                    Thread.sleep(10);
                } catch(InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new PrinterException("interrupted while reading status");
                }
            }

            // Restores the saved flags; the printer counts as offline if any of the three steps
            // reported offline.
            status.drawerOpen = isOnline;
            status.coverOpen = isCoverOpened;
            status.offline = isOnlinePre || isCoverOpenedPost || isOnlinePost;
        }
        return status;
    }

    /**
     * Write data.
     *
     * @param buffer The buffer for storing data.
     * @param offset The start position in buffer for retrieved data.
     * @param count The maximum number of bytes to write.
     * @throws PrinterException When the print failes.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws PrinterException {
        // Copies the requested range, then sends it in chunks of at most 16384 bytes, recopying
        // what remains from the original buffer after each transfer. For example, 40000 bytes,
        // each fully written, go as 16384, 16384 and 7232.
        open();

        byte[] tempWrite = new byte[count];
        System.arraycopy(buffer, offset, tempWrite, 0, count);

        int byteCount = 0;
        final int USB_MAX_PACKET_SIZE = 16384;

        while (byteCount < count) {

            //  Limit the write length to the USB buffer size.
            int writeLength = tempWrite.length;
            if (USB_MAX_PACKET_SIZE < tempWrite.length) {
                writeLength = USB_MAX_PACKET_SIZE;
            }
            int bytesWritten = connection.bulkTransfer(outEndpoint, tempWrite, writeLength, timeout);
            // A zero-byte transfer ends the loop without an error, so the rest of the data is not
            // sent.
            if (0 == bytesWritten) {
                break;
            }
            //  Break for error.
            if (0 > bytesWritten) {
                throw new PrinterException("unable to claim write");
            }
            //  Add bytesWritten to Byte length.
            byteCount = byteCount + bytesWritten;
            //  Prepare the remaining data.
            byte[] tempWriteSub = new byte[count - byteCount];
            System.arraycopy(buffer, offset + byteCount, tempWriteSub, 0, tempWriteSub.length);
            tempWrite = tempWriteSub;
        }
    }
}
