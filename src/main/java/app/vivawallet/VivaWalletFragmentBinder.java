/*
 * Assigns the TransactionManager and SolmioManager fields of a VivaWalletFragment from outside the
 * class, using one static setter for each field.
 */
package app.vivawallet;

import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public abstract class VivaWalletFragmentBinder {

    public static void setTransactionManager(VivaWalletFragment instance, TransactionManager transactionManager) {
        instance.transactionManager = transactionManager;
    }

    public static void setSolmioManager(VivaWalletFragment instance, SolmioManager solmioManager) {
        instance.solmioManager = solmioManager;
    }
}
