/*
 * Adapts a SerialNumberDialog to PrinterHelper.Listener, storing the dialog passed in.
 */
package app.dialogs;

import app.printer.sdk.PrinterHelper;

public final class ReceiptDialog implements PrinterHelper.Listener {
    public final SerialNumberDialog dialog;

    public ReceiptDialog(SerialNumberDialog dialog) {
        this.dialog = dialog;
    }
}
