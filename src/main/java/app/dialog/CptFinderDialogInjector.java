/*
 * Lets the injection component set CptFinderDialog's two package-private fields, the connection
 * manager and the MainThreadLogger used for event registration.
 */
package app.dialog;

import app.receipt.MainThreadLogger;
import payment.CptConnectionManager;

public abstract class CptFinderDialogInjector {

    public static void injectTerminalProvider(CptFinderDialog instance,
                                              CptConnectionManager cptConnectionManager) {
        instance.terminalProvider = cptConnectionManager;
    }

    public static void injectEventViewModel(CptFinderDialog instance,
                                            MainThreadLogger eventViewModel) {
        instance.eventViewModel = eventViewModel;
    }
}
