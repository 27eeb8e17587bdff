/*
 * Handles the asynchronous reply to the access token request and gives the caller either the
 * parsed token body or null. When the reply is successful and carries a non-null access token,
 * that token is stored in CyrazoMobilePayConstants before the caller runs, so the caller can read
 * the stored value at once.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayToken;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function1;

public final class AccessTokenCallback implements Callback {
    final Function1 callback;

    AccessTokenCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Token fetch error! " + t.getMessage());
        // A transport failure carries no token, so the caller gets null, just as for an HTTP
        // error.
        callback.invoke(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayToken token = (CyrazoMobilePayToken) response.body();

            String accessToken = token != null ? token.getAccessToken() : null;

            if (accessToken != null) {
                CyrazoMobilePayConstants.Companion.setTOKEN(accessToken);
            }

            // The body is passed even when it, or its access token, is null, so the receiver must
            // check both.
            callback.invoke(response.body());
        } else {
            Logger.error("CyrazoMobilePayManager: Token fetch error! Response code: " +
                    response.code() + ", " + response.message());
            callback.invoke(null);
        }
    }
}
