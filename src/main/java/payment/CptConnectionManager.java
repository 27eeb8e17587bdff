/*
 * Connects the point-of-sale app to a card payment terminal and relays payment commands to it.
 * Configuration arrives through onConfigurationUpdate on the event bus, which picks the terminal
 * type, provider and connection type and builds a provider-specific Android Handler. connect2 and
 * startDeviceScan2 choose a route per provider and connection type, and each route ends in
 * connectToCpt, which hands the configuration and handler to a CptConnectionService. If no service
 * has been set yet, connectToCpt waits for one on a background thread. The terminal reports back
 * through the handler with numeric message codes that update the shared TerminalModel states.
 * String payloads are parsed as JSON-RPC 2.0 and re-posted on the bus, where subscriber methods
 * forward them to TransactionManager. Before payments, callers are expected to supply a
 * configuration event, the connection thread, the transaction manager and the service.
 */
package payment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.StringCallback;

import app.solralio.ConnectionState;
import app.solralio.DiscoveryState;
import app.solralio.PaymentTerminal2;

import app.transaction.CptFinder;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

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

import logging.Logger;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import com.squareup.otto.Subscribe;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Message;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Notification;
import com.thetransactioncompany.jsonrpc2.JSONRPC2ParseException;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import network.ArpPinger;

import scan.OldIpCheck;

import app.events.AlertEvent;
import app.events.CptFinderResultEvent;
import app.events.CptFinderScanEvent;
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

    /**
     * Static, so it is shared by every instance; it is both the repost delay of the Poplatek
     * keepalive runnable and the interval passed to KeepaliveManager.add.
     */
    private static int keepAliveIntervalMs = 5000;

    private Context context;
    /**
     * Null until the first non-null configuration event, and initialize2 returns early while it is
     * null; onConfigurationUpdate finally sets it to the posted model.
     */
    private ConfigurationModel configuration;
    /**
     * Public flag set when a scan or connect attempt starts and cleared on alert paths, on scan
     * end and on handler disconnect messages.
     */
    public boolean scanning;
    /**
     * Holds a PoplatekMessageHandler or a SolralioMessageHandler; connectToCpt passes it to the
     * service. It stays null for other providers unless startDeviceScan2 creates a Solralio one.
     */
    private Handler handler;
    private boolean pendingScan = false;
    private Long maxKeepAlives;
    /**
     * The link every payment call goes through; it is supplied from outside by setConnectionThread
     * and dropped (disconnected and nulled) by onConfigurationUpdate and onCptReinitializeEvent.
     */
    private PaymentTerminal2 connectionThread;

    private TransactionManager transactionManager;
    private final CptFinder terminalApi;
    private boolean initialized = false;
    private final MainThreadLogger eventBus;
    /**
     * Starts false and is posted true or false only while the provider is Poplatek, by onIdleEnter
     * and onIdleExit.
     */
    public MutableLiveData idleState = new MutableLiveData(false);

    /**
     * These three are copied from configuration.paymentTerminal.paymentTerminalType; terminalType
     * stays null until a configuration carries a type, and several methods return early while it
     * is null.
     */
    private PaymentTerminalType.Connection connectionType;
    private PaymentTerminalType.Provider provider;
    private PaymentTerminalTypeModel terminalType;
    /**
     * Process-wide singleton holding the connection and discovery states that the guards in this
     * class read and the handlers write.
     */
    private final TerminalModel terminalModel;

    /**
     * Volatile because waitForCptService polls it on its own thread while setCptService writes it
     * from another.
     */
    private volatile CptConnectionService cptService;
    /**
     * Lets connectToCpt start at most one waiter thread at a time.
     */
    private final AtomicBoolean waitingForService = new AtomicBoolean(false);
    private SolmioManager transactionSource;
    /**
     * Last value seen by setNetworkAvailable; it starts false, so a first call with false changes
     * nothing.
     */
    private boolean networkAvailable;

    /**
     * Must run on the main thread, because LiveData.observeForever requires it. Registering on the
     * bus first means subscriber methods can fire before any setter has run.
     */
    public CptConnectionManager(Context context, MainThreadLogger eventBus, CptFinder terminalApi) {
        this.eventBus = eventBus;
        this.context = context;
        this.terminalApi = terminalApi;

        eventBus.register(this);
        this.maxKeepAlives = 5L;
        this.terminalModel = TerminalModel.getInstance();

        // Casts the monitor's value to Boolean and passes it to connectIfIdle; the observer is
        // never removed in this class.
        NetworkMonitor.getInstance().liveData.observeForever(value -> {
            connectIfIdle((Boolean) value);
        });
    }

    /**
     * Runs on the thread started by connectToCpt and polls every 100 ms until setCptService
     * supplies a service. The flag is cleared before connectToCpt is called again, so that call
     * connects rather than starting another waiter. The retry therefore runs on this background
     * thread and uses whatever configuration the field holds at that moment. An interrupt also
     * clears the flag, so a later connectToCpt can start a fresh waiter.
     */
    private void waitForCptService() {
        try {
            while (cptService == null) {
                Thread.sleep(100);
            }
            waitingForService.set(false);
            connectToCpt(configuration);
        } catch (InterruptedException e) {
            waitingForService.set(false);
            e.printStackTrace();
        }
    }

    /**
     * When the observed value is true and a link exists, calls isConnected on it; the returned
     * value is ignored.
     */
    private void connectIfIdle(Boolean isIdle) {
        if (isIdle) {
            if (connectionThread != null) {
                connectionThread.isConnected();
            }
        }
    }

    /**
     * Callback for OldIpCheck. Only when arg1 is 0 is the address in msg.obj saved as the last
     * known terminal IP and a connection started; any other arg1 is ignored. It returns null to
     * satisfy the Kotlin Unit return type.
     */
    private Unit onWifiDeviceFound(Message msg) {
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
        // Any one of the three checks is enough, so an active network reported by NetworkMonitor
        // passes even when Wi-Fi and hotspot are both off.
        ArpPinger arpPinger = new ArpPinger(context);

        boolean wifi = NetworkMonitor.isWifiConnected();
        boolean hotspot = arpPinger.isHotspotActive();
        boolean internetActive = NetworkMonitor.hasActiveNetwork();


        return wifi || hotspot || internetActive;
    }

    public void onIdleEnter() {
        // Only Poplatek posts idle state; postValue lets this be called from any thread.
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            this.idleState.postValue(true);
        }
        Logger.i("CptConnectionManager: IDLE STATE ENTER");
    }

    public void onIdleExit() {
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            this.idleState.postValue(false);
            // keepAliveTick also reconnects first if the state is DISCONNECTED.
            keepAliveTick(); // Run immediately after exiting idle mode
        }
        Logger.i("CptConnectionManager: IDLE STATE EXIT");
    }

    /**
     * Acts only on a change of value. Updates are posted to the main looper so the model changes
     * on the main thread whoever calls; for example, going from false to true marks the model
     * CONNECTED and KNOWN.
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
        // Requires connectionThread to be set; unlike the call methods below, no reconnect is
        // attempted first.
        connectionThread.onTransactionUpdate(terminalId, isAccepted);
        Logger.i("CptConnectionManager: Sent AcceptMessage for transaction with terminalId: %s", terminalId);
    }

    public void setConnectionThread(PaymentTerminal2 connectionThread) {
        this.connectionThread = connectionThread;
    }

    public PaymentTerminal2 getConnectionThread() {
        return connectionThread;
    }

    public void setCptService(CptConnectionService service) {
        this.cptService = service;
    }

    public void setTransactionSource(SolmioManager solmioManager) {
        this.transactionSource = solmioManager;
    }

    public void setTransactionManager(TransactionManager manager) {
        Logger.i("CptConnectionManager: TransactionManager set");
        this.transactionManager = manager;
    }

    public void startDeviceScan2(String macAddress) {
        // Picks a connection route; every early return below clears scanning again.
        Logger.i("CptConnectionManager: startDeviceScan()");
        scanning = true;
        if (terminalType == null) {
            Logger.e("CptConnectionManager: mPaymentTerminalTypeModel is null");
            eventBus.post(new AlertEvent(SolmioApplication.getAppContext().getString(R.string.error), SolmioApplication.getAppContext().getString(R.string.payment_terminal_configuration_error), false));
            scanning = false;
            return;
        } else if ((ConnectionState.DISCONNECTED != terminalModel.getConnectionState())) {
            Logger.e("CptConnectionManager: startDeviceScan was called when we already have connection!");
            scanning = false;
            return;
        }
        // Solralio skips discovery: the handler is created lazily and the service is asked to
        // connect straight away.
        if (terminalType.service_provider.equals(PaymentTerminalType.Provider.Solralio)) {
            Logger.i("CptConnectionManager: PT is Solralio device");

            if (handler == null) {
                handler = new SolralioMessageHandler(this);
            }
            connectToCpt(configuration);
        } else {
            switch (connectionType) {
                case BLUETOOTH:
                    // Bluetooth connects only when the configuration holds a serial number or MAC
                    // address; otherwise no connection is attempted.
                    if (configuration.paymentTerminal.serialNumber != null || configuration.paymentTerminal.macAddress != null) {
                        connectToCpt(configuration);
                    }
                    break;
                default:
                    // The cloud JSON API connects directly, without the local network checks used
                    // by the Wi-Fi path.
                    if (connectionType == PaymentTerminalType.Connection.INTERNET_API) {
                        Logger.i("CptConnectionManager: PT is Poplapay JSONCloud Device");
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectToCpt(configuration);
                    } else {
                        Logger.i("CptConnectionManager: PT is Poplapay device");
                        // The local Wi-Fi route needs a network; without one the state is forced
                        // to DISCONNECTED and an alert is shown.
                        if (!isWifiOrHotspotActive()) {
                            Logger.e("CptConnectionManager: Wifi and Hotspot are both inactive");
                            terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                            eventBus.post(new AlertEvent(context.getResources().getString(R.string.no_wifi_error_title), context.getResources().getString(R.string.no_wifi_error_text), false));
                            scanning = false;
                            return;
                        }
                        // API level 28 and above first tries the last saved terminal IP and
                        // reports back asynchronously through onOldIpConnectResult; with no saved
                        // IP it asks the user to set up the terminal instead of scanning.
                        if (Build.VERSION.SDK_INT > 27) {
                            String oldIp = SettingsPrefs.getLastKnownCptIpAddress(context);
                            terminalModel.setConnectionState(ConnectionState.CONNECTING);
                            if (oldIp != null && oldIp.isEmpty() == false) {
                                Logger.i("CptConnectionManager: We have old IP, let's try connect to it. " + oldIp);
                                terminalApi.connectToIp(oldIp, configuration.paymentTerminal.cloudApiId, (p) -> onOldIpConnectResult(oldIp, (Boolean) p));
                            } else {
                                Logger.i("CptConnectionManager: Old IP was NOT found, so open dialog to suggest scan.");
                                terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                                eventBus.post(new ShowTerminalSetupEvent(configuration.paymentTerminal.name));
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

    public void startFullScan(String macAddress) {
        // Unlike startDeviceScan2, this has no type, state or network guard. The fallbacks also
        // differ: with no configuration the IP stays an empty string, and only a configured null
        // IP becomes 127.0.0.1.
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
        // Call methods are synchronized so they run one at a time. When disconnected they try
        // connect2 first, which may return without connecting, and they throw
        // IllegalStateException when no link has been set.
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }
        Logger.i("CptConnectionThread: callAbort() called");
        connectionThread.abort(manuallyInvoked);
    }

    public synchronized void callCheck2(String amount, BigDecimal price, String currency, long receiptId, String type, String refId)
    {
        // Same reconnect-then-require-link pattern as callAbort2.
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }

        Logger.i("CptConnectionThread: callCheck() called");
        connectionThread.checkPayment(amount, price, currency, receiptId, type, refId);
    }

    public synchronized void callPrint2(boolean cut, String paymentResult, List payLines) {
        // Unlike the other call methods, a disconnected state only triggers connect2 and the
        // receipt is not printed in that call; with no link nothing happens.
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            Logger.d("CallPrint: connect()");
            connect2();
        } else if (connectionThread != null) {
            Logger.i("CptConnectionThread: callPrint() called");
            connectionThread.printReceipt(cut, paymentResult, payLines);
        }
    }

    public synchronized void callPurchase(BigDecimal price, List itemLines, String currency, long transactionId, String typeOfCard, long receiptId, String paymentTerminalIP) {

        // connect2 returns early when connectionThread is null, so the exception below is reached
        // only when no link was ever supplied or it was dropped.
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }
        
        Logger.i("CptConnectionThread: callPurchase for sum of %s with receiptId %s", price, transactionId);
        connectionThread.purchase(price, itemLines, currency, transactionId, typeOfCard, receiptId, paymentTerminalIP);
    }

    public synchronized void callRefund(BigDecimal price, String currency, String transactionId, long receiptId, String type, long referenceId) {
        // Same pattern as callPurchase, passing the original transaction id and reference id
        // through to the link.
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }
        if (connectionThread == null) {
            throw new IllegalStateException();
        }

        Logger.i("CptConnectionThread: CallRefund for Transaction %s with amount of %s", transactionId, price);
        connectionThread.refund(price, currency, transactionId, receiptId, type, referenceId);
    }

    /**
     * Calls reset on the link; this one silently does nothing without a link instead of throwing.
     */
    public synchronized void callVersionInfo2() {
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }

        if(connectionThread != null) {
            Logger.i("CptConnectionThread: callVersionInfo() called");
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
        // These early returns are silent, so a call method that invoked connect2 goes on with the
        // state still DISCONNECTED.
        if (isWifiOrHotspotActive() == false) {
            Logger.e("Wifi and Hotspot are both inactive");
            return;
        }
        if (terminalType == null) {
            return;
        }
        if (connectionThread == null) {
            return;
        }

        Logger.i("CptConnectionManager: connect() called");
        disconnect2();

        transactionManager.getPaymentListeners().add(this);
        // Solralio reconnects through the full initialize2 sequence, which relies on disconnect2
        // having left the state DISCONNECTED.
        if (terminalType.service_provider.equals(PaymentTerminalType.Provider.Solralio)) {
            initialize2();
        } else {
            switch (connectionType) {
                case BLUETOOTH:
                    // Bluetooth is marked CONNECTED right after isConnected, without waiting for a
                    // handler message. If NetworkMonitor reports no connection, the state stays as
                    // disconnect2 left it.
                    if (connectionThread != null && NetworkMonitor.isConnected()) {
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectionThread.isConnected();
                        Logger.d("connect: Bluetooth connection created");
                        terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    }
                    break;
                default:
                    // Other types stay CONNECTING until the handler receives message 4.
                    if (connectionThread != null && NetworkMonitor.isConnected()) {
                        terminalModel.setConnectionState(ConnectionState.CONNECTING);
                        connectionThread.isConnected();
                    }
                    break;
            }
        }
    }

    /**
     * All connection types share one branch. With no link the listener and the state are left
     * untouched, and while terminalType is null it returns before anything else.
     */
    public synchronized void disconnect2() {
        if (terminalType == null) {
            return;
        }
        Logger.i("CptConnectionThread: disconnect() called");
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
     * Does nothing when the provider is None. The Poplatek keepalive runs on the handler's own
     * inner Handler, so it is stopped separately before this handler is cleared.
     */
    public void exit2() {
        if (terminalType != null
                && terminalType.service_provider != null
                && terminalType.service_provider.equals(PaymentTerminalType.Provider.None)) {
            return;
        }
        Logger.i("CptConnectionManager: exit() called");
        if (connectionThread != null) {
            connectionThread.disconnect();
        }
        if (handler != null) {
            if (handler instanceof PoplatekMessageHandler) {
                ((PoplatekMessageHandler) handler).stopKeepAlive();
            }
            // Passing null removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Required by StringCallback; text changes are ignored here.
     */
    @Override
    public void onTextChanged(String s) {
    }

    /**
     * Sets up a connection from the stored configuration; it proceeds only from DISCONNECTED and
     * with a configuration present.
     */
    public void initialize2() {
        if (provider == PaymentTerminalType.Provider.Poplatek) {
            if (connectionThread == null) {
                Logger.d("initialize(): TCPConnectionThread instance is null");
            }
        }
        Logger.d("CptConnectionManager: connection-state: " + terminalModel.getConnectionState().toString());
        if (handler == null) {
            Logger.d("initialize(): Handler instance is null");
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

        // Refreshes the type fields from the configuration before scanning, so a type changed
        // since the last configuration event is used.
        if (configuration.paymentTerminal.paymentTerminalType != null) {
            connectionType = configuration.paymentTerminal.paymentTerminalType.connection_type;
            terminalType = configuration.paymentTerminal.paymentTerminalType;
            provider = configuration.paymentTerminal.paymentTerminalType.service_provider;
            pendingScan = true;
            startDeviceScan2(configuration.paymentTerminal.macAddress);
        } else {
            // A terminal without a type cannot be routed, so the user is alerted and no scan
            // starts.
            eventBus.post(new AlertEvent(context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.pt_missing_terminal_type_err_msg), false));
            Logger.e("CptConnectionManager: PT Missing terminal type!");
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
     * Driven by the Poplatek keepalive runnable every keepAliveIntervalMs and by onIdleExit. It
     * records the link status with KeepaliveManager. When clearIfOverloaded reports the limit is
     * reached, messages 7 and 8 are sent to the handler after 100 ms, and the link is
     * disconnected.
     */
    public synchronized void keepAliveTick() {
        /*  check the current state and add keepalive message in transport */
        if (terminalModel.getConnectionState() == ConnectionState.DISCONNECTED) {
            connect2();
        }

        // Every connection type takes the same branch.
        switch (connectionType) {
            case BLUETOOTH:
            case WLAN:
            case INTERNET_API:
            default:
                if (connectionThread != null) {
                    KeepaliveManager.add(connectionThread.getStatus(), keepAliveIntervalMs);
                    if (KeepaliveManager.clearIfOverloaded()) {
                        Logger.d("CptConnectionManager: Maximum amount of keepalives reached");
                        // With a PoplatekMessageHandler, 7 marks DISCONNECTED and stops the
                        // keepalive, and 8 posts a connection timeout error.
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

    @Subscribe
    public void onConfigurationUpdate(ConfigurationModel config) {
        if (config == null) {
            return;
        } else {
            // Defaults of WLAN and no provider apply when the stored configuration has no terminal
            // type.
            connectionType = PaymentTerminalType.Connection.WLAN;
            provider = PaymentTerminalType.Provider.None;
            // The type fields come from the configuration stored in SettingsPrefs, while the field
            // is replaced by the posted model at the end. The two can differ if the stored copy is
            // not yet updated.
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
                // Pending messages for the old terminal are dropped before the handler is replaced
                // or kept.
                handler.removeCallbacksAndMessages(null);
            }
            // An existing Poplatek handler is kept for Poplatek, while Solralio always gets a new one.
            // PoplatekMessageHandler copies connectionType and provider when it is built, so later
            // changes here do not reach a handler that already exists.
            if (provider == PaymentTerminalType.Provider.Poplatek && !(handler instanceof PoplatekMessageHandler)) {
                handler = new PoplatekMessageHandler(this, idleState);
            }
            if (provider == PaymentTerminalType.Provider.Solralio) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(this);
                }
                handler = new SolralioMessageHandler(this);
            }
            // The old link is dropped, so setConnectionThread must be called again before any
            // payment call.
            if (connectionThread != null) {
                connectionThread.disconnect();
                connectionThread = null;
            }
            configuration = config;
            Logger.i("CptConnectionManager: Solmio Configuration Updated");
        }
    }

    /**
     * Solralio is skipped because SolralioMessageHandler posts a CptFinderResultEvent itself after
     * connecting. Handling it here would call connectToCpt again on every Solralio connect.
     */
    @Subscribe
    public void onCptFinderResultEvent(CptFinderResultEvent resultEvent) {
        Logger.d("\n\nFOUND IT: " + resultEvent.result + "\n\n");
        Logger.i("CptConnectionManager: CptFinderResultEvent received. IP: %s", resultEvent.result);
        // Discovery is marked KNOWN for every provider, including Solralio, even though only the
        // others reconnect here.
        terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
        if (provider != PaymentTerminalType.Provider.Solralio && connectionType != PaymentTerminalType.Connection.BLUETOOTH) {
            connectToCpt(configuration);
        }
    }

    /*
     * Listen for changes to scan
     * */
    @Subscribe
    public void onCptFinderScanEvent(CptFinderScanEvent event) {
        // Started marks the model DISCOVERING and CONNECTING. Ended keeps KNOWN and CONNECTED when
        // already set; otherwise discovery becomes UNKNOWN and connection DISCONNECTED. For
        // example, a scan ending while still CONNECTING leaves DISCONNECTED and UNKNOWN.
        switch (event.state) {
            case Started: {
                Logger.i("CptConnectionManager: onCptFinderScanEvent() --> Started (Sets button to DISCOVERING)");
                terminalModel.setDiscoveryState(DiscoveryState.DISCOVERING);
                terminalModel.setConnectionState(ConnectionState.CONNECTING);
                break;
            }
            case Ended: {
                Logger.i("CptConnectionManager: onCptFinderScanEvent() --> Ended");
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
    @Subscribe
    public void onCptReinitializeEvent(CptReinitializeEvent event) {
        // Every connection type takes the same branch; configuration and its paymentTerminal must
        // be non-null, because the MAC address is read from them.
        switch (connectionType) {
            case BLUETOOTH:
            default: {
                if (connectionThread != null) {
                    connectionThread.disconnect();
                    connectionThread = null;
                }
                // startDeviceScan2 still proceeds only when the model state is DISCONNECTED.
                startDeviceScan2(configuration.paymentTerminal.macAddress);
            }
            break;
        }
    }

    /*
     * Checks each device address found in the network
     * */
    @Subscribe
    public void onDevicesFoundInNetwork(DevicesFoundEvent event) {
        // One OldIpCheck is started for each non-empty address, each matched against the cloud id
        // from transactionSource, which must be set. Each check reports through onWifiDeviceFound,
        // so several matching addresses could each start a connection.
        for (String ip : (ArrayList<String>) event.addresses) {
            if (!ip.isEmpty()) {
                OldIpCheck poplatekIpCheck = new OldIpCheck(ip, transactionSource.getConfiguration().paymentTerminal.cloudApiId, (p) -> this.onWifiDeviceFound((Message) p));
                poplatekIpCheck.start();
            }
        }
    }

    @Subscribe
    public void onPaymentTerminalStatusOnlineEvent(PaymentTerminalStatusOnlineEvent event) {
        // Any delivery of this event throws a NullPointerException out of the subscriber.
        throw null;
    }

    @Subscribe
    public void onNotification(JSONRPC2Notification notification) {
        // For Bluetooth, Data notifications are logged at debug level and all others at info, and
        // a close reason marks the model DISCONNECTED directly.
        if (connectionType == PaymentTerminalType.Connection.BLUETOOTH) {
            String method = notification.getMethod();
            if(!method.equals("Data")) {
                Logger.i("CptConnectionManaget: onNotification[BLUETOOTH]: Response Success: %s", method);
                Logger.debug(notification.toJSONString());
            } else {
                Logger.d("CptConnectionManaget: onNotification[BLUETOOTH]: Response Success: %s", method);
                Logger.debug(notification.toJSONString());
            }
            switch (method) {
                case "PosMessage":
                    if (notification.getNamedParams().containsKey("message")) {
                        transactionManager.showMessage(notification.getNamedParams().get("message").toString());
                    }
                    break;
                case "_CloseReason":
                    terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    break;
                default:
                    break;
            }
        } else {
            String method = notification.getMethod();
            Logger.i("CptConnectionManager: onNotification Poplapay: Response Success: %s", method);
            switch (method) {
                case "PosMessage":
                    if (notification.getNamedParams().containsKey("message")) {
                        transactionManager.showMessage(notification.getNamedParams().get("message").toString());
                    }
                    break;
                case "_CloseReason":
                    // The code parameter defaults to -1 when absent; here the state is left to the
                    // handler, and only an error event is posted.
                    int code = -1;
                    if (notification.getNamedParams().containsKey("code")) {
                        code = (Integer) notification.getNamedParams().get("code");
                    }
                    eventBus.post(new ConnectionErrorEvent(code));
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onRequest(JSONRPC2Request request) {
        String method = request.getMethod();
        if(connectionType == PaymentTerminalType.Connection.INTERNET_API) {
            if(provider == PaymentTerminalType.Provider.Poplatek) {
                //Keepalive from PT
                if(method != null && method.equals("_Keepalive")) {
                    String ret = "{\"jsonrpc\":\"2.0\",\"id\":\"" + request.getID() +
                            "\",\"response_to\":\"_Keepalive\",\"result\":{}}";
                    Logger.d("CptConnectionManager: onRequest: Sending Keepalive response to server");
                    connectionThread.onMessage(ret);
                }
            }
        }
    }

    @Subscribe
    public void onResponse(JSONRPC2Response response) {
        // Error responses arrive here as well, because processResponse posts the response object
        // in both cases.
        if(response != null) {
            transactionManager.onJsonRpcResponse(response);
        }
    }

    @Subscribe
    public void onTransactionResponse(TransactionResponse transactionResponse) {
        // Receives the byte-level Solralio responses posted by SolralioMessageHandler.
        if (transactionResponse != null) {
            transactionManager.onSolralioTransactionResponse(transactionResponse);
        }
    }

    /**
     * Posted to the main looper by setNetworkAvailable.
     */
    private void onConnected() {
        Logger.d("run: onResponse::JsonPosMethods.Status, connectionAvailable");
        terminalModel.setConnectionState(ConnectionState.CONNECTED);
        terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
    }

    private void onConnecting() {
        terminalModel.setConnectionState(ConnectionState.CONNECTING);
        terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
    }

    /**
     * Kotlin callback returning null as Unit. On success the IP is stored only in the in-memory
     * configuration before connecting; on failure the user is sent to terminal setup.
     */
    private Unit onOldIpConnectResult(String ipAddr, Boolean success) {
        if (success) {
            Logger.i("CptConnectionManager: Connection to old IP Success and matched pos configuration terminal ID (cloud id)");
            configuration.paymentTerminal.ip = ipAddr;
            connectToCpt(configuration);
        } else {
            Logger.i("CptConnectionManager: Connection failed to old IP");
            terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
            eventBus.post(new ShowTerminalSetupEvent(configuration.paymentTerminal.name));
            scanning = false;
        }
        return null;
    }

    /**
     * With no service yet, only one waiter thread is started at a time, and it connects once
     * the service arrives. setConfiguration gets the field, while startConnection gets the
     * argument. All callers here pass the field.
     */
    private void connectToCpt(ConfigurationModel configuration) {
        if(cptService == null) {
            if (waitingForService.compareAndSet(false, true)) {
                new Thread(() -> waitForCptService(), "S_wait_fg-serv").start();
            }
            return;
        }
        // The service gets settings, the handler and the model before startConnection, so status
        // messages have somewhere to go once the connection starts.
        cptService.setConfiguration(this.configuration);
        cptService.loadTerminalSettings(handler, terminalModel);
        cptService.startConnection(configuration, context, eventBus);
    }

    /**
     * Called by PoplatekMessageHandler for message 6. Keepalive traffic is logged briefly to keep
     * the log readable.
     */
    private void processResponse(String response) {
        if(!response.contains("_Keepalive")) {
            Logger.d("CptConnectionThread: processResponse: Message:");
            Logger.debug(response);
        } else {
             Logger.d("Response to _Keepalive");
        }
        try {
            // The first parse only classifies the message as a request, response or notification.
            JSONRPC2Message msg = JSONRPC2Message.parse(response);
            if(msg instanceof JSONRPC2Request) {
                JSONRPC2Request request = (JSONRPC2Request) msg;
                eventBus.post(request);
            } else if(msg instanceof JSONRPC2Response) {
                // Re-parsed with the library's three-flag overload: no preserved member order,
                // version check ignored, and non-standard members kept.
                JSONRPC2Response res = JSONRPC2Response.parse(response, true, false, true);
                if(res.indicatesSuccess()) {
                    eventBus.post(res);
                } else {
                    // A failed response posts both its JSONRPC2Error and the response, so
                    // subscribers to either type receive it.
                    eventBus.post(res.getError());
                    eventBus.post(res);
                }
            } else if(msg instanceof JSONRPC2Notification) {
                JSONRPC2Notification notification = (JSONRPC2Notification) msg;
                eventBus.post(notification);
            }
        } catch (JSONRPC2ParseException e) {
            e.printStackTrace();
            Logger.e("CptConnectionThread: Error parsin JSONRPC2: %s", e.getMessage());
        }
    }

    /**
     * Handles connection messages for Poplatek devices.
     */
    private static class PoplatekMessageHandler extends Handler {
        /**
         * Stops startKeepAlive from scheduling a second chain.
         */
        private boolean keepAliveRunning;
        private final WeakReference managerRef;
        /**
         * Created with the no-argument constructor, so it is bound to the looper of the thread
         * that builds this handler; the keepalive chain runs there. That thread must have a
         * Looper, as the no-argument Handler constructor requires.
         */
        private final Handler handler;
        private PaymentTerminalType.Connection connectionType;
        private PaymentTerminalType.Provider provider;
        /**
         * Each run reschedules itself, giving one tick every keepAliveIntervalMs until
         * stopKeepAlive removes it. It assumes the manager is still reachable.
         */
        private Runnable keepAliveRunnable = new Runnable() {
            @Override
            public void run() {
                ((CptConnectionManager) managerRef.get()).keepAliveTick();
                handler.postDelayed(this, keepAliveIntervalMs);
            }
        };

        public PoplatekMessageHandler(CptConnectionManager manager, MutableLiveData idleState) {
            connectionType = manager.getConnectionType();
            provider = manager.getProvider();
            managerRef = new WeakReference(manager);
            handler = new Handler();
        }

        /**
         * Removing pending runs first, then scheduling only when the flag is clear, keeps at most
         * one chain alive.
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
                Logger.e("PoplatekMessageHandler: Cannot handle messages because CptConnectionManager instance is null.");
                return;
            }

            // Codes 1, 3 and 7 mark the model DISCONNECTED. Outside Bluetooth they also clear
            // everything queued on the inner handler, and on the cloud API they reset discovery to
            // UNKNOWN.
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
                    Logger.d("PoplatekMessageHandler: MESSAGE RECEIVED: ERROR/CONNECTION_FAILED/DISCONNECTED");
                    stopKeepAlive();
                    break;
                // For non-Bluetooth Poplatek the runnable is posted and a scan Ended event sent.
                // stopKeepAlive then removes every pending copy, including the one just posted,
                // and startKeepAlive schedules one, so exactly one tick follows after 5000 ms.
                case 4:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
                    if (connectionType != PaymentTerminalType.Connection.BLUETOOTH) {
                        if (provider.equals(PaymentTerminalType.Provider.Poplatek)) {
                            handler.postDelayed(keepAliveRunnable, keepAliveIntervalMs);
                            manager.eventBus.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended));
                        }
                    }
                    stopKeepAlive();
                    startKeepAlive();
                    break;
                // String payloads are parsed and re-posted by processResponse; non-string payloads
                // are ignored.
                case 6:
                    if(msg.obj instanceof String) {
                        manager.processResponse((String) msg.obj);
                        if(!((String)msg.obj).contains("_Keepalive")) {
                            Logger.d("PoplatekMessageHandler: MESSAGE RECEIVED: %s", msg.obj);
                        }
                    }
                    break;
                // On the cloud API code 2 leaves the state unchanged; every other type marks it
                // DISCONNECTED.
                case 2:
                    if (connectionType != PaymentTerminalType.Connection.INTERNET_API) {
                        manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    }
                    break;
                case 8: // CLOSED_BY_SERVER
                    manager.scanning = false;
                    // Also reached through keepAliveTick when the keepalive limit is hit.
                    manager.eventBus.post(new ConnectionErrorEvent("connection timeout"));
                    manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    Logger.d("PoplatekMessageHandler: MESSAGE RECEIVED: CLOSED_BY_SERVER");
                    stopKeepAlive();
                    break;
            }
        }
    }

    /**
     * Handles connection messages for Solralio devices.
     */
    private static class SolralioMessageHandler extends Handler {
        /**
         * Weak so that queued messages do not keep the manager reachable; a cleared reference
         * makes handleMessage return early.
         */
        private final WeakReference managerRef;

        public SolralioMessageHandler(CptConnectionManager manager) {
            Logger.d("CptConnectionManager: Creating new Solralio message handler");
            managerRef = new WeakReference(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CptConnectionManager manager = (CptConnectionManager) managerRef.get();

            if (manager == null) {
                Logger.d("SolralioClientMessageHandler: Cannot handle messages because CptConnectionManager instance is null.");
                return;
            }

            // Codes 1, 3 and 7 reset both states; Solralio has no keepalive to stop.
            switch (msg.what) {
                case 1:
                case 3:
                case 7:
                    manager.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
                    Logger.d("SolralioClientMessageHandler: SolralioClient.DISCONNECTED message received");
                    break;
                case 4:
                    Logger.d("SolralioClientMessageHandler: SolralioClient.CONNECTED message received by handler");
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTED);
                    manager.terminalModel.setDiscoveryState(DiscoveryState.KNOWN);
                    // onCptFinderResultEvent ignores Solralio, and the Ended event keeps the
                    // CONNECTED and KNOWN states just set. The device-control call requires
                    // connectionThread to be set.
                    manager.eventBus.post(new CptFinderResultEvent("SolralioServer"));
                    manager.eventBus.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended));
                    manager.connectionThread.onDeviceMessage(Utilities.MessageType.DeviceControl, Utilities.DeviceControlOption.SetTerminalToAuxiliaryAcceptMode, null);
                    break;
                case 2:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    break;
                // Code 9 is treated like code 2.
                case 9:
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    manager.terminalModel.setConnectionState(ConnectionState.CONNECTING);
                    break;
                // Only byte-array payloads are handled, and one whose first byte is 0 is ignored.
                // Others are decoded into a TransactionResponse and posted, reaching
                // onTransactionResponse; a RuntimeException while decoding is swallowed.
                case 6:
                    if (msg.obj instanceof byte[]) {
                        byte[] data = (byte[]) msg.obj;
                        if (data[0] != 0) {
                            try {
                                TransactionResponse transactionResponse = new TransactionResponse(data);
                                manager.eventBus.post(transactionResponse);
                            } catch (RuntimeException e) {
                                Logger.d("");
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
