/*
 * Handles the token refresh that SendLogsCallback starts after a 401 on log upload. A successful
 * refresh with a token body saves the token, rebuilds the manager's service and calls sendLogs
 * again with the original path and zip flag. A network failure shows a failure toast. A
 * non-successful response or an empty body ends without any message.
 */
package app.transaction;

import android.widget.Toast;

import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.SettingsPrefs;

class RefreshAfterLogsCallback implements Callback {
    final SendLogsCallback sendLogsCallback;

    RefreshAfterLogsCallback(SendLogsCallback Callback) {
        this.sendLogsCallback = Callback;
    }

    @Override
    public void onResponse(Call call, Response r) {
        if (r.isSuccessful()) {
            Logger.i("SolmioManager: Token refreshed successfully");

            AccessToken apiToken = (AccessToken) r.body();
            if (apiToken != null) {
                AccessTokenModel accessTokenModel = new AccessTokenModel(apiToken);

                // ensureService does nothing while a service exists, so clearService must run
                // first. Otherwise the resend would reuse the old service instead of one built
                // after the new token was saved.
                SettingsPrefs.setAccessToken(sendLogsCallback.manager.context, accessTokenModel);
                sendLogsCallback.manager.clearService();
                sendLogsCallback.manager.ensureService();

                try
                {
                    // Refresh done, tries to send logs again.
                    sendLogsCallback.manager.sendLogs(sendLogsCallback.filePath, sendLogsCallback.zipped);
                }
                catch (Throwable ex)
                {
                    // sendLogs declares Throwable, so any failure of the resend is logged here and
                    // then dropped.
                    Logger.logException(ex);
                }

            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.i("SolmioManager: Failed to refresh token. %s", t.getMessage());
        Toast.makeText(sendLogsCallback.manager.context, "Lokien lähetys epäonnistui.", Toast.LENGTH_LONG).show();
    }
}
