/*
 * Builds the PrinterManager through ApplicationModule.providePrinterManager, feeding it a Context
 * and the MainThreadLogger bus taken from their providers on each get(). The static create and
 * provide let a component build the factory or call the module directly, and a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.printer.sdk.PrinterManager;
import app.receipt.MainThreadLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.providePrinterManager.
 */
public final class PrinterManagerFactory implements Factory<PrinterManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<MainThreadLogger> busProvider;

    public PrinterManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
    }

    @Override
    public PrinterManager get() {
        // Arguments are fetched left to right, context first, so a failing context provider stops
        // before the bus is requested.
        return provide(module, contextProvider.get(), busProvider.get());
    }

    public static PrinterManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        return new PrinterManagerFactory(module, contextProvider, busProvider);
    }

    public static PrinterManager provide(ApplicationModule instance, Context context, MainThreadLogger bus) {
        return Preconditions.checkNotNullFromProvides(instance.providePrinterManager(context, bus));
    }
}
