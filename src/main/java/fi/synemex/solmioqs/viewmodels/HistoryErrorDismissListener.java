/*
 * Handles the OK button of the alert HistoryCallback shows for a non-401 error response; clicking
 * just lets the dialog close, and the stored callback is never read.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.DialogInterface;

class HistoryErrorDismissListener implements DialogInterface.OnClickListener {
    final HistoryCallback historyCallback;

    HistoryErrorDismissListener(final HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        /*
         * nop
         */
    }
}
