package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.receipt.MainThreadLogger;

import settings.PrinterConfig;

import eh.d_2;

import events.BarcodeDataEvent;
import events.ShowToastEvent;

import fi.solmiokassa.restaurant.R;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterManager {
    public ec.g_2 manager;
    private final Context context;
    private final MainThreadLogger bus;
    private final ec.a_2 connectionListener;
    private final ec.h_2 barcodeListener;
    private boolean connected;

    public PrinterManager(Context context, MainThreadLogger bus) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bus, "bus");
        this.context = context;
        this.bus = bus;
        this.connectionListener = new ec.a_2() {
            @Override
            public void a(boolean success, int code) {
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
            public void b() {
                connected = false;
                Logger.info("StarPrinter: onDisconnected");
            }
        };
        this.barcodeListener = new ec.h_2() {

            @Override
            public void b() {  Logger.info("StarPrinter: printer online"); }

            @Override
            public void l() { Logger.info("StarPrinter: printer offline"); }

            @Override
            public void g() {
                Logger.error("StarPrinter: printer impossible");
            }

            @Override
            public void n() { Logger.info("StarPrinter: barcode reader connected"); }

            @Override
            public void e() { Logger.info("StarPrinter: barcode reader disconnected"); }

            @Override
            public void p() {
                Logger.error("StarPrinter: onBarcodeReaderImpossible");
                PrinterManager.this.bus.post(new ShowToastEvent(R.string.barcode_reader_impossible, 0, 2, null));
            }

            @Override
            public void r(byte[] data) {
                Logger.info("StarPrinter: barcode data received: " + data);
                if(data != null) {
                    PrinterManager.this.bus.post(new BarcodeDataEvent(new String(data, d_2.b)));
                }
            }
        };
    }

    public final void connect() {
        getManager().X(this.barcodeListener);
        getManager().B(connectionListener);
    }

    public final boolean isConnected() {
        return connected;
    }

    public final ec.g_2 getManager() {
        ec.g_2 printerConnection = this.manager;
        if (printerConnection != null)
            return printerConnection;
        Intrinsics.throwUninitializedPropertyAccessException("starIoExtManager");
        return null;
    }

    public final void initialize() {
        final PrinterSettingsStore settingsStore = new PrinterSettingsStore(this.context);
        PrinterConfig config = settingsStore.getFirstSettings();
        if(config == null) {
            Logger.error("StarPrinter: settings is null");
            return;
        }
        this.setManager(new ec.g_2(ec.g_2.f_2.WithBarcodeReader,
                config.getPortName(), config.getModel(),
                10000, this.context));
        this.getManager().W(config.getDrawerOpenLevel());
        this.connect();
    }

    public final void reconnect() {
        connect();
    }

    public final void setManager(ec.g_2 manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
        this.manager = manager;
    }
}
