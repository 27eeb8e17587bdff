/*
 * Drives one payment terminal over a SolralioServer that runs on its own thread. isConnected
 * starts the server when none is running. Each request method builds a frame and passes it to
 * send, which hands it to the server's active connection or drops it with a log line when no
 * connection exists. purchase and refund go through request, which stores type, amount and id so
 * that resend can rebuild the frame with an authorization code. disconnect stops the server and
 * forgets it, so the next isConnected starts a fresh one.
 */
package app.solralio;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solralio.AbortRequest;
import fi.synemex.solmioqs.models.solralio.AcceptTransactionRequest;
import fi.synemex.solmioqs.models.solralio.DeviceControlRequest;
import fi.synemex.solmioqs.models.solralio.TransactionRequest;
import fi.synemex.solmioqs.models.solralio.Utilities;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * A Solralio payment terminal (TCP or USB): the POS runs SolralioServer, which waits for the
 * terminal (port 9600, or the USB device) and keeps the protocol client of the link; requests are
 * framed here (TransactionRequest Ex2 'y', abort '72', accept '$', device control 's') and queued
 * on that client. Answers reach the handler as message 6 with the raw body.
 */
public class SolralioTerminal extends PaymentTerminal2 {
    private final Context context;
    private final MainThreadLogger listener;
    private final PaymentTerminalType.Connection connection;
    private final UsbDevice usbDevice;
    /**
     * Null until the first isConnected call, and again after disconnect.
     */
    private SolralioServer server;
    /**
     * The frame of the last purchase or refund; resend sends it again.
     */
    private TransactionRequest lastRequest;
    /**
     * The inputs of the last request, kept so that resend can rebuild the request with an
     * authorization code.
     */
    private Utilities.TransactionType lastType;
    private BigDecimal lastAmount;
    private long lastTransactionId;

    public SolralioTerminal(Context context, MainThreadLogger listener, String posId, String cashierLanguage, Handler handler,
                            PaymentTerminalModel terminalModel, PaymentTerminalType.Connection connection) {
        this(context, listener, posId, cashierLanguage, handler, terminalModel, connection, null);
    }

    public SolralioTerminal(Context context, MainThreadLogger listener, String posId, String cashierLanguage, Handler handler,
                            PaymentTerminalModel terminalModel, PaymentTerminalType.Connection connection, UsbDevice usbDevice) {
        super(posId, cashierLanguage, handler, terminalModel);
        this.context = context;
        this.listener = listener;
        this.connection = connection;
        this.usbDevice = usbDevice;
    }

    /** Starts the server (once) and reports whether it runs; the terminal connects in later. */
    @Override
    public boolean isConnected() {
        // A stopped server is replaced, not restarted; the new one gets its own thread named
        // S_SolralioServer.
        if (server == null || !server.isRunning()) {
            server = usbDevice != null
                    ? new SolralioServer(handler, listener, context, connection, usbDevice)
                    : new SolralioServer(handler, listener, context, connection);
            new Thread(server, "S_SolralioServer").start();
        }
        // True only while the server has an active connection whose running flag is set. Starting
        // a server here does not wait for a terminal to connect.
        return server.activeConnection != null && server.activeConnection.running;
    }

    @Override
    public void disconnect() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private void send(byte[] frame) {
        BaseConnectionThread client = server != null ? server.activeConnection : null;
        if (client == null) {
            Logger.e("SolralioTerminal: no terminal connected, request dropped");
            return;
        }
        client.send(frame);
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Only the id modulo 100000 goes into the frame, so transactionId 1234567 is sent as 34567.
     * The amount goes in as a double.
     */
    private TransactionRequest request(Utilities.TransactionType type, BigDecimal amount, long transactionId, String authorizationCode) {
        lastType = type;
        lastAmount = amount;
        lastTransactionId = transactionId;
        return new TransactionRequest(type, amount.doubleValue(), 0f, (int) (transactionId % 100000), false,
                Utilities.ManualCardNumber.CardShouldBeRead, false, authorizationCode != null ? authorizationCode : "",
                timeStamp(), "", new ArrayList<>(), false, ' ', '0', 978, "000000", '0', "", "");
    }

    @Override
    public void purchase(BigDecimal amount, List items, String currency, long transactionId, String typeOfCard, long receiptId, String posIp) {
        lastRequest = request(Utilities.TransactionType.purchase, amount, transactionId, null);
        send(lastRequest.GetRequestData());
    }

    @Override
    public void refund(BigDecimal amount, String currency, String transactionId, long receiptId, String type, long referenceId) {
        // A refund is keyed by receiptId; the transactionId string is not used in the frame.
        lastRequest = request(Utilities.TransactionType.refund, amount, receiptId, null);
        send(lastRequest.GetRequestData());
    }

    /** Sends the last request again, with the authorization code the terminal asked for when given. */
    public void resend(String authorizationCode) {
        if (lastRequest == null) {
            return;
        }
        // A null or empty code resends the stored frame unchanged, timestamp included. A code
        // rebuilds the frame with a fresh timestamp.
        if (authorizationCode != null && !authorizationCode.isEmpty()) {
            lastRequest = request(lastType, lastAmount, lastTransactionId, authorizationCode);
        }
        send(lastRequest.GetRequestData());
    }

    @Override
    public void abort(Boolean isUser) {
        // The abort frame goes out whatever was sent before; without a connection it is dropped
        // like any other frame.
        send(new AbortRequest().GetRequestData());
    }

    /** Solralio has no check request; the result of the open transaction arrives by itself. */
    @Override
    public void checkPayment(String amount, BigDecimal price, String currency, long receiptId, String type, String refId) {
    }

    @Override
    public String getStatus() {
        return null;
    }

    /** payLines are framed receipt messages; each is sent as it is. */
    @Override
    public void printReceipt(boolean cut, String paymentResult, List payLines) {
        if (payLines == null) {
            return;
        }
        // Each element is cast to byte[]. A list holding another type stops with a
        // ClassCastException at that element, after the earlier lines have been sent.
        for (Object line : payLines) {
            send((byte[]) line);
        }
    }

    @Override
    public synchronized void onDeviceMessage(Utilities.MessageType messageType, Utilities.DeviceControlOption option, String message) {
        send(new DeviceControlRequest(messageType, option.getString(), message).GetRequestData());
    }

    @Override
    public void onTransactionUpdate(long terminalId, boolean accepted) {
        send(new AcceptTransactionRequest(terminalId, accepted).GetRequestData());
    }

    @Override
    public synchronized void reset() {
        // reset asks for status information through a device control frame with no message text.
        onDeviceMessage(Utilities.MessageType.DeviceControl, Utilities.DeviceControlOption.ReturnStatusInformation, null);
    }
}
