/*
 * Collects printer command byte arrays in call order and joins them into one job. build() puts a
 * six-byte header in front, and the header's last two bytes carry the payload length. The queued
 * list is not changed by build(), so it can be called again after more commands are added.
 */
package escpos;

import java.util.ArrayList;
import java.util.List;

class PrintJobBuilder implements PrinterSettings {

    private List<byte[]> commands = new ArrayList<>();

    @Override
    public void addBytes(byte[] data) {
        // The caller's array reference is stored as it is, so changing the array later also
        // changes what build() outputs.
        commands.add(data);
    }

    @Override
    public void feed() {
        addBytes(new byte[] {});
    }

    @Override
    public void setMode(PrinterCommands.LightState mode) {
        int flags = 0;

        switch (mode) {
            case On:
                flags = 2;
                break;
            case Blink:
                flags = 1;
                break;
        }

        addBytes(new byte[] {});
    }

    @Override
    public void setPosition(int x, int y) {
        addBytes(new byte[] {});
    }

    @Override
    public void cut() {
        addBytes(new byte[] {});
    }

    @Override
    public byte[] build() {
        // The header length covers only the queued commands; for example, 300 bytes gives 300 %
        // 256 = 44 as the low byte and 300 / 256 = 1 as the high byte.
        int length = ByteBuffers.totalLength(commands);

        // Header: command bytes followed by the payload length, low byte first.
        byte[] header = new byte[] {
            0x1b, 0x1d, 0x42, 0x40,
            (byte) (length % 256),
            (byte) (length / 256)
        };

        // Inserting the header into a copy keeps it out of commands, so repeated build() calls do
        // not stack headers.
        List<byte[]> allCommands = new ArrayList<>(commands);
        allCommands.add(0, header);

        return ByteBuffers.concatenate(allCommands);
    }

}
