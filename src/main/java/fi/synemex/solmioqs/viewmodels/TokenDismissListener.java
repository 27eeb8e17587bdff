/*
 * Handles the OK button of the alert for a failed refresh request; clicking only closes it, and
 * the history load is not retried.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.DialogInterface;

class TokenDismissListener implements DialogInterface.OnClickListener {
    final TokenRefreshCallback tokenRefreshCallback;
    TokenDismissListener(final TokenRefreshCallback tokenRefreshCallback) {
        this.tokenRefreshCallback = tokenRefreshCallback;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {

    }
}
