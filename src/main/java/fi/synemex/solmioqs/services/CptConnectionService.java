/*
 * Android service, both bound and foreground, that owns the kiosk's single payment-terminal
 * connection object and hands it to a CptConnectionManager. Clients bind through LocalBinder. They
 * must then call setConfiguration, loadTerminalSettings and setConnectionHolder before
 * startConnection or connectUsb, because those two methods read the fields the setters fill.
 * onStartCommand moves the service to the foreground and creates the notification builder and
 * manager. startConnection later updates that notification with a label for the connection.
 * onDestroy disconnects whatever connection is current.
 */
package fi.synemex.solmioqs.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.solralio.BluetoothTerminal;
import app.solralio.CloudPosConnection;
import app.solralio.PoplaLanConnection;
import app.solralio.PaymentTerminal2;
import app.solralio.SolralioTerminal;


import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentTerminalTypeModel;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.solmiokassa.restaurant.R;

import payment.CptConnectionManager;

import app.receipt.MainThreadLogger;

import di.DaggerServiceComponent;
import di.ServiceComponent;

/**
 * Service class for holding kiosk's connection to the payment terminal device.
 */
public class CptConnectionService extends Service {

    /**
     * Current terminal connection. It is replaced only when it is null or of a different class
     * than the one the chosen branch builds.
     */
    private PaymentTerminal2 connection;
    private ConfigurationModel configuration;

    /**
     * Receives the connection through setConnectionThread.
     */
    private CptConnectionManager connectionHolder;

    private TerminalModel terminal;
    private PaymentTerminalType.Connection connectionType;
    private PaymentTerminalType.Provider serviceProvider;
    /**
     * Passed to every connection constructor.
     */
    private Handler handler;

    private final IBinder binder = new LocalBinder();

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private ServiceComponent component;
    public MainThreadLogger serviceListener;

    /**
     * Picks a connection class from the provider and connection type and relabels the foreground
     * notification. It then either disconnects the existing connection, if it already has the
     * wanted class, or builds a new one. Nothing happens when the configuration, its kiosk or its
     * payment terminal is null. The connection is built from the configuration parameter, while
     * the provider and type come from loadTerminalSettings; a null serviceProvider makes the
     * equals call throw.
     */
    public void startConnection(ConfigurationModel configuration, Context context, MainThreadLogger kioskUI) {
        if (configuration != null && configuration.kiosk != null && configuration.paymentTerminal != null) {
            // Any provider other than Solralio takes the Poplapay branch.
            if (serviceProvider.equals(PaymentTerminalType.Provider.Solralio)) {
                // USB and every other type build the same SolralioTerminal; only the notification
                // text differs.
                switch (connectionType) {
                    case USB:
                        // notificationManager is set only after onStartCommand has run on API 26
                        // or later. The builder is created in that same call, so this check also
                        // covers the builder.
                        if (notificationManager != null) {
                            var content = "Solralio USB Payment Terminal Connection";
                            // Uses id 1, the id passed to startForeground, so the foreground
                            // notification's text is replaced rather than a second notification
                            // posted.
                            notificationManager.notify(1, notificationBuilder.setContentText(content).build());
                        }

                        // An existing SolralioTerminal is disconnected and kept instead of
                        // rebuilt; a connection of any other class is replaced.
                        if (connection != null && connection instanceof SolralioTerminal) {
                            connection.disconnect();
                        } else {
                            connection = new SolralioTerminal(context, kioskUI, Integer.toString(configuration.id), "fi", handler, configuration.paymentTerminal, connectionType);
                        }
                        break;

                    default:
                        if (notificationManager != null) {
                            var content = "Solralio TCP Payment Terminal Connection";
                            notificationManager.notify(1, notificationBuilder.setContentText(content).build());
                        }

                        if (connection != null && connection instanceof SolralioTerminal) {
                            connection.disconnect();
                        } else {
                            connection = new SolralioTerminal(context, kioskUI, Integer.toString(configuration.id), "fi", handler, configuration.paymentTerminal, connectionType);
                        }
                        break;
                }
            }
            else { // Poplapay
                // Types without a case here, such as USB under this provider, leave connection
                // unchanged, so the previous connection of whatever class still goes to the holder
                // below.
                switch (connectionType) {
                    case LAN:
                    case WLAN:
                        if (notificationManager != null) {
                            var content = "Poplapay Payment Terminal Connection (LAN/WLAN)";
                            notificationManager.notify(1, notificationBuilder.setContentText(content).build());
                        }

                        if (connection != null && connection instanceof PoplaLanConnection) {
                            connection.disconnect();
                        } else {
                            var connectionConfig = configuration.paymentTerminal;
                            var kioskConfig = configuration.kiosk;
                            // Only the LAN connection also receives the kiosk id, as a string.
                            connection = new PoplaLanConnection(context, Integer.toString(configuration.id), "fi", handler, connectionConfig, Long.toString(kioskConfig.id));
                        }
                        break;

                    case INTERNET_API:
                        if (notificationManager != null) {
                            var content = "Poplapay Payment Terminal Connection (CLOUD API)";
                            notificationManager.notify(1, notificationBuilder.setContentText(content).build());
                        }

                        if (connection != null && connection instanceof CloudPosConnection) {
                            connection.disconnect();
                        } else {
                            // The cloud connection is built without the context or the kiosk
                            // logger.
                            connection = new CloudPosConnection(Integer.toString(configuration.id), "fi", handler, configuration.paymentTerminal);
                        }
                        break;

                    case BLUETOOTH:
                        if (notificationManager != null) {
                            var content = "Bluetooth Payment Terminal Connection";
                            notificationManager.notify(1, notificationBuilder.setContentText(content).build());
                        }

                        if (connection != null && connection instanceof BluetoothTerminal) {
                            connection.disconnect();
                        } else {
                            // The Bluetooth connection receives the whole configuration and the
                            // kiosk logger.
                            connection = new BluetoothTerminal(context, Integer.toString(configuration.id), "fi", handler, configuration.paymentTerminal, configuration, kioskUI);
                        }
                        break;
                }
            }
            // The result is not used. The connection is handed to the holder on every call that
            // has a connection, including the reuse path.
            if (connection != null) {
                connection.isConnected();
                connectionHolder.setConnectionThread(connection);
            }
        }
    }

    public CptConnectionManager getConnectionHolder() {
        return this.connectionHolder;
    }

    /**
     * Builds a SolralioTerminal for a given USB device, with serviceListener as the logger and
     * connectionType taken from loadTerminalSettings. Unlike startConnection, it hands the
     * connection to the holder only when it builds a new one; an existing SolralioTerminal is only
     * disconnected.
     */
    public void connectUsb(Context context, ConfigurationModel configuration, UsbDevice usbDevice) {
        if (connection != null && connection instanceof SolralioTerminal) {
            connection.disconnect();
        } else {
            connection = new SolralioTerminal(context, serviceListener, Integer.toString(configuration.id), "fi", handler, configuration.paymentTerminal, connectionType, usbDevice);
            connection.isConnected();
            connectionHolder.setConnectionThread(connection);
        }
    }

    /**
     * Built once per service instance, on top of the application's component.
     */
    public ServiceComponent getComponent() {
        if (this.component == null) {
            this.component = DaggerServiceComponent.builder().appComponent(SolmioApplication.fromContext(this).getAppComponent()).build();
        }

        return this.component;
    }

    public void setConfiguration(ConfigurationModel configuration) {
        this.configuration = configuration;
    }

    /**
     * setConfiguration must run first, because this reads this.configuration; a null configuration
     * or payment terminal throws here.
     */
    public void loadTerminalSettings(Handler handler, TerminalModel terminal) {
        PaymentTerminalTypeModel paymentTerminal = this.configuration.paymentTerminal.paymentTerminalType;
        this.connectionType = paymentTerminal.connection_type;
        this.serviceProvider = paymentTerminal.service_provider;
        this.handler = handler;
        this.terminal = terminal;
    }

    public void setConnectionHolder(CptConnectionManager connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the running service itself, so in-process clients call its methods directly.
     */
    public class LocalBinder extends Binder {

        public CptConnectionService getService() {
            return CptConnectionService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers only when serviceListener is already non-null; this check runs before
        // injection.
        if (this.serviceListener != null) {
            this.serviceListener.register(this);
        }

        this.component = getComponent();
        this.component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the terminal connection when the service ends.
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 26 and later the channel must exist before the builder posts to its id.
        createNotificationChannel2();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; the intent cannot be modified afterward.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setContentTitle("Solmio")
                .setSmallIcon(R.drawable.ic_tie)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        // Id 1 is shared with the notify calls in startConnection.
        startForeground(1, notificationBuilder.build());

        /*
         * START_REDELIVER_INTENT - if the system kills the service after onStartCommand() returns,
         * it recreates the service and calls onStartCommand() again with the last delivered intent.
         * */
        return START_REDELIVER_INTENT;
    }

    private void createNotificationChannel2() {
        // Below API 26 no channel is created and notificationManager stays null, so
        // startConnection skips its notification updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            var manager = getSystemService(NotificationManager.class);
            this.notificationManager = manager;

            manager.createNotificationChannel(serviceChannel);
        }
    }
}
