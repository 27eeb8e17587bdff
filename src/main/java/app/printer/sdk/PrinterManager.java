/*
 * Owns one long-lived printer connection that also carries a barcode reader, built from the first
 * saved printer settings. initialize must run before connect or getManager, since getManager
 * throws while no connection is set. The status listener keeps the connected flag up to date.
 * After a failed connect it schedules another connect five seconds later, which repeats while
 * connects keep failing. Barcode data is decoded as UTF-8 and posted to the bus as a scan event,
 * and a reader failure posts a toast event.
 */
package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.receipt.MainThreadLogger;

import escpos.PrinterConnection;
import escpos.PrinterEventListener;
import escpos.StatusListener;

import printing.PrinterConfig;

import printer.bluetooth.BasePrinter;

import kotlin.text.Charsets;

import events.BarcodeScannedEvent;
import app.events.ShowToastEvent;

import fi.solmiokassa.restaurant.R;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterManager {
    /**
     * Public and settable from outside; connect and getManager need it set first.
     */
    public PrinterConnection manager;
    private final Context context;
    private final MainThreadLogger bus;
    private final StatusListener connectionListener;
    private final PrinterEventListener barcodeListener;
    private boolean connected;

    public PrinterManager(Context context, MainThreadLogger bus) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bus, "bus");
        this.context = context;
        this.bus = bus;
        this.connectionListener = new StatusListener() {
            @Override
            public void onStatus(boolean success, int code) {
                // The retry is posted rather than run inline, so this callback returns before the
                // next connect starts.
                if (!success) {
                    connected = false;
                    Logger.error("StarPrinter: onConnected failed with code " + code);
                    new Handler(Looper.getMainLooper()).postDelayed(PrinterManager.this::reconnect, 5000L);
                } else {
                    connected = true;
                    Logger.info("StarPrinter: onConnected success");
                }
            }

            @Override
            public void onComplete() {
                // A disconnect clears the flag but, unlike a failed connect, schedules no retry.
                connected = false;
                Logger.info("StarPrinter: onDisconnected");
            }
        };
        this.barcodeListener = new PrinterEventListener() {

            @Override
            public void onPrinterOnline() {  Logger.info("StarPrinter: printer online"); }

            @Override
            public void onPrinterOffline() { Logger.info("StarPrinter: printer offline"); }

            @Override
            public void onPrinterImpossible() {
                Logger.error("StarPrinter: printer impossible");
            }

            @Override
            public void onBarcodeReaderConnect() { Logger.info("StarPrinter: barcode reader connected"); }

            @Override
            public void onBarcodeReaderDisconnect() { Logger.info("StarPrinter: barcode reader disconnected"); }

            @Override
            public void onBarcodeReaderImpossible() {
                Logger.error("StarPrinter: onBarcodeReaderImpossible");
                PrinterManager.this.bus.post(new ShowToastEvent(R.string.barcode_reader_impossible, 0));
            }

            @Override
            public void onBarcodeData(byte[] data) {
                Logger.info("StarPrinter: barcode data received: " + data);
                // Null data posts nothing.
                if(data != null) {
                    PrinterManager.this.bus.post(new BarcodeScannedEvent(new String(data, Charsets.UTF_8)));
                }
            }
        };
    }

    public final void connect() {
        // The event listener is attached first, so it is in place before the connection starts.
        getManager().setListener(this.barcodeListener);
        getManager().connect(connectionListener);
    }

    public final boolean isConnected() {
        return connected;
    }

    public final PrinterConnection getManager() {
        // Behaves like a Kotlin lateinit getter: a null field throws an uninitialized-property
        // exception naming starIoExtManager, so the return null after it is never reached.
        PrinterConnection printerConnection = this.manager;
        if (printerConnection != null)
            return printerConnection;
        Intrinsics.throwUninitializedPropertyAccessException("starIoExtManager");
        return null;
    }

    public final void initialize() {
        final PrinterSettingsStore settingsStore = new PrinterSettingsStore(this.context);
        PrinterConfig config = settingsStore.getFirstSettings();
        // With no saved settings the manager stays unset, so a later connect or getManager call
        // throws.
        if(config == null) {
            Logger.error("StarPrinter: settings is null");
            return;
        }
        // Uses the first saved printer's port name and model with a timeout of 10000, then applies
        // its drawer open level before connecting.
        this.setManager(new PrinterConnection(PrinterConnection.ConnectionMode.WithBarcodeReader,
                config.getPortName(), config.getModel(),
                10000, this.context));
        this.getManager().setDrawerOpenLevel(config.getDrawerOpenLevel());
        this.connect();
    }

    /**
     * The open printer port, or null while no printer is set up or connected.
     */
    public final BasePrinter getConnection() {
        return this.manager != null ? this.manager.getConnection() : null;
    }

    /**
     * Reuses connect, so the listener is attached again and the same status listener gets the
     * outcome.
     */
    public final void reconnect() {
        connect();
    }

    public final void setManager(PrinterConnection manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
        this.manager = manager;
    }
}
