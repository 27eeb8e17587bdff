package payment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.v_2;

import app.callbacks.StringCallback;

import app.solralio.ConnectionState;
import app.solralio.DiscoveryState;
import app.solralio.PaymentTerminal2;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.PaymentTerminalTypeModel;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solralio.TransactionResponse;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.synemex.solmioqs.services.CptConnectionService;
import fi.solmiokassa.restaurant.R;

import i6.f_2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jg.z_2;

import kc.b_2;
import kc.c_2;
import kc.e_2;
import kc.g_2;
import kc.h_2;

import network.ArpPinger;

import scan.OldIpCheck;

import events.AlertEvent;
import events.CptFinderResultEvent;
import events.CptFinderScanEvent;
import events.CptReinitializeEvent;
import events.ConnectionErrorEvent;
import events.DevicesFoundEvent;
import events.PaymentTerminalStatusOnlineEvent;
import events.ShowTerminalSetupEvent;

import app.receipt.KeepaliveManager;
import app.receipt.MainThreadLogger;
import app.receipt.NetworkMonitor;
import app.receipt.SettingsPrefs;

public class CptConnectionManager implements StringCallback {

    private static int keepAliveIntervalMs = 5000;

    private Context context;
    private ConfigurationModel configuration;
    public boolean scanning;
    private Handler handler;
    private boolean pendingScan = false;
    private Long maxKeepAlives;
    private PaymentTerminal2 connectionThread;

    private TransactionManager transactionManager;
    private final CptFinder terminalApi;
    private boolean initialized = false;
    private final MainThreadLogger eventBus;
    public v_2 idleState = new v_2(false);

    private PaymentTerminalType.Connection connectionType;
    private PaymentTerminalType.Provider provider;
    private PaymentTerminalTypeModel terminalType;
    private final TerminalModel terminalModel;

    private CptConnectionService cptService;
    private SolmioManager transactionSource;
    private boolean networkAvailable;

    public CptConnectionManager(Context context, MainThreadLogger eventBus, CptFinder terminalApi) {
        this.eventBus = eventBus;
        this.context = context;
        this.terminalApi = terminalApi;

        eventBus.j(this);
        this.maxKeepAlives = 5L;
        this.terminalModel = TerminalModel.getInstance();

        NetworkMonitor.getInstance().liveData.i(value -> {
            connectIfIdle((Boolean) value);
        });
    }

    /**
     * Polls every 100 ms on the waiter thread with no time limit. An interrupt ends the wait
     * without connecting.
     */
    private void waitForCptService() {
        try {
            while (cptService == null) {
                Thread.sleep(100);
            }
            connectToCpt(configuration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is unboxed, so the live data must not emit null. This only checks an existing
     * connection thread and never creates one.
     */
    private void connectIfIdle(Boolean isIdle) {
        if (isIdle) {
            if (connectionThread != null) {
                connectionThread.isConnected();
            }
        }
    }

    /**
     * Only arg1 0 counts as a match. The stored IP is what startDeviceScan2 tries first on SDK
     * above 27.
     */
    private z_2 onWifiDeviceFound(Message msg) {
        if (msg.arg1 == 0) {
            String ipAddr = (String) msg.obj;
            SettingsPrefs.setLastKnownCptIpAddress(context, ipAddr);
            connectToCpt(configuration);
        }
        return null;
    }

    /* ========================================
    ******** PUBLIC
    ============================================= */

    public boolean isWifiOrHotspotActive() {
        ArpPinger arpPinger = new ArpPinger(context);

        boolean wifi = NetworkMonitor.isWifiConnected();
        boolean hotspot = arpPinger.isHotspotActive();
        boolean internetActive = NetworkMonitor.hasActiveNetwork();


        return wifi || hotspot || internetActive;
    }

    /**
     * Idle state is tracked only for Poplatek.
     */
    public void onIdleEnter() {
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            this.idleState.l(true);
        }
        f_2.i("CptConnectionManager: IDLE STATE ENTER");
    }

    public void onIdleExit() {
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            this.idleState.l(false);
            // Runs a keepalive now instead of waiting for the next scheduled tick.
            keepAliveTick(); // Run immediately after exiting idle mode
        }
        f_2.i("CptConnectionManager: IDLE STATE EXIT");
    }

    /**
     * Only a change of value acts. The state updates are posted to the main looper, whatever
     * thread calls this.
     */
    public void setNetworkAvailable(boolean isAvailable) {
        if (isAvailable == networkAvailable) {
            return;
        }
        networkAvailable = isAvailable;
        if (isAvailable) {
            new Handler(Looper.getMainLooper()).post(() -> onConnected());
        } else {
            new Handler(Looper.getMainLooper()).post(() -> onConnecting());
        }
    }

    /**
     * Tells the terminal whether the transaction with the given terminal id is accepted.
     */
    public void acceptTransaction(long terminalId, boolean isAccepted) {
        // Unlike the call* methods, there is no null check, so a connection thread must already be
        // set.
        connectionThread.onTransactionUpdate(terminalId, isAccepted);
        f_2.j("CptConnectionManager: Sent AcceptMessage for transaction with terminalId: %s", terminalId);
    }

    public void setConnectionThread(PaymentTerminal2 connectionThread) {
        this.connectionThread = connectionThread;
    }

    public void setCptService(CptConnectionService service) {
        this.cptService = service;
    }

    public void setTransactionSource(SolmioManager solmioManager) {
        this.transactionSource = solmioManager;
    }

    public void setTransactionManager(TransactionManager manager) {
        f_2.i("CptConnectionManager: TransactionManager set");
        this.transactionManager = manager;
    }

    /**
     * Continues only while DISCONNECTED. terminalType and connectionType must already be set by
     * initialize2 or onConfigurationUpdate.
     */
    public void startDeviceScan2(String macAddress) {
        f_2.i("CptConnectionManager: startDeviceScan()");
        scanning = true;
        if (terminalType == null) {
            f_2.e("CptConnectionManager: mPaymentTerminalTypeModel is null");
            eventBus.i(new AlertEvent(SolmioApplication.getAppContext().getString(R.string.error), SolmioApplication.getAppContext().getString(R.string.payment_terminal_configuration_error), false));
            return;
        } else if ((ConnectionState.DISCONNECTED != terminalModel.getConnectionState())) {
            f_2.e("CptConnectionManager: startDeviceScan was called when we already have connection!");
            scanning = false;
            return;
        }
        if (terminalType.service_provider.equals(PaymentTerminalType.Provider.Solralio)) {
            f_2.i("CptConnectionManager: PT is Solralio device");

            // The handler is created before connecting because connectToCpt passes it to the
            // service.
            if (handler == null) {
                handler = new SolralioMessageHandler(this);
            }
            connectToCpt(configuration);
        } else {
            switch (connectionType) {
                case BLUETOOTH:
                    // Connects only when a serial number or MAC is configured.
                    if (configuration.paymentTerminal.serialNumber != null || configuration.paymentTerminal.macAddress != null) {
                        connectToCpt(configuration);
                    }
                    break;
                default:
                    if (connectionType == PaymentTerminalType.Connection.INTERNET_API) {
                        f_2.i("CptConnectionManager: PT is Poplapay JSONCloud Device");
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectToCpt(configuration);
                    } else {
                        f_2.i("CptConnectionManager: PT is Poplapay device");
                        if (!isWifiOrHotspotActive()) {
                            f_2.e("CptConnectionManager: Wifi and Hotspot are both inactive");
                            terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                            eventBus.i(new AlertEvent(context.getResources().getString(R.string.no_wifi_error_title), context.getResources().getString(R.string.no_wifi_error_text), false));
                            scanning = false;
                            return;
                        }
                        // On SDK above 27 no network scan is run. The last known IP is tried, and
                        // when there is none the setup dialog is shown.
                        if (Build.VERSION.SDK_INT > 27) {
                            String oldIp = SettingsPrefs.getLastKnownCptIpAddress(context);
                            terminalModel.setConnectionState(ConnectionState.CONNECTING);
                            if (oldIp != null && oldIp.isEmpty() == false) {
                                f_2.i("CptConnectionManager: We have old IP, let's try connect to it. " + oldIp);
                                terminalApi.connectToIp(oldIp, configuration.paymentTerminal.cloudApiId, (p) -> onOldIpConnectResult(oldIp, (Boolean) p));
                            } else {
                                f_2.i("CptConnectionManager: Old IP was NOT found, so open dialog to suggest scan.");
                                terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                                eventBus.i(new ShowTerminalSetupEvent(configuration.paymentTerminal.name));
                                scanning = false;
                            }
                        } else {
                            /* Use legacy local network scan for Android 8 and down */
                            terminalModel.setDiscoveryState(DiscoveryState.DISCOVERING);
                            terminalModel.setConnectionState(ConnectionState.CONNECTING);
                            String ip = null;
                            if(configuration != null && configuration.paymentTerminal != null) {
                                ip = configuration.paymentTerminal.ip;
                            }
                            if(ip == null) {
                                ip = "127.0.0.1";
                            }
                            String cloudId = null;
                            if(configuration != null && configuration.paymentTerminal != null) {
                                cloudId = configuration.paymentTerminal.cloudApiId;
                            }
                            if(cloudId == null) {
                                cloudId = "";
                            }
                            terminalApi.startFullDeviceScan(macAddress, ip, cloudId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Unlike startDeviceScan2, this skips the network and state checks. Without a configuration
     * the IP stays empty, while a configured terminal without an IP gets 127.0.0.1.
     */
    public void startFullScan(String macAddress) {
        terminalModel.setConnectionState(ConnectionState.CONNECTING);
        scanning = true;
        String ip = "";
        if(configuration != null && configuration.paymentTerminal != null) {
            ip = configuration.paymentTerminal.ip;
        }
        if(ip == null) {
            ip = "127.0.0.1";
        }
        String cloudId = "";
        if(configuration != null && configuration.paymentTerminal != null) {
            cloudId = configuration.paymentTerminal.cloudApiId;
        }
        if(cloudId == null) {
            cloudId = "";
        }
        terminalApi.startFullDeviceScan(macAddress, ip, cloudId);
    }

    /* ========================================
     * PAYMENT PUBLIC METHODS
     * ======================================== */

    public synchronized void callAbort2(Boolean manuallyInvoked) {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }
        f_2.i("CptConnectionThread: callAbort() called");
        connectionThread.abort(manuallyInvoked);
    }

    public synchronized void callCheck2(String amount, BigDecimal price, String currency, long receiptId, String type, String refId)
    {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }

        f_2.i("CptConnectionThread: callCheck() called");
        connectionThread.checkPayment(amount, price, currency, receiptId, type, refId);
    }

    /**
     * When DISCONNECTED, this only starts a reconnect and the receipt is not printed. The caller
     * has to send it again.
     */
    public synchronized void callPrint2(boolean cut, String paymentResult, List payLines) {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            wi.a_2.b("CallPrint: connect()");
            connect2();
        } else if (connectionThread != null) {
            f_2.i("CptConnectionThread: callPrint() called");
            connectionThread.printReceipt(cut, paymentResult, payLines);
        }
    }

    public synchronized void callPurchase(BigDecimal price, List itemLines, String currency, long transactionId, String typeOfCard, long receiptId, String paymentTerminalIP) {

        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }
        
        f_2.j("CptConnectionThread: callPurchase for sum of %s with receiptId %s", price, transactionId);
        connectionThread.purchase(price, itemLines, currency, transactionId, typeOfCard, receiptId, paymentTerminalIP);
    }

    public synchronized void callRefund(BigDecimal price, String currency, String transactionId, long receiptId, String type, long referenceId) {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }

        f_2.j("CptConnectionThread: CallRefund for Transaction %s with amount of %s", transactionId, price);
        connectionThread.refund(price, currency, transactionId, receiptId, type, referenceId);
    }

    /**
     * Sends reset() to the connection thread. Without a thread it does nothing instead of
     * throwing.
     */
    public synchronized void callVersionInfo2() {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }

        if(connectionThread != null) {
            f_2.i("CptConnectionThread: callVersionInfo() called");
            connectionThread.reset();
        }
    }

    /**
     * Calls disconnect2 before re-adding this to the payment listeners, so the listener list holds
     * this manager once. It also leaves the state DISCONNECTED, which initialize2 needs on the
     * Solralio path because it returns early for any other state. transactionManager must be set
     * before the first call.
     */
    public synchronized void connect2()
    {
        if (isWifiOrHotspotActive() == false) {
            f_2.e("Wifi and Hotspot are both inactive");
            return;
        }
        if (terminalType == null) {
            return;
        }
        if (connectionThread == null) {
            return;
        }

        f_2.i("CptConnectionManager: connect() called");
        disconnect2();

        transactionManager.getPaymentListeners().add(this);
        if (terminalType.service_provider.equals(PaymentTerminalType.Provider.Solralio)) {
            initialize2();
        } else {
            switch (connectionType) {
                case BLUETOOTH:
                    if (connectionThread != null && NetworkMonitor.isConnected()) {
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectionThread.isConnected();
                        wi.a_2.b("connect: Bluetooth connection created");
                        // Bluetooth is marked CONNECTED right after isConnected(), while other
                        // types stay CONNECTING until the handler reports.
                        terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    }
                    break;
                default:
                    if (connectionThread != null && NetworkMonitor.isConnected()) {
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectionThread.isConnected();
                    }
                    break;
            }
        }
    }

    /**
     * Every connection type is handled the same. With a connection thread, transactionManager must
     * be set.
     */
    public synchronized void disconnect2() {
        if (terminalType == null) {
            return;
        }
        f_2.i("CptConnectionThread: disconnect() called");
        switch (connectionType) {
            case INTERNET_API:
            case WLAN:
            case BLUETOOTH:
            default: {
                if (connectionThread != null) {
                    transactionManager.getPaymentListeners().remove(this);
                    connectionThread.disconnect();
                    terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                }
            }
            break;
        }
    }

    /**
     * Does nothing when the provider is None. Clearing this handler does not stop the Poplatek
     * keepalive, because that runs on the handler's own inner Handler.
     */
    public void exit2() {
        if (terminalType != null
                && terminalType.service_provider != null
                && terminalType.service_provider.equals(PaymentTerminalType.Provider.None)) {
            return;
        }
        f_2.i("CptConnectionManager: exit() called");
        if (connectionThread != null) {
            connectionThread.disconnect();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onTextChanged(String s) {
    }

    /**
     * Null thread or handler is only logged. Continues only while DISCONNECTED with a
     * configuration. posMode must be non-null.
     */
    public void initialize2() {
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            if (connectionThread == null) {
                f_2.b("initialize(): TCPConnectionThread instance is null");
            }
        }
        f_2.b("CptConnectionManager: connection-state: " + terminalModel.getConnectionState().toString());
        if (handler == null) {
            f_2.b("initialize(): Handler instance is null");
        }
        if (terminalModel.getConnectionState() != ConnectionState.DISCONNECTED) {
            return;
        }

        if (configuration == null) {
            return;
        }

        /* In TIDYPAY and VIVAWALLET modes the terminal is treated as connected. */
        if (configuration.posMode.equals("TIDYPAY") || configuration.posMode.equals("VIVAWALLET")) {
            terminalModel.setConnectionState(ConnectionState.CONNECTED);
            return;
        }
        if (configuration.paymentTerminal == null) {
            return;
        }

        if (configuration.paymentTerminal.paymentTerminalType != null) {
            connectionType = configuration.paymentTerminal.paymentTerminalType.connection_type;
            terminalType = configuration.paymentTerminal.paymentTerminalType;
            provider = configuration.paymentTerminal.paymentTerminalType.service_provider;
            pendingScan = true;
            startDeviceScan2(configuration.paymentTerminal.macAddress);
        } else {
            eventBus.i(new AlertEvent(context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.pt_missing_terminal_type_err_msg), false));
            f_2.e("CptConnectionManager: PT Missing terminal type!");
        }
    }

    public PaymentTerminalType.Connection getConnectionType() {
        return connectionType;
    }

    public PaymentTerminalType.Provider getProvider() {
        return provider;
    }

    public TerminalModel getTerminalModel() {
        return terminalModel;
    }

    /**
     * connectionType must be set first, because a switch on a null enum throws
     * NullPointerException. When the keepalive limit is hit, handler must be non-null. disconnect2
     * runs at once, and messages 7 and 8 reach the handler 100 ms later. There they take the
     * disconnect branch and the CLOSED_BY_SERVER branch.
     */
    public synchronized void keepAliveTick() {
        /*  check the current state and add keepalive message in transport */
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }

        switch (connectionType) {
            case BLUETOOTH:
            case WLAN:
            case INTERNET_API:
            default:
                if (connectionThread != null) {
                    KeepaliveManager.add(connectionThread.getStatus(), maxKeepAlives);
                    if (KeepaliveManager.clearIfOverloaded()) {
                        f_2.b("CptConnectionManager: Maximum amount of keepalives reached");
                        handler.sendEmptyMessageDelayed(7, 100);
                        handler.sendEmptyMessageDelayed(8, 100);
                        disconnect2();
                    }
                }
                break;
        }
    }

    /* ======================================== 
     *              EVENTBUS
     * ====================================== */

    @cc.h_2
    public void onConfigurationUpdate(ConfigurationModel config) {
        if (config == null) {
            return;
        } else {
            connectionType = PaymentTerminalType.Connection.WLAN;
            provider = PaymentTerminalType.Provider.None;
            configuration = SettingsPrefs.getConfiguration(context);
            if (configuration != null) {
                if (configuration.paymentTerminal != null) {
                    if (configuration.paymentTerminal.paymentTerminalType != null) {
                        terminalType = configuration.paymentTerminal.paymentTerminalType;
                        connectionType = configuration.paymentTerminal.paymentTerminalType.connection_type;
                        provider = configuration.paymentTerminal.paymentTerminalType.service_provider;
                    }
                }
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // An existing handler is kept for Poplatek, while Solralio always gets a new one.
            // PoplatekMessageHandler copies connectionType and provider when it is built, so later
            // changes here do not reach a handler that already exists.
            if (provider == PaymentTerminalType.Provider.Poplatek && handler == null) {
                handler = new PoplatekMessageHandler(this, idleState);
            }
            if (provider == PaymentTerminalType.Provider.Solralio) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(this);
                }
                handler = new SolralioMessageHandler(this);
            }
            // After a configuration update no connection thread remains. The call* methods throw
            // until setConnectionThread supplies a new one.
            if (connectionThread != null) {
                connectionThread.disconnect();
                connectionThread = null;
            }
            configuration = config;
            f_2.i("CptConnectionManager: Solmio Configuration Updated");
        }
    }

    /**
     * Solralio is skipped because SolralioMessageHandler posts a CptFinderResultEvent itself after
     * connecting. Handling it here would call connectToCpt again on every Solralio connect.
     */
    @cc.h_2
    public void onCptFinderResultEvent(CptFinderResultEvent resultEvent) {
        wi.a_2.b("\n\nFOUND IT: " + resultEvent.ip + "\n\n");
        f_2.j("CptConnectionManager: CptFinderResultEvent received. IP: %s", resultEvent.ip);
        terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
        if (provider != PaymentTerminalType.Provider.Solralio && connectionType != PaymentTerminalType.Connection.BLUETOOTH) {
            connectToCpt(configuration);
        }
    }

    /*
     * Listen for changes to scan
     * */
    @cc.h_2
    public void onCptFinderScanEvent(CptFinderScanEvent event) {
        switch (event.type) {
            case Started: {
                f_2.i("CptConnectionManager: onCptFinderScanEvent() --> Started (Sets button to DISCOVERING)");
                terminalModel.setDiscoveryState(DiscoveryState.DISCOVERING);
                terminalModel.setConnectionState(ConnectionState.CONNECTING);
                break;
            }
            case Ended: {
                f_2.i("CptConnectionManager: onCptFinderScanEvent() --> Ended");
                scanning = false;
                if (terminalModel.getDiscoveryState() == DiscoveryState.KNOWN) {
                    terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
                } else {
                    terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
                }
                if (terminalModel.getConnectionState() == ConnectionState.CONNECTED) {
                    terminalModel.setConnectionState(ConnectionState.CONNECTED);
                } else {
                    terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                }
                break;
            }
            default:
                break;
        }
    }

    /*
     * Drops the current connection and scans for the terminal again
     * */
    @cc.h_2
    public void onCptReinitializeEvent(CptReinitializeEvent event) {
        switch (connectionType) {
            case BLUETOOTH:
            default: {
                if (connectionThread != null) {
                    connectionThread.disconnect();
                    connectionThread = null;
                }
                startDeviceScan2(configuration.paymentTerminal.macAddress);
            }
            break;
        }
    }

    /*
     * Checks each device address found in the network
     * */
    @cc.h_2
    public void onDevicesFoundInNetwork(DevicesFoundEvent event) {
        for (String ip : (ArrayList<String>) event.addresses) {
            if (!ip.isEmpty()) {
                OldIpCheck poplatekIpCheck = new OldIpCheck(ip, transactionSource.getConfiguration().paymentTerminal.cloudApiId, (p) -> this.onWifiDeviceFound((Message) p));
                poplatekIpCheck.start();
            }
        }
    }

    @cc.h_2
    public void onPaymentTerminalStatusOnlineEvent(PaymentTerminalStatusOnlineEvent event) {
        throw null;
    }

    /**
     * For Bluetooth, _CloseReason sets DISCONNECTED directly. For others the code goes out in a
     * ConnectionErrorEvent, with -1 when there is none. A "code" value must be an Integer, or the
     * cast throws.
     */
    @cc.h_2
    public void onNotification(c_2 notification) {
        if (connectionType == PaymentTerminalType.Connection.BLUETOOTH) {
            String method = notification.f();
            if(!method.equals("Data")) {
                f_2.j("CptConnectionManaget: onNotification[BLUETOOTH]: Response Success: %s", method);
                f_2.l(notification.e().i());
            } else {
                // "Data" notifications are logged at a separate level from the others.
                f_2.c("CptConnectionManaget: onNotification[BLUETOOTH]: Response Success: %s", method);
                f_2.l(notification.e().i());
            }
            switch (method) {
                case "PosMessage":
                    if (notification.g().containsKey("message")) {
                        transactionManager.showMessage(notification.g().get("message").toString());
                    }
                    break;
                case "_CloseReason":
                    terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    break;
                default:
                    break;
            }
        } else {
            String method = notification.f();
            f_2.j("CptConnectionManager: onNotification Poplapay: Response Success: %s", method);
            switch (method) {
                case "PosMessage":
                    if (notification.g().containsKey("message")) {
                        transactionManager.showMessage(notification.g().get("message").toString());
                    }
                    break;
                case "_CloseReason":
                    int code = -1;
                    if (notification.g().containsKey("code")) {
                        code = (Integer) notification.g().get("code");
                    }
                    eventBus.i(new ConnectionErrorEvent(code));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only Poplatek INTERNET_API keepalives get an answer, and the request id is echoed. For id 42
     * the reply is {"jsonrpc":"2.0","id":"42","response_to":"_Keepalive","result":{}}. The id is
     * put into the text as it is, without escaping.
     */
    @cc.h_2
    public void onRequest(g_2 request) {
        String method = request.g();
        if(connectionType == PaymentTerminalType.Connection.INTERNET_API) {
            if(provider == PaymentTerminalType.Provider.Poplatek) {
                //Keepalive from PT
                if(method != null && method.equals("_Keepalive")) {
                    String ret = "{\"jsonrpc\":\"2.0\",\"id\":\"" + request.f() +
                            "\",\"response_to\":\"_Keepalive\",\"result\":{}}";
                    f_2.b("CptConnectionManager: onRequest: Sending Keepalive response to server");
                    connectionThread.onMessage(ret);
                }
            }
        }
    }

    @cc.h_2
    public void onResponse(h_2 response) {
        if(response != null) {
            transactionManager.onJsonRpcResponse(response);
        }
    }

    @cc.h_2
    public void onTransactionResponse(TransactionResponse transactionResponse) {
        if (transactionResponse != null) {
            transactionManager.onSolralioTransactionResponse(transactionResponse);
        }
    }

    private void onConnected() {
        wi.a_2.b("run: onResponse::JsonPosMethods.Status, connectionAvailable");
        terminalModel.setConnectionState(ConnectionState.CONNECTED);
        terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
    }

    private void onConnecting() {
        terminalModel.setConnectionState(ConnectionState.CONNECTING);
        terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
    }

    /**
     * The IP is written into the configuration before connecting, so the service gets the address
     * that matched.
     */
    private z_2 onOldIpConnectResult(String ipAddr, Boolean success) {
        if (success) {
            f_2.i("CptConnectionManager: Connection to old IP Success and matched pos configuration terminal ID (cloud id)");
            configuration.paymentTerminal.ip = ipAddr;
            connectToCpt(configuration);
        } else {
            f_2.i("CptConnectionManager: Connection failed to old IP");
            terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
            eventBus.i(new ShowTerminalSetupEvent(configuration.paymentTerminal.name));
            scanning = false;
        }
        return null;
    }

    /**
     * With no service yet, each call starts another waiter thread, and every waiter connects once
     * the service arrives. setConfiguration gets the field, while startConnection gets the
     * argument. All callers here pass the field.
     */
    private void connectToCpt(ConfigurationModel configuration) {
        if(cptService == null) {
            new Thread(() -> waitForCptService(), "S_wait_fg-serv").start();
            return;
        }
        cptService.setConfiguration(this.configuration);
        cptService.loadTerminalSettings(handler, terminalModel);
        cptService.startConnection(configuration, context, eventBus);
    }

    /**
     * Parsed JSON-RPC messages are sent to the event bus by type: requests, responses,
     * notifications. A response is parsed a second time with h_2.k. When j() is false, f() is
     * posted before the response itself. Parse errors are logged and the message is dropped.
     * Keepalive traffic is not logged in full to keep the log readable.
     */
    private void processResponse(String response) {
        if(!response.contains("_Keepalive")) {
            f_2.b("CptConnectionThread: processResponse: Message:");
            f_2.l(response);
        } else {
             f_2.b("Response to _Keepalive");
        }
        try {
            b_2 msg = b_2.c(response);
            if(msg instanceof g_2) {
                g_2 request = (g_2) msg;
                eventBus.i(request);
            } else if(msg instanceof h_2) {
                h_2 res = h_2.k(response, true, false, true);
                if(res.j()) {
                    eventBus.i(res);
                } else {
                    eventBus.i(res.f());
                    eventBus.i(res);
                }
            } else if(msg instanceof c_2) {
                c_2 notification = (c_2) msg;
                eventBus.i(notification);
            }
        } catch (e_2 e) {
            e.printStackTrace();
            f_2.g("CptConnectionThread: Error parsin JSONRPC2: %s", e.getMessage());
        }
    }

    /**
     * Handles connection messages for Poplatek devices.
     */
    private static class PoplatekMessageHandler extends Handler {
        private boolean keepAliveRunning;
        private final WeakReference managerRef;
        private final Handler handler;
        private PaymentTerminalType.Connection connectionType;
        private PaymentTerminalType.Provider provider;
        private Runnable keepAliveRunnable = new Runnable() {
            @Override
            public void run() {
                ((CptConnectionManager) managerRef.get()).keepAliveTick();
                handler.postDelayed(this, keepAliveIntervalMs);
            }
        };

        /**
         * The no-argument Handler binds to the current thread's Looper, so this must be built on a
         * thread that has one.
         */
        public PoplatekMessageHandler(CptConnectionManager manager, v_2 idleState) {
            connectionType = manager.getConnectionType();
            provider = manager.getProvider();
            managerRef = new WeakReference(manager);
            handler = new Handler();
        }

        /**
         * When not yet running, any pending tick is removed before posting. This keeps the post
         * made in case 4 from leaving two ticks queued.
         */
        private void startKeepAlive() {
            handler.removeCallbacks(keepAliveRunnable);

            if (!keepAliveRunning) {
                handler.postDelayed(keepAliveRunnable, keepAliveIntervalMs);
                keepAliveRunning = true;
            }
        }

        private void stopKeepAlive() {
            handler.removeCallbacks(keepAliveRunnable);
            keepAliveRunning = false;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CptConnectionManager manager = (CptConnectionManager) managerRef.get();

            if (manager == null) {
                f_2.e("PoplatekMessageHandler: Cannot handle messages because CptConnectionManager instance is null.");
                return;
            }

            // These three codes are handled the same way. For non-Bluetooth the inner queue is
            // cleared, which also drops the pending keepalive tick.
            switch (msg.what) {
                case 1:
                case 3:
                case 7:
                    manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    manager.scanning = false;
                    if (connectionType != PaymentTerminalType.Connection.BLUETOOTH) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (connectionType == PaymentTerminalType.Connection.INTERNET_API) {
                        manager.terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
                    }
                    f_2.b("PoplatekMessageHandler: MESSAGE RECEIVED: ERROR/CONNECTION_FAILED/DISCONNECTED");
                    stopKeepAlive();
                    break;
                // The state is set before Ended is posted, so the Ended handling keeps CONNECTED
                // and KNOWN.
                case 4:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
                    if (connectionType != PaymentTerminalType.Connection.BLUETOOTH) {
                        if (provider.equals(PaymentTerminalType.Provider.Poplatek)) {
                            handler.postDelayed(keepAliveRunnable, keepAliveIntervalMs);
                            manager.eventBus.i(new CptFinderScanEvent(CptFinderScanEvent.ScanEventType.Ended));
                        }
                    }
                    startKeepAlive();
                    break;
                case 6:
                    if(msg.obj instanceof String) {
                        manager.processResponse((String) msg.obj);
                        if(!((String)msg.obj).contains("_Keepalive")) {
                            f_2.c("PoplatekMessageHandler: MESSAGE RECEIVED: %s", msg.obj);
                        }
                    }
                    break;
                // INTERNET_API keeps its current state for this message.
                case 2:
                    if (connectionType != PaymentTerminalType.Connection.INTERNET_API) {
                        manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    }
                    break;
                case 8: // CLOSED_BY_SERVER
                    manager.scanning = false;
                    manager.eventBus.i(new ConnectionErrorEvent("connection timeout"));
                    manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    f_2.b("PoplatekMessageHandler: MESSAGE RECEIVED: CLOSED_BY_SERVER");
                    stopKeepAlive();
                    break;
            }
        }
    }

    /**
     * Handles connection messages for Solralio devices.
     */
    private static class SolralioMessageHandler extends Handler {
        private final WeakReference managerRef;

        public SolralioMessageHandler(CptConnectionManager manager) {
            f_2.b("CptConnectionManager: Creating new Solralio message handler");
            managerRef = new WeakReference(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CptConnectionManager manager = (CptConnectionManager) managerRef.get();

            if (manager == null) {
                f_2.b("SolralioClientMessageHandler: Cannot handle messages because CptConnectionManager instance is null.");
                return;
            }

            switch (msg.what) {
                case 1:
                case 3:
                case 7:
                    manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
                    f_2.b("SolralioClientMessageHandler: SolralioClient.DISCONNECTED message received");
                    break;
                case 4:
                    f_2.b("SolralioClientMessageHandler: SolralioClient.CONNECTED message received by handler");
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
                    manager.eventBus.i(new CptFinderResultEvent("SolralioServer"));
                    manager.eventBus.i(new CptFinderScanEvent(CptFinderScanEvent.ScanEventType.Ended));
                    // connectionThread must already be set when this message arrives.
                    manager.connectionThread.onDeviceMessage(Utilities.MessageType.DeviceControl, Utilities.DeviceControlOption.SetTerminalToAuxiliaryAcceptMode, null);
                    break;
                case 2:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    break;
                case 9:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    break;
                case 6:
                    // Only byte[] payloads are read, and they must be non-empty. A zero first byte
                    // is ignored, and parse failures are dropped.
                    if (msg.obj instanceof byte[]) {
                        byte[] data = (byte[]) msg.obj;
                        if (data[0] != 0) {
                            try {
                                TransactionResponse transactionResponse = new TransactionResponse(data);
                                manager.eventBus.i(transactionResponse);
                            } catch (RuntimeException e) {
                                wi.a_2.b("");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
