/*
 * Static setters that assign the public bus, SolmioManager, TransactionManager and view model
 * fields of MultiPaymentFragment2 directly. Each field must be set before the fragment calls the
 * matching getter, since those getters throw while the field is null.
 */
package app.fragments;

import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;

import app.transaction.TransactionManager;
import app.transaction.SolmioManager;

import app.receipt.MainThreadLogger;

/**
 * Injects the dependencies of MultiPaymentFragment2
 */
public abstract class MultiPaymentFragment2Injector {
    public static void setBus(MultiPaymentFragment2 instance, MainThreadLogger value) {
        instance.bus = value;
    }

    public static void setSolmioManager(MultiPaymentFragment2 instance, SolmioManager value) {
        instance.solmioManager = value;
    }

    public static void setTransactionManager(MultiPaymentFragment2 instance, TransactionManager value) {
        instance.transactionManager = value;
    }

    public static void setViewModel(MultiPaymentFragment2 instance, MultiPaymentViewModel value) {
        instance.viewModel = value;
    }
}
