/*
 * Writes raw bytes to a serial port at 9600 baud: either a single form-feed byte, or two strings
 * encoded as ISO-8859-1.
 */
package app.printer.commands;

import app.serial.SerialConfig;
import app.serial.SerialPortConnection;

import java.nio.charset.StandardCharsets;

public class PrinterSample {
    private SerialPortConnection printer;

	public PrinterSample() {
		SerialConfig config = new SerialConfig(SerialConfig.BaudRate.BAUD_RATE_9600);
        printer = new SerialPortConnection("", config, 0);
	}

    public void formFeed() {
        byte[] command = {0x0c};
        printer.write(command);
    }

    public void printPair(String left, String right) {
        byte[] command;

        command = new byte[]{};
        printer.write(command);
        // Characters outside Latin-1 become '?'. The right text follows the left with no
        // separator, so any spacing must be in the strings themselves.
        printer.write(left.getBytes(StandardCharsets.ISO_8859_1));

        command = new byte[]{};
        printer.write(command);
        printer.write(right.getBytes(StandardCharsets.ISO_8859_1));
    }
}
