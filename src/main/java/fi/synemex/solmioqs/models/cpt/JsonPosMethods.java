/*
 * Groups the string values used as method names as public static final constants, so callers share
 * one spelling of each. Five values begin with an underscore and the rest do not. Matching must
 * therefore use the exact value, prefix included, rather than the constant's name.
 */
package fi.synemex.solmioqs.models.cpt;

public class JsonPosMethods {
    public static final String INFO = "_Info";
    public static final String PRINT = "Print";
    public static final String BEEP = "Beep";
    public static final String REBOOT = "Reboot";
    public static final String PURCHASE = "Purchase";
    public static final String REFUND = "Refund";
    public static final String APP_INFO = "AppInfo";
    /**
     * The value is TerminalInfo, not the constant's name. Any code matching received text must
     * compare against this value.
     */
    public static final String VERSION_INFO = "TerminalInfo";
    public static final String STATUS = "Status";
    public static final String STATUS_EVENT = "StatusEvent";
    public static final String ERROR = "_Error";
    public static final String TEST = "Test";
    public static final String DATA = "Data";
    public static final String KEEPALIVE = "_Keepalive";
    public static final String CLOSE_REASON = "_CloseReason";
    public static final String SYNC = "_Sync";
    public static final String CANCEL = "Cancel";
    public static final String CHECK = "Check";
    public static final String NETWORK_CONNECT = "NetworkConnect";
    public static final String NETWORK_DISCONNECT = "NetworkDisconnect";
    public static final String NETWORK_START = "NetworkStart";
    public static final String NETWORK_STOP = "NetworkStop";
    public static final String ABORT = "Abort";
    public static final String POS_MESSAGE = "PosMessage";
}
