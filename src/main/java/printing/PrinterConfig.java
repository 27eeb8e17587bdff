package printing;

/**
 * One saved printer (PrinterSettingsStore keeps a JSON list of them, see SettingsJson): the port
 * name it is opened with ("TCP:192.168.1.20", "BT:...", "USB:..."), the port settings string
 * passed to the port, the model (an index into PrinterAddressHelper's model table, which gives
 * the command set), the paper width in dots (384, 576 or 832) and the cash drawer's open level.
 */
public final class PrinterConfig {
    private int modelIndex;
    private String portName = "";
    private String portSettings = "";
    private String deviceName = "";
    private String modelName = "";
    private int paperWidth = 576;
    private boolean drawerOpenLevel = true;

    public PrinterConfig() {
    }

    public PrinterConfig(int modelIndex, String portName, String portSettings, String deviceName,
                         String modelName, int paperWidth, boolean drawerOpenLevel) {
        this.modelIndex = modelIndex;
        this.portName = portName;
        this.portSettings = portSettings;
        this.deviceName = deviceName;
        this.modelName = modelName;
        this.paperWidth = paperWidth;
        this.drawerOpenLevel = drawerOpenLevel;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public String getPortName() {
        return portName;
    }

    /**
     * The port settings string (PrinterConnection's deviceId).
     */
    public String getModel() {
        return portSettings;
    }

    /**
     * The Bluetooth or network name the printer was found under; may be empty.
     */
    public String getDeviceName() {
        return deviceName != null ? deviceName : "";
    }

    public String getModelName() {
        return modelName;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    /**
     * True when the drawer reads open on a high sensor level.
     */
    public boolean getDrawerOpenLevel() {
        return drawerOpenLevel;
    }
}
