/*
 * Reads and writes the settings of a Bluetooth printer over a BasePrinter port by sending short
 * byte commands and checking the replies. open() obtains the port; loadSettings() or the first
 * applySettings() then queries each setting, which sets the support fields from the replies. The
 * setters validate values and store them in fields, and applySettings() writes each supported
 * value and then sends a commit command. Read commands are a three-byte prefix, then 0x52 and a
 * selector byte, answered through readMatchingResponse; write commands use 0x53 and are answered
 * through readResponse. All methods share the connection, the timeout and the backup and support
 * fields, so the port must be open first, and any bad reply throws PrinterException and stops the
 * remaining steps.
 */
package printer.bluetooth;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * BluetoothPrinter2 is a class for Bluetooth(Bluetooth CLASSIC).
 */
class BluetoothPrinter2 implements PrinterConnection
  {
    /* Printer Connection */
    private BasePrinter connection = null;
    /**
     * Milliseconds; both response readers compare the elapsed System.currentTimeMillis() against
     * this field, and the constructor always overwrites the 10000 default.
     */
    private int timeout = 10000;
    /**
     * Each instance keeps its own address and port for opening.
     */
    private String address;
    /**
     * Passed together with address to BasePrinter.getPort when open() runs.
     */
    private String port;

    /* Printer State Backup */
    private String bluetoothName = null;
    /**
     * These values come from the setters or from loadSettings, and applySettings writes them back;
     * the String fields at null make applySettings skip that write.
     */
    private String productName = null;
    private String modelName = null;
    /**
     * Only setPinCode assigns this, and the printer's pincode is never read back, so it stays null
     * until a caller sets it.
     */
    private String pincode = null;
    /**
     * Set true only after open() obtains a port; loadPrinterState and applySettings throw while it
     * is false.
     */
    private boolean opened = false;
    private boolean autoCut = false;
    private boolean beepEnabled = true;
    private boolean inverseEnabled = true;
    private boolean reverseEnabled = true;
    private PrinterConstants.PairingMode pairingMode = PrinterConstants.PairingMode.DISABLE;
    private PrinterConstants.DeviceType deviceType = PrinterConstants.DeviceType.StarDeviceTypeDesktopPrinter;
    /**
     * Set at the end of a successful loadPrinterState; while false, applySettings loads the
     * support levels before writing.
     */
    private boolean initialized = false;

    /* Printer feature support table */
    private PrinterConstants.SupportLevel pincodeSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    /**
     * Each support level starts at NOSUPPORT and is set by its read method from byte 5 of the
     * reply; applySettings writes a setting only when its level is SUPPORT, so before any load
     * nothing but the commit would be sent.
     */
    private PrinterConstants.SupportLevel nameSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel productSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel modelSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel pairingSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel cutSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel beepSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel inverseSupport = PrinterConstants.SupportLevel.NOSUPPORT;
    private PrinterConstants.SupportLevel reverseSupport = PrinterConstants.SupportLevel.NOSUPPORT;

    /**
     * Only checks the "BT:" prefix and stores the arguments; no port is opened until open(). A
     * null address throws NullPointerException from startsWith.
     */
    BluetoothPrinter2(final String intAddress, final String intPort, int intTimeout, PrinterConstants.DeviceType intModel) throws PrinterException
      {
        if (intAddress.startsWith("BT:") == false)
          {
            throw new PrinterException("This fuction is available form the bluetooth interface.");
          }
        this.address = intAddress;
        this.port = intPort;
        this.timeout = intTimeout;
        this.deviceType = intModel;
      }

    /**
     * Sends read selector '6'. Byte 5, the first byte after the echoed five-byte command, is 0
     * when the printer lacks the setting; otherwise the name runs from index 5 up to, but not
     * including, the last byte, e.g. a 12-byte reply gives a 6-byte string. Returns null and marks
     * NOSUPPORT in the first case.
     */
    private String readModelName() throws PrinterException
      {
        String result = null;
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '6' };
        byte[] buffer;
        byte deviceID;

        connection.write(readCommand, 0, readCommand.length);
        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        deviceID = buffer[5];

        if (deviceID == (byte) 0x00)
          {
            modelSupport = PrinterConstants.SupportLevel.NOSUPPORT;
          }
        else
          {
            modelSupport = PrinterConstants.SupportLevel.SUPPORT;
            result = new String(buffer, 5, buffer.length - 5 - 1);
          }
        return result;
      }

    /**
     * Command is the five-byte header with selector '1', then a two-byte length low byte first,
     * then the characters; e.g. "1234" gives length bytes {4, 0} and an 11-byte command.
     * setPinCode allows only letters and digits, so the character count equals the byte count.
     */
    private void writePincode(final String pincode) throws PrinterException
      {
        List<byte[]> buffers = new ArrayList<byte[]>();
        byte[] d1 = {0x1b, 0x1c, 0x26, 0x53, (byte) '1' };
        byte[] d2 = pincode.getBytes();

        byte[] d3 = new byte[] { (byte) (pincode.length() % 256),
                                 (byte) (pincode.length() / 256) };

        buffers.add(d1);
        buffers.add(d3);
        buffers.add(d2);
        byte[] writeCommand = concatBuffers(buffers);

        connection.write(writeCommand, 0, writeCommand.length);
        byte[] value = readResponse(timeout);
        // A last reply byte of 0x32 means unsupported and 0x31 means error; 0x30 returns normally.
        // The same check follows every write below.
        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
      }

    /**
     * Fixed eight-byte command with selector ':', one-byte value length {1, 0} and value '1' by
     * default or '0' when enabled, the same encoding readReverseFlag turns back into true.
     */
    private void writeReverseFlag(boolean isEnabled) throws PrinterException
      {
        byte[] writeCommand = { 0x1b, 0x1c, 0x26, 0x53, (byte) ':', 1, 0, (byte)'1' };
        if (isEnabled)
          {
            writeCommand[7] = (byte)'0';
          }

        connection.write(writeCommand, 0, writeCommand.length);

        byte[] value       = readResponse(timeout);

        if (value[value.length - 1] == 0x32) {
            throw new PrinterException("Returned the non-supported response from printer.");
        }

        else if (value[value.length - 1] == 0x31) {
            throw new PrinterException("Returned the error response from printer.");
        }
      }

    /**
     * Same layout as writePincode with selector '4'; the length bytes are length % 256 and length
     * / 256, e.g. 20 characters gives {20, 0}.
     */
    private void writeProductName(String productName) throws PrinterException
      {
        List<byte[]> buffers = new ArrayList<byte[]>();
        byte[] d1 = {0x1b, 0x1c, 0x26, 0x53, (byte) '4' };
        byte[] d2 = productName.getBytes();

        byte[] d3 = new byte[] { (byte) (productName.length() % 256),
                                 (byte) (productName.length() / 256) };

        buffers.add(d1);
        buffers.add(d3);
        buffers.add(d2);
        byte[] writeCommand = concatBuffers(buffers);

        connection.write(writeCommand, 0, writeCommand.length);
        byte[] value = readResponse(timeout);
        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
      }

    /**
     * Selector '9' with the same one-byte flag encoding as writeReverseFlag: '0' for enabled, '1'
     * otherwise.
     */
    private void writeInverseFlag(boolean isEnabled) throws PrinterException
      {
        byte[] writeCommand = { 0x1b, 0x1c, 0x26, 0x53, (byte) '9', 1, 0, (byte)'1' };
        if (isEnabled) {
            writeCommand[7] = (byte)'0';
        }

        connection.write(writeCommand, 0, writeCommand.length);

        byte[] value        = readResponse(timeout);

        if (value[value.length - 1] == 0x32) {
            throw new PrinterException("Returned the non-supported response from printer.");
        }

        else if (value[value.length - 1] == 0x31) {
            throw new PrinterException("Returned the error response from printer.");
        }
      }

    /**
     * Selector ':'; returns true only when byte 5 is '0'. Any other non-zero byte still marks
     * SUPPORT but returns false; 0 marks NOSUPPORT.
     */
    private boolean readReverseFlag() throws PrinterException {
        boolean result = false;
        byte[] readCommand   = { 0x1b, 0x1c, 0x26, 0x52, (byte) ':' };
        byte[] buffer;
        byte reverseID;

        connection.write(readCommand, 0, readCommand.length);
        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        reverseID = buffer[5];

        if (reverseID == (byte) 0x00) {
            reverseSupport = PrinterConstants.SupportLevel.NOSUPPORT;
        }
        else {
            reverseSupport = PrinterConstants.SupportLevel.SUPPORT;
            result = (reverseID == (byte)'0');
        }
        return result;
      }

    /**
     * Selector '2', parsed like readModelName: null and NOSUPPORT when byte 5 is 0, else the bytes
     * from index 5 without the final one.
     */
    private String readBluetoothName() throws PrinterException
      {
        String result = null;
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '2' };
        byte[] buffer;

        byte deviceID;

        connection.write(readCommand, 0, readCommand.length);

        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        deviceID = buffer[5];

        if (deviceID == (byte) 0x00)
          {
            nameSupport = PrinterConstants.SupportLevel.NOSUPPORT;
          }
        else
          {
            nameSupport = PrinterConstants.SupportLevel.SUPPORT;
            result = new String(buffer, 5, buffer.length - 5 - 1);
          }
        return result;
      }

    /**
     * Selector '9', decoded like readReverseFlag: '0' gives true, any other non-zero byte false, 0
     * marks NOSUPPORT.
     */
    private boolean readInverseFlag() throws PrinterException
      {
        boolean result     = false;
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '9' };
        byte[] buffer;
        byte inverseID;

        connection.write(readCommand, 0, readCommand.length);
        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        inverseID = buffer[5];

        if (inverseID == (byte) 0x00)
          {
            inverseSupport = PrinterConstants.SupportLevel.NOSUPPORT;
          }
        else
          {
            inverseSupport = PrinterConstants.SupportLevel.SUPPORT;
            result = (inverseID == (byte)'0');
          }
        return result;
      }

    /**
     * Sends nothing; it only sets beepSupport, and its constant true is what loadPrinterState
     * stores into beepEnabled.
     */
    private boolean markBeepUnsupported()
      {
        beepSupport = PrinterConstants.SupportLevel.NOSUPPORT;
        return true;
      }

    /**
     * Selector '3'; bytes '3', '4' and '5' map to PINCODE, SSP and SSP_NUMERIC_COMPARISON. Any
     * other non-zero byte still marks SUPPORT but returns DISABLE.
     */
    private PrinterConstants.PairingMode readPairingMode() throws PrinterException
      {
        PrinterConstants.PairingMode result = PrinterConstants.PairingMode.DISABLE;
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '3' };
        byte[] buffer;
        byte pairingID;

        connection.write(readCommand, 0, readCommand.length);
        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        pairingID = buffer[5];

        if (pairingID == (byte) 0x00)
          {
            pairingSupport = PrinterConstants.SupportLevel.NOSUPPORT;
          }
        else
          {
            pairingSupport = PrinterConstants.SupportLevel.SUPPORT;
            if (pairingID == '3') { result = PrinterConstants.PairingMode.PINCODE; }
            else if (pairingID == '4')
              {
                result = PrinterConstants.PairingMode.SSP;
              }
            else if (pairingID == '5')
              {
                result = PrinterConstants.PairingMode.SSP_NUMERIC_COMPARISON;
              }
          }
        return result;
      }

    /**
     * Selector '4', parsed like readModelName.
     */
    private String readProductName() throws PrinterException {
        String result = null;
        byte[] readCommand   = { 0x1b, 0x1c, 0x26, 0x52, (byte) '4' };
        byte[] buffer;
        byte productID;

        connection.write(readCommand, 0, readCommand.length);
        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        productID = buffer[5];

        if (productID == (byte) 0x00) {
            productSupport = PrinterConstants.SupportLevel.NOSUPPORT;
        }
        else {
            productSupport = PrinterConstants.SupportLevel.SUPPORT;
            result         = new String(buffer, 5, buffer.length - 5 - 1);
        }
        return result;
      }

    /**
     * Four-byte command with no selector or value; applySettings sends it last, after the
     * individual writes, and its reply is checked the same way.
     */
    private void commitWrite() throws PrinterException
      {
        byte[] writeCommand = { 0x1b, 0x1c, 0x26,(byte) 'W' };

        connection.write(writeCommand, 0, writeCommand.length);

        byte[] value = readResponse(timeout);

        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned write non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned write error response from printer.");
          }
      }

    /**
     * Records only whether the setting exists; no pincode value is taken from the reply.
     */
    private void readPincodeSupport() throws PrinterException {
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '1' };
        byte[] buffer;

        connection.write(readCommand, 0, readCommand.length);

        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);
        pincodeSupport = (buffer[5] == (byte) 0x00)? PrinterConstants.SupportLevel.NOSUPPORT : PrinterConstants.SupportLevel.SUPPORT;
      }

    /**
     * Value byte is '1' for DISABLE, null or any other mode; '3', '4' and '5' mirror
     * readPairingMode, so a mode read from the printer is written back unchanged.
     */
    private void writePairingMode(PrinterConstants.PairingMode mode) throws PrinterException
      {
        byte[] pairingID = {(byte)'1'};
        byte[] writeCommand = {0x1b, 0x1c, 0x26, 0x53, (byte) '3', 1, 0, pairingID[0]};

        if (mode == PrinterConstants.PairingMode.PINCODE)
          {
            writeCommand[7] = (byte)'3';
          }
        if (mode == PrinterConstants.PairingMode.SSP)
          {
            writeCommand[7] = (byte)'4';
          }
        if (mode == PrinterConstants.PairingMode.SSP_NUMERIC_COMPARISON)
          {
            writeCommand[7] = (byte)'5';
          }

        connection.write(writeCommand, 0, writeCommand.length);

        byte[] value = readResponse(timeout);

        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
    }

    /**
     * Same layout as writePincode with selector '6'; setLocalName also fills modelName, so it
     * holds at most 16 characters there.
     */
    private void writeModelName(String modelName) throws PrinterException
      {
        List<byte[]> buffers = new ArrayList<byte[]>();
        byte[] d1 = {0x1b, 0x1c, 0x26, 0x53, (byte) '6' };
        byte[] d2 = modelName.getBytes();

        byte[] d3 = new byte[] { (byte) (modelName.length() % 256), (byte) (modelName.length() / 256) };

        buffers.add(d1);
        buffers.add(d3);
        buffers.add(d2);
        byte[] writeCommand = concatBuffers(buffers);

        connection.write(writeCommand, 0, writeCommand.length);
        byte[] value = readResponse(timeout);
        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
      }

    /**
     * If getPort throws, connection keeps its earlier value, which open() then hands to
     * releasePort.
     */
    private void openConnection(final String address, final String intport) throws PrinterException
      {
        connection = BasePrinter.getPort(address,intport,timeout);
      }

    /**
     * Each read writes one command and waits for its reply before the next, so the calls must stay
     * sequential on the shared connection. With pairingOnly true the reads run only to set the
     * support levels and their values are dropped, keeping what the setters stored; with false the
     * printer's values overwrite the local fields.
     */
    private void loadPrinterState(boolean pairingOnly) throws PrinterException {
        if (isOpened() == false) {
            throw new PrinterException("Do not open a port.");
        }
    /* Read a lock feature. */
        readPincodeSupport();
        if (true == pairingOnly)
          {
            readBluetoothName();
            readProductName();
            readModelName();
            readAutoCut();
            readPairingMode();
            markBeepUnsupported();
            readInverseFlag();
            readReverseFlag();
          }
        else
          {
            bluetoothName = readBluetoothName();
            productName = readProductName();
            modelName = readModelName();
            autoCut = readAutoCut();
            pairingMode = readPairingMode();
            beepEnabled = markBeepUnsupported();
            inverseEnabled = readInverseFlag();
            reverseEnabled = readReverseFlag();
          }
        // Reached only if every read succeeded; an exception leaves it false, so the next
        // applySettings loads again.
        initialized = true;
      }

    /**
     * Collects up to 128 bytes and returns as soon as at least 4 have arrived. A reply that starts
     * with the three-byte prefix and has 0x30, 0x31 or 0x32 as its fourth byte is returned trimmed
     * to its length. Any other first four bytes throw an exception.
     */
    private byte[] readResponse(int timeout_i) throws PrinterException {
        // Each read appends at readBytes into the space left in this 128-byte buffer; the loop is
        // bounded by the timeout field.
        byte[] result = new byte[128];

        long startTime = System.currentTimeMillis();
        int readBytes = 0;

        while ((System.currentTimeMillis() - startTime) <= timeout) {
            int readSize = connection.read(result, readBytes, 128 - readBytes);

            if (readSize >= 0) {

                readBytes += readSize;

                // The decision uses only the first four bytes, and the copy holds whatever arrived
                // by then, so later bytes of a longer reply remain in the stream.
                if (readBytes >= 4) {
                    if ((result[0] == 0x1b && result[1] == 0x1c && result[2] == 0x26) &&
                            (result[3] == 0x30 || result[3] == 0x31 || result[3] == 0x32)) {

                        byte[] responseBuffer = new byte[readBytes];
                        System.arraycopy(result, 0, responseBuffer, 0, readBytes);

                        return responseBuffer;
                    }
                    else {
                        throw new PrinterException("Read unexpected response data.");
                    }
                }
                else {
                    // Waits 100 ms only while fewer than four bytes are in, including after a read
                    // that returns 0.
                    SystemClock.sleep(100);
                }
            }
            else {
                // A negative read count ends the wait at once rather than retrying until the
                // timeout.
                throw new PrinterException("Could not read the response data.");
            }
        }
        throw new PrinterException("Occured the timeout during reading the response data.");
    }

    /**
     * Two passes: sum the lengths, then copy the arrays in list order; e.g. parts of 5, 2 and 4
     * bytes give 11 bytes, and an empty list gives a zero-length array.
     */
    private static byte[] concatBuffers(List<byte[]> buffers) {
        byte[] result;
        int size = 0;

        for (int index = 0; index < buffers.size(); index++) {
            size += buffers.get(index).length;
        }

        result = new byte[size];
        int position = 0;

        for (int index = 0; index < buffers.size(); index++) {
            System.arraycopy(buffers.get(index), 0, result, position, buffers.get(index).length);

            position += buffers.get(index).length;
        }
        return result;
    }

    /**
     * Accumulates up to 256 bytes, sleeping 100 ms before every read, until the reply echoes the
     * sent command and holds terminalChar after it. A start that differs from the command throws
     * at once. The loop is bounded by the timeout field, and a negative read count throws.
     */
    private byte[] readMatchingResponse(byte[] writeCommandBuffer, byte terminalChar, int timeout_i) throws PrinterException {
        byte[] result = new byte[256];

        byte[] responseBuffer;

        long startTime = System.currentTimeMillis();
        int readBytes = 0;

        while ((System.currentTimeMillis() - startTime) <= timeout) {
            SystemClock.sleep(100);
            int readSize = connection.read(result, readBytes, 256 - readBytes);

            if (readSize >= 0) {
                readBytes += readSize;

                responseBuffer = new byte[readBytes];
                System.arraycopy(result, 0, responseBuffer, 0, readBytes);

                int length = responseBuffer.length;

                // For a five-byte read command at least 7 bytes are needed: the echo, one data
                // byte and the terminator.
                if (length < (1 + writeCommandBuffer.length + 1)) {
                    continue;
                }

                for (int i = 0; i < writeCommandBuffer.length; i++) {
                    if (writeCommandBuffer[i] != responseBuffer[i]) {
                        throw new PrinterException("Read unexpected response data.");
                    }
                }
                // scan back from the end for the terminator; a 0xff byte means the response is incomplete
                for (int i = length - 1; i >= writeCommandBuffer.length; i--) {
                    if (responseBuffer[i] == terminalChar) {
                      return responseBuffer;
                    }
                    if (responseBuffer[i] == (byte) 0xff) {
                        break;
                    }
                }
            }
            else {
                throw new PrinterException("Could not read the response data.");
            }
        }
        throw new PrinterException("Occured the timeout during reading the response data.");
    }

    /**
     * Selector '2'; setLocalName limits the name to 1–16 ASCII characters, so the length bytes are
     * {n, 0}, e.g. {8, 0} for an eight-character name.
     */
    private void writeBluetoothName(String bluetoothName) throws PrinterException {
        List<byte[]> buffers = new ArrayList<byte[]>();
        byte[] d1 = {0x1b, 0x1c, 0x26, 0x53, (byte) '2' };
        byte[] d2 = bluetoothName.getBytes();

        byte[] d3 = new byte[] { (byte) (bluetoothName.length() % 256), (byte) (bluetoothName.length() / 256) };

        buffers.add(d1);
        buffers.add(d3);
        buffers.add(d2);
        byte[] writeCommand = concatBuffers(buffers);

        connection.write(writeCommand, 0, writeCommand.length);

        byte[] value = readResponse(timeout);
        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
      }

    /**
     * Selector '5' with the same flag encoding: true sends '0', false sends '1', matching
     * readAutoCut.
     */
    private void writeAutoCut(boolean autoCut) throws PrinterException {
        byte[] writeCommand = { 0x1b, 0x1c, 0x26, 0x53, (byte) '5', 1, 0, (byte)'1' };
        if (autoCut)
          {
            writeCommand[7] = (byte)'0';
          }
        connection.write(writeCommand, 0, writeCommand.length);
        byte[] value     = readResponse(timeout);
        if (value[value.length - 1] == 0x32)
          {
            throw new PrinterException("Returned the non-supported response from printer.");
          }
        else if (value[value.length - 1] == 0x31)
          {
            throw new PrinterException("Returned the error response from printer.");
          }
      }

    /**
     * Selector '5'; '0' gives true, another non-zero byte false, and 0 marks NOSUPPORT.
     */
    private boolean readAutoCut() throws PrinterException {
        boolean result = false;
        byte[] readCommand = { 0x1b, 0x1c, 0x26, 0x52, (byte) '5' };
        byte[] buffer;

        byte cutID;

        connection.write(readCommand, 0, readCommand.length);

        buffer = readMatchingResponse(readCommand, (byte) 0x00, timeout);

        cutID = buffer[5];

        if (cutID == (byte) 0x00)
          {
            cutSupport = PrinterConstants.SupportLevel.NOSUPPORT;
          }
        else
          {
            cutSupport = PrinterConstants.SupportLevel.SUPPORT;
            result = (cutID == (byte)'0');
          }
        return result;
    }

    /*　public method of the descendant class */
    @Override
    public PrinterConstants.SupportLevel getPinCodeSupport()
      {
        return pincodeSupport;
      }

    /**
     * Returns at once if already open. On failure it releases connection, which may be null or an
     * earlier port, clears it and rethrows, leaving opened false.
     */
    @Override
    public void open() throws PrinterException
      {
        if (isOpened() == true)
          {
            return;
          }
        try {
            openConnection(address,port);
            opened = true;
          } catch(PrinterException exc)
          {
            BasePrinter.releasePort(connection);
            connection = null;
            opened = false;
            throw exc;
          }
      }

    @Override
    public void setSecurityType(PrinterConstants.PairingMode mode)
      {
        // Only stored; applySettings sends it when pairing is supported.
        pairingMode = mode;
      }

    @Override
    public void close()
      {
        // A release failure is ignored so connection and opened are always cleared.
        try { BasePrinter.releasePort(connection); } catch (PrinterException ignored) { }
        connection = null;
        opened = false;
      }

    @Override
    public PrinterConstants.SupportLevel getDiscoverySupport()
      {
        // Reports the level that readAutoCut sets.
        return cutSupport;
      }


    /**
     * Null is accepted and stored, which makes applySettings skip the name and model writes.
     * Otherwise the name must be 1–16 characters of ASCII letters, digits, space or the listed
     * punctuation, and it is stored as both the Bluetooth name and the model name.
     */
    @Override
    public void setLocalName(String name) throws PrinterException
      {
        if (name == null)
          {
            name = null;
          }
        else
          {
            if (name.length() < 1 || name.length() > 16)
              {
                throw new PrinterException("Invalid bluetooth device name length. length = " + name.length());
              }
            if (name.matches("^[0-9a-zA-Z;:!?#$%&,.@_\\-= \\\\/\\*\\+~\\^\\[\\{\\(\\]\\}\\)\\|]+$") == false)
              {
                throw new PrinterException("Invalid bluetooth device name characters.");
              }
          }
        bluetoothName = name;
        modelName = name;
      }

    /**
     * Stored in autoCut, which applySettings sends through writeAutoCut and isAutoConnect returns.
     */
    @Override
    public void setAutoConnect(boolean autoCut)
      {
        this.autoCut = autoCut;
      }

    @Override
    public void applySettings() throws PrinterException
      {
        // Order matters: port open, support levels loaded once, then name, product, model, auto
        // cut, pairing, pincode, inverse and reverse writes, each only when supported and, for
        // strings, non-null. Any write that throws skips the rest and the commit.
        if (isOpened() == false)
          {
            throw new PrinterException("Do not open a port.");
          }
        if (initialized == false)
          {
            loadPrinterState(true);
          }

        if (nameSupport == PrinterConstants.SupportLevel.SUPPORT && bluetoothName != null)
          {
            writeBluetoothName(bluetoothName);
          }

        if (productSupport == PrinterConstants.SupportLevel.SUPPORT && productName != null)
          {
           writeProductName(productName);
          }

        if (modelSupport == PrinterConstants.SupportLevel.SUPPORT && modelName != null)
          {
            writeModelName(modelName);
          }

        if (cutSupport == PrinterConstants.SupportLevel.SUPPORT)
          {
            writeAutoCut(autoCut);
          }

        if (pairingSupport == PrinterConstants.SupportLevel.SUPPORT)
          {
            writePairingMode(pairingMode);
          }

        if (pincodeSupport == PrinterConstants.SupportLevel.SUPPORT && pincode != null)
          {
            writePincode(pincode);
          }

        if (inverseSupport == PrinterConstants.SupportLevel.SUPPORT)
          {
            writeInverseFlag(inverseEnabled);
          }

        if (reverseSupport == PrinterConstants.SupportLevel.SUPPORT)
          {
            writeReverseFlag(reverseEnabled);
          }

        // Sent even when every individual write was skipped.
        commitWrite();
      }

    @Override
    public boolean isAutoConnect()
      {
        return autoCut;
      }

    @Override
    public void loadSettings() throws PrinterException
      {
        // Overwrites all local values, including any stored by setters, with the printer's current
        // ones.
        loadPrinterState(false);
      }

    @Override
    public PrinterConstants.SupportLevel getPairingSupport()
      {
        return pairingSupport;
      }

    @Override
    public PrinterConstants.SupportLevel getSupportState()
      {
        // Returns the same field as getPinCodeSupport.
        return pincodeSupport;
      }

    @Override
    public boolean isOpened()
      {
        return opened;
      }

    @Override
    public String getLocalName()
      {
        return bluetoothName;
      }

    @Override
    public void setPinCode(String pincode2) throws PrinterException
      {
        // Null clears the pincode so applySettings skips it; otherwise 4–16 letters or digits:
        // "12ab" is kept, "123" fails on length, "12-4" on characters. A rejected value leaves the
        // previous pincode unchanged.
        if (pincode2 == null)
          {
            pincode = null;
          }
        else
          {
            if (pincode2.length() < 4 || pincode2.length() > 16)
              {
                throw new PrinterException("Invalid pincode characters length. length = " + pincode2.length());
              }
            if (pincode2.matches("^[0-9a-zA-Z]+$") == false)
              {
                throw new PrinterException("Invalid pincode characters.");
              }
            pincode = pincode2;
          }
      }

    @Override
    public PrinterConstants.PairingMode getSecurityType()
      {
        return pairingMode;
      }
  } // ::BluetoothPrinter2
