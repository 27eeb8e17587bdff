package printer.bluetooth;

/**
 * A printer status as read from the port: the raw reply bytes and the flags decoded from them
 * by HexUtils.decodeStatus (Star automatic status, 7 or more bytes) or HexUtils.decodeFlag
 * (one ESC/POS real-time status byte).
 */
public class PrinterStatus implements Cloneable {
    public boolean offline = false;
    public boolean coverOpen = false;
    public boolean drawerOpen = false;
    public boolean paperEmpty = false;
    public boolean paperNearEmpty = false;
    public boolean paperLowSensor = false;

    public byte[] raw = new byte[64];
    public int rawLength = 0;

    @Override
    public Object clone() {
        try {
            PrinterStatus copy = (PrinterStatus) super.clone();
            copy.raw = raw.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
