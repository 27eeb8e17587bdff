/*
 * Handles the OK button of the alert shown when the refresh succeeds but carries no token. It
 * opens NewLoginActivity in a fresh task with the unauthorized flag set.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.DialogInterface;
import android.content.Intent;

import fi.synemex.solmioqs.activities.NewLoginActivity;

class ReloginOnInvalidListener implements DialogInterface.OnClickListener {
    final TokenRefreshCallback tokenRefreshCallback;
    ReloginOnInvalidListener(final TokenRefreshCallback tokenRefreshCallback) {
        this.tokenRefreshCallback = tokenRefreshCallback;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        Intent intent = new Intent(this.tokenRefreshCallback.historyCallback.viewModel.context.getApplicationContext(), NewLoginActivity.class);
        intent.putExtra("_extras_unauthorized_request_detected", true);
        // Clears the current task so the user cannot go back to the history screen without logging
        // in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.tokenRefreshCallback.historyCallback.viewModel.context.getApplicationContext().startActivity(intent);
    }
}
