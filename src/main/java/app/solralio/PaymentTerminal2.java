/*
 * Abstract base for a payment terminal connection. It holds the MAC address, cashier language,
 * handler and terminal model given at construction. Subclasses implement abort, checkPayment,
 * disconnect, status, printReceipt, purchase and refund. The device-message, message,
 * transaction-update and reset hooks do nothing by default, so subclasses override only those they
 * need.
 */
package app.solralio;

import android.os.Handler;

import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.solralio.Utilities;

import java.math.BigDecimal;
import java.util.List;

public abstract class PaymentTerminal2 {
    protected BaseConnectionThread callback;
    protected Handler handler;

    protected final String macAddress;
    protected PaymentTerminalModel model;
    protected final String cashierLanguage;

    /**
     * Only stores the arguments. macAddress and cashierLanguage are final, while handler and model
     * stay protected and can be replaced by subclasses.
     */
    public PaymentTerminal2(final String str, final String str2, final Handler handler, final PaymentTerminalModel paymentTerminalModel) {
        this.macAddress = str;
        this.cashierLanguage = str2;
        this.handler = handler;
        this.model = paymentTerminalModel;
    }

    public abstract void abort(final Boolean isUser);

    public abstract void checkPayment(final String str, final BigDecimal bigDecimal, final String str2, final long j, final String str3, final String str4);

    public abstract void disconnect();

    public abstract String getStatus();

    public abstract boolean isConnected();

    /**
     * Synchronized like reset(), so an override that keeps the modifier never runs at the same
     * time as another synchronized method on the same instance.
     */
    public synchronized void onDeviceMessage(final Utilities.MessageType messageType, final Utilities.DeviceControlOption deviceControlOption, final String str) {
    }

    public void onMessage(final String str) {
    }

    public void onTransactionUpdate(final long j, final boolean b) {
    }

    public abstract void printReceipt(final boolean b, final String s, final List list);

    public abstract void purchase(final BigDecimal bigDecimal, final List list, final String s, final long n, final String s2, final long n2, final String s3);

    public abstract void refund(final BigDecimal bigDecimal, final String s, final String s2, final long n, final String s3, final long n2);

    public synchronized void reset() {
    }
}
