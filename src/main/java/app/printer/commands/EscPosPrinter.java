/*
 * Builds ESC/POS byte commands and sends them over a serial connection, keeping a list of command
 * arrays that are written one at a time. flushBuffer first initializes the printer if needed. It
 * then appends a two-line feed, writes each queued array and polls status after each one, and
 * finally cuts the paper and clears the list. The ready and initialized flags are shared state:
 * waitForStatus sets ready, and flushBuffer and cutPaper write only while it is true. The static
 * helpers only build arrays and never touch the connection.
 */
package app.printer.commands;

import android.content.Context;

import app.serial.SerialConfig;
import app.serial.SerialPortConnection;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class EscPosPrinter extends PrinterBase {
    private static final byte[] lineFeedCommand = {0x0a};
    private static final byte[] flushCommand = {};
    private static final byte[] noopCommand = {};
    private static final byte[] emptyCommand = {};
    private static final byte[] partialCutCommand = {0x1b, 0x69};
    private static final byte[] fullCutCommand = {0x1b, 0x6d};
    private static final byte[] initCommand = {0x1b, 0x40};
    private final SerialPortConnection connection;
    /**
     * Starts true and is then decided by each waitForStatus call; flushBuffer stops writing as
     * soon as it turns false.
     */
    private boolean ready = true;
    /**
     * Set only by initialize; cutPaper and flushBuffer call ensureInitialized while it is false.
     */
    private boolean initialized = false;
    private String codePage = "windows-1252";
    /**
     * Raw list of byte[] command arrays; flushBuffer casts it to ArrayList<byte[]>, so an element
     * of any other type throws ClassCastException during the flush.
     */
    private ArrayList buffer;

    public EscPosPrinter(Context context) {

        // Opens the port at 38400 baud with RTS/CTS flow control.
        connection = new SerialPortConnection("",
                new SerialConfig(SerialConfig.BaudRate.BAUD_RATE_38400, SerialConfig.FlowControl.FLOW_CONTROL_RTS_CTS), 0);

        buffer = new ArrayList();
        buffer.clear();
    }

    /**
     * Drains input, writes noopCommand and reads one byte with a 5-second timeout, retrying once
     * if the read does not return exactly one byte. ready ends true only when the byte passes the
     * validity mask and bits 2, 5 and 6 are all clear. For example, 0x12 sets ready, while 0x16
     * leaves it false because bit 2 is set.
     */
    private void waitForStatus() {
        int timeOutMs = 5000;
        byte[] statusByte = new byte[1];
        PrinterStatus newStatus = PrinterStatus.DISCONNECTED;

        for (int retry = 0; retry < 2; retry++) {

            connection.drain();
            connection.write(noopCommand);
            statusByte[0] = 0x00;
            // Cleared before every read, so every path except a fully valid byte leaves the
            // printer not ready.
            ready = false;
            int n = connection.read(statusByte, timeOutMs);
            if (n != 1) {
                // retry once after a failed read
                if (retry < 1) {
                    continue;
                }
                newStatus = PrinterStatus.DISCONNECTED;
            }

            // a valid status byte has bits 0 and 7 clear and bits 1 and 4 set
            if ((statusByte[0] & ~0b01111110) == 0 && (statusByte[0] & (byte) 0b00010010) == 0b00010010) {

                // any of these status bits leaves the printer not ready
                if ((statusByte[0] & 0x04) != 0) {
                    newStatus = PrinterStatus.DISCONNECTED;
                    break;
                }
                if ((statusByte[0] & 0x20) != 0) {
                    newStatus = PrinterStatus.DISCONNECTED;
                    break;
                }
                if ((statusByte[0] & 0x40) != 0) {
                    newStatus = PrinterStatus.DISCONNECTED;
                    break;
                }

                ready = true;
                newStatus = PrinterStatus.DISCONNECTED;
                break;
            }
            // A byte that fails the validity mask ends polling at once, with no retry.
            break;
        }

    }


    /**
     * The cut is skipped when the printer is not ready, and the status is polled again after it.
     */
    private void cutPaper() {
        if (!initialized) {
            ensureInitialized();
        }
        if (ready) {
            connection.write(partialCutCommand);
            waitForStatus();
        }
    }

    /*
     * Feed lines, 30 motion units per line, capped at 255 units.
     *
     * @param lines The number of lines to feed.
     */
    public static byte[] feedLines(int lines) {
        // The line count is scaled to motion units: 2 lines gives 60, and 9 lines gives 270, which
        // is capped to 255 so it fits in one unsigned byte.
        return new byte[]{0x1b, 0x4a, (byte) Math.min(255, lines * 30)};
    }

    /**
     * Maps the stored name to the byte sent with ESC t; an empty string, windows-1252 and any
     * unlisted name all give 16, while for example windows-1255 gives 33.
     */
    private byte codePageByte() {
        return (byte) (codePage.equals("") ? 16 :
                codePage.equals("windows-1250") ? 42 :
                        codePage.equals("windows-1252") ? 16 :
                                codePage.equals("windows-1255") ? 33 :
                                        codePage.equals("windows-1257") ? 26 :
                                                codePage.equals("windows-1258") ? 41 :
                                                        16);

    }

    private byte[] setCodePageCommand(String codePage) {
        // Stores the name as well, so later ensureInitialized calls reuse it.
        setCodePage(codePage);
        return new byte[]{0x1b, 0x74, this.codePageByte()};
    }

    /**
     * ESC M: select character font.
     */
    public static byte[] selectFont(byte font) {
        return new byte[]{0x1b, 0x4D, font};
    }

    public static byte[] setCharacterSize(CharacterWidth width) {
        // Only DOUBLE produces 1; HALF and NORMAL both send 0.
        byte code = (byte) (width == CharacterWidth.DOUBLE ? 1 : 0);
        return new byte[]{0x1d, 0x21, code};
    }

    public static byte[] setAlignment(byte alignment) {
        return new byte[]{0x1b, 0x61, alignment};
    }

    private void setCodePage(String codePage) {
        // A null name falls back to windows-1252.
        this.codePage = codePage == null ? "windows-1252" : codePage;
    }

    /**
     * Appends a newline to a non-empty string shorter than 32 characters that doesn't already end
     * in one, so "Total" becomes "Total\n", but a 40-character line is sent as is. The text is
     * always encoded as windows-1252, whatever code page is stored, and characters that can't be
     * mapped become the charset's replacement byte.
     */
    public static byte[] toPrinterBytes(String content) {
        if (content.length() < 32 && content.length() > 0 && content.charAt(content.length() - 1) != '\n') {
            content = content + "\n";
        }
        return content.getBytes(Charset.forName("windows-1252"));
    }

    public void setBuffer(ArrayList buffer) {
        // The printer keeps the caller's list itself, so the feed that flushBuffer appends and its
        // final clear change that same list.
        this.buffer = buffer;
    }

    public void flushBuffer() {
        if (this.buffer.size() > 0) {
            if (!initialized) {
                this.ensureInitialized();
            }
            // Polls before the first write, so a printer that is already not ready receives none
            // of the list.
            this.waitForStatus();
            // The feed is added to the list itself; if the flush stops early, it stays there and
            // the next flush appends another one.
            this.buffer.add(feedLines(2));

            for (byte[] bytes : (ArrayList<byte[]>) this.buffer) {
                if (!ready) {
                    break;
                }
                this.connection.write(bytes);
                this.waitForStatus();
            }
            // On failure the list is kept, so a later flush resends it from the first entry,
            // including arrays that were already written.
            if (!ready) {
                return;
            }
            this.cutPaper();
            this.buffer.clear();
        }
    }

    public void clearBuffer() {
        this.buffer.clear();
    }

    public void ensureInitialized() {
        initialize(this.codePage);
    }

    /**
     * Sends reset, code-page select and font '0' (0x30) in that order, marks the printer
     * initialized, then lets the final status poll decide ready.
     */
    public void initialize(String codePage) {
        ready = true;
        connection.write(initCommand);
        connection.write(setCodePageCommand(codePage));
        connection.write(selectFont((byte) '0'));
        initialized = true;
        waitForStatus();
    }

    public void feedPaper(int lines) {
        if (!initialized) {
            ensureInitialized();
        }

        byte[] command = {};
        connection.write(command);
    }

}
