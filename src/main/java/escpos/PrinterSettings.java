package escpos;

/**
 * Builds a job for a customer display or accessory (PrintJobBuilder): the added commands, framed
 * by build.
 */
public interface PrinterSettings {
    void addBytes(byte[] data);

    void feed();

    void setMode(PrinterCommands.LightState mode);

    void setPosition(int x, int y);

    void cut();

    byte[] build();
}
