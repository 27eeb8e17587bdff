/*
 * Adds the stored access token to each outgoing OkHttp request as an "Authorization: Bearer"
 * header. If a request sent with a non-empty token comes back 401, the interceptor gets a fresh
 * token and sends the request once more. The token is read from
 * CyrazoMobilePayConstants.Companion.getTOKEN() before the first attempt and again inside a lock
 * after a 401, so concurrent requests that fail together share one refresh. Requests with no
 * stored token go out without the header.
 */
package app.auth;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;

import app.cyrazo.CyrazoMobilePayManager;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BearerTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        CyrazoMobilePayConstants.Companion companion = CyrazoMobilePayConstants.Companion;

        String token = companion.getTOKEN();
        if (token == null) {
            token = null;
        }

        Request authorizedRequest = request;
        if (token != null) {
            authorizedRequest = addBearerHeader(request.newBuilder(), token).build();
        }

        Response response = chain.proceed(authorizedRequest);

        // Only a 401 for a request that carried a non-empty token triggers a refresh; with a null
        // or empty token the response is returned unchanged.
        boolean cancelRequest = token == null || token.length() == 0;

        if (!cancelRequest && response.code() == 401) {
            String newToken;

            synchronized (this) {
                newToken = companion.getTOKEN();
                // If another thread has already replaced the token since this request read it,
                // that newer token is reused instead of fetching again.
                if (Intrinsics.areEqual(token, newToken)) {
                    newToken = CyrazoMobilePayManager.Companion.fetchAccessToken();
                }
            }

            if (newToken != null) {
                // The first response's body is closed before the retry so its connection is
                // released, as OkHttp requires for discarded responses.
                ResponseBody oldBody = response.body();
                if (oldBody != null) {
                    oldBody.close();
                }

                Request retryRequest = addBearerHeader(request.newBuilder(), newToken).build();
                Response retryResponse = chain.proceed(retryRequest);
                if (retryResponse != null) {
                    response = retryResponse;
                }
            }
        }

        return response;
    }

    // Puts the bearer token into the Authorization header
    private Request.Builder addBearerHeader(Request.Builder builder, String token) {
        return builder.header("Authorization", "Bearer " + token);
    }
}
