/*
 * Receives the result of a log upload queued by SolmioManager.sendLogs and reports the outcome to
 * the user with toasts. On a 401 it starts a token refresh through a separate service, using the
 * stored refresh token, and hands itself to RefreshAfterLogsCallback so the same file can be sent
 * again. Any other error status is shown together with its numeric code.
 */
package app.transaction;

import android.widget.Toast;

import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;

import logging.Logger;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendLogsCallback implements Callback {

    /**
     * Kept so that a resend after a token refresh can reuse the manager and the exact arguments of
     * the first sendLogs call.
     */
    final SolmioManager manager;
    final String filePath;
    final boolean zipped;

    SendLogsCallback(SolmioManager manager, String filePath, boolean zipped) {
        this.manager = manager;
        this.filePath = filePath;
        this.zipped = zipped;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.i("SolmioManager: Failed to send logs. %s", t.getMessage());
        Toast.makeText(manager.context, "Lokien lähetys epäonnistui. Yhteysvika.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call call, Response r) {
        if (r.isSuccessful()) {
            Logger.i("SolmioManager: Logs sent successfully");
            Toast.makeText(manager.context, "Lokien lähetys onnistui.", Toast.LENGTH_LONG).show();
        } else {
            Logger.i("SolmioManager: Failed to sent logs. Response code: %d", r.code());
            if (r.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SolmioService service = (SolmioService) RetrofitFactory.createService(SolmioService.class);
                AccessTokenModel accessTokenModel = manager.sessionStore.loadToken();

                Logger.i("SolmioManager: Attempting to refresh access token");

                // The user agent and POS header use the configuration id, so the manager's
                // configuration and the stored token must both be present here.
                Call call2 = service.refreshAccessToken(
                        SolmioManager.buildUserAgent(Integer.toString(manager.configuration.id), null, null),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(manager.configuration.id),
                        "refresh_token",
                        accessTokenModel.refreshToken
                );
                call2.enqueue(new RefreshAfterLogsCallback(this));
            } else {
                Toast.makeText(manager.context, "Lokien lähetys epäonnistui. HTTP Status: [" + r.code() + "]", Toast.LENGTH_LONG).show();
            }
        }
    }
}
