/*
 * Runs on its own thread as a loop that hands payment-terminal traffic to the handler. In USB mode
 * it runs a USB client. Otherwise it accepts a TCP connection on port 9600, saves the peer address
 * and port to settings, and runs a socket client. Each client runs synchronously, and the loop
 * starts another when it returns. Data from either client is sent to the handler as message 6
 * carrying a byte array. stop(), called from another thread, clears the flags, stops the active
 * client and closes the server socket so that a blocked accept ends. When the loop ends, message 7
 * is sent and both sockets are closed.
 */
package app.solralio;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import logging.Logger;
import app.events.CptFinderScanEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SolralioServer implements Runnable {
    /**
     * Replaced on each pass of the loop. stop() reads it from another thread to end the client
     * that is currently running.
     */
    public BaseConnectionThread activeConnection;
    public final Object lock;
    public UsbDevice usbDevice;
    private Socket clientSocket;
    private Context context;
    private PaymentTerminalType.Connection connection;
    private Handler handler;
    private final MainThreadLogger listener;
    private InetAddress localAddress;
    /**
     * These are volatile because stop() writes them from another thread while run() reads them in
     * its loop condition.
     */
    private volatile boolean running;
    private volatile boolean stopped;
    private String savedAddress;
    private int savedPort;
    private ServerSocket serverSocket;

    public SolralioServer(Handler handler, MainThreadLogger listener, Context context, PaymentTerminalType.Connection connection) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
        this.lock = new Object();
        this.connection = connection;
    }

    public SolralioServer(Handler handler, MainThreadLogger listener, Context context, PaymentTerminalType.Connection connection, UsbDevice usbDevice) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
        this.lock = new Object();
        this.connection = connection;
        this.usbDevice = usbDevice;
    }

    private void notifyStarted() {
        this.listener.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Started));
    }

    /**
     * Delivers the data to the handler 100 ms later as message 6 with the byte array as obj.
     * forwardSocketData does exactly the same for socket clients.
     */
    private void forwardUsbData(byte[] bArr) {
        Message message = new Message();
        message.what = 6;
        message.obj = bArr;
        this.handler.sendMessageDelayed(message, 100);
    }

    private void forwardSocketData(byte[] bArr) {
        Message message = new Message();
        message.what = 6;
        message.obj = bArr;
        this.handler.sendMessageDelayed(message, 100);
    }

    /**
     * Closing the server socket makes a blocked accept() in run() throw. That exception ends the
     * loop through the catch block.
     */
    public void stop() {
        try {
            Logger.info("SolralioServer: Stop() called");
            this.stopped = true;
            this.running = false;
            BaseConnectionThread baseConnectionThread = this.activeConnection;
            if (baseConnectionThread != null) {
                baseConnectionThread.stop();
            }
            if (this.serverSocket != null) {
                Logger.info("SolralioServer: Server socket closed");
                this.serverSocket.close();
            }
        } catch (IOException e) {
            Logger.debugFormat("SolralioServer: Stop() --> IOException: %s", e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public void run() {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    SolralioServer.this.notifyStarted();
                }
            });
            this.handler.sendEmptyMessageDelayed(9, 1000);
            // When stop() was called before run() reached this line, running stays false and the
            // loop never executes.
            this.running = !this.stopped;
            if (!(SettingsPrefs.getLastKnownCptIpAddress(context) == null || SettingsPrefs.getLastKnownCptIpAddress(context) == "")) {
                this.savedAddress = SettingsPrefs.getLastKnownCptIpAddress(context);
            }
            if (!(SettingsPrefs.getLastKnownCptPort(context) == null || SettingsPrefs.getLastKnownCptPort(context) == "")) {
                // A saved port that is not a number throws NumberFormatException here. That
                // exception ends run() through the catch block before anything is accepted.
                this.savedPort = Integer.parseInt(SettingsPrefs.getLastKnownCptPort(context));
            }
            while (this.running) {
                switch (this.connection) {
                    case USB:
                        // run() is called directly, so this thread is blocked until the USB client
                        // returns.
                        this.activeConnection = new SolralioUsbClient(this.context, this.handler, data -> forwardUsbData((byte[]) data));
                        this.activeConnection.run();
                        break;
                    default:
                        // Wait for a network terminal to connect on port 9600
                        if (this.serverSocket == null || this.serverSocket.isClosed()) this.serverSocket = new ServerSocket(9600);
                        this.serverSocket.setReuseAddress(true);
                        Logger.debugFormat("SolralioServer: Listening to port %s", 9600);
                        // Blocks until a terminal connects, or until stop() closes the socket.
                        this.clientSocket = this.serverSocket.accept();
                        this.clientSocket.setKeepAlive(false);
                        InetAddress inetAddress = this.clientSocket.getInetAddress();
                        int port = this.clientSocket.getPort();
                        // The peer's address and source port are saved each time a connection
                        // comes in. The next run() reads them back at startup.
                        SettingsPrefs.setLastKnownCptIpAddress(this.context, inetAddress.getHostAddress());
                        SettingsPrefs.setLastKnownCptPort(this.context, Integer.toString(port));
                        this.localAddress = this.clientSocket.getLocalAddress();
                        Logger.debugFormat("SolralioServer: Server connected address [%s:%s]", this.clientSocket.getLocalAddress().toString(), this.clientSocket.getLocalPort());
                        Logger.debugFormat("SolralioServer: New client connected address [%s:%s]", inetAddress.getHostAddress(), port);
                        this.activeConnection = new SolralioClient(this.handler, this.clientSocket, data -> forwardSocketData((byte[]) data));
                        // The client runs on this thread. After it returns the loop accepts the
                        // next connection, unless running has been cleared.
                        this.activeConnection.run();
                        break;
                }
            }
            Logger.info("SolralioServer: The listener loop of payment terminals is stopped.");
        } catch (Exception r10) {
            this.running = false;
            Logger.e("SolralioServer: Exception occured in the server listener loop: %s", r10.getMessage());
            r10.printStackTrace();
        } catch (Throwable th2) {
            this.running = false;
            this.handler.sendEmptyMessageDelayed(7, 1000);
            try {
                if (this.clientSocket != null && !this.clientSocket.isClosed()) {
                    this.clientSocket.close();
                    Logger.info("SolralioServer: The socket of the listener loop closed.");
                }
                if (!(this.serverSocket == null || this.serverSocket.isClosed())) {
                    this.serverSocket.close();
                    Logger.info("SolralioServer: The server socket of the listener loop closed.");
                }
            } catch (IOException e) {
                Logger.e("SolralioServer: Exception occurred cleaning and closing server socket connections. %s", e.getMessage());
                e.printStackTrace();
            }
            throw th2;
        }
        // Reached after a normal loop exit or a caught Exception. It sends message 7 after 1 s and
        // closes whichever sockets are still open.
        this.running = false;
        this.handler.sendEmptyMessageDelayed(7, 1000);

        try {
            if (this.clientSocket != null && !this.clientSocket.isClosed()) {
                this.clientSocket.close();
                Logger.info("SolralioServer: The socket of the listener loop closed.");
            }
            if (!(this.serverSocket == null || this.serverSocket.isClosed())) {
                this.serverSocket.close();
                Logger.info("SolralioServer: The server socket of the listener loop closed.");
            }
        } catch (IOException e) {
            Logger.e("SolralioServer: Exception occurred cleaning and closing server socket connections. %s", e.getMessage());
            e.printStackTrace();
        }
        return;

    }

}
