/*
 * Finishes the Completable built by SolmioManager.refreshTokenObservable. Completing it lets the
 * retryWhen helpers resubscribe the failed report request; onError ends that stream with the given
 * error.
 */
package app.transaction;

import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;

import io.reactivex.CompletableEmitter;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.SettingsPrefs;

/** Stores a refreshed access token and reports the result to the waiting emitter. */
class TokenRefreshCallback implements Callback {

    final SolmioManager manager;
    final CompletableEmitter callback;

    TokenRefreshCallback(SolmioManager manager, CompletableEmitter callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            AccessToken apiToken = (AccessToken) response.body();
            if (apiToken != null) {
               AccessTokenModel accessTokenModel =  new AccessTokenModel(apiToken);
                SettingsPrefs.setAccessToken(manager.context, accessTokenModel);
                // The service is dropped and rebuilt before completing, so the resubscribed
                // request, which reads the service field lazily, goes out with the new token.
                manager.clearService();
                manager.ensureService();
                callback.onComplete();
            } else {
                callback.onError(new Exception("New token is null"));
            }

        } else {
            // A non-successful response and a null body both fail the emitter, so the report
            // stream ends with that error instead of retrying.
            callback.onError(new Exception("Failed to refresh token"));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.i("SolmioManager: Failed to refresh token. %s", t.getMessage());
        callback.onError(t);
    }
}
