/*
 * Delivers the result of a payment cancellation request to a two-argument caller function as
 * (response, error) and logs each outcome. A successful HTTP status passes the cancel response
 * with a null error, and the response's reference is logged when the response is present. A
 * non-success status is turned into an error object by ErrorParser and passed with a null
 * response. A transport failure passes a fixed error object instead.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayPaymentCancelResponse;

import logging.Logger;

import app.receipt.ErrorParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

/**
 * Reports a cancellation through invoke(body, error) exactly once per request. On success the error is
 * null and the body may also be null.
 */
public final class CancelPaymentCallback implements Callback {
    
    final Function2 callback;
    
    CancelPaymentCallback(Function2 callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Payment cancellation error! " + t.getMessage());
        // This error object is built from empty strings and -1, not from the exception, so the
        // failure message appears only in the log line above.
        callback.invoke(null, new CyrazoMobilePayErrorResponse("", "", "", -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayPaymentCancelResponse cancelResponse =
                    (CyrazoMobilePayPaymentCancelResponse) response.body();

            if (cancelResponse != null) {
                Logger.info("CyrazoMobilePayManager: Payment cancelled! Reference: " +
                        cancelResponse.getReference());
            } else {
                Logger.error("CyrazoMobilePayManager: Response indicates success, " +
                        "but response body is null! Response code: " + response.code() +
                        ", " + response.message());
            }
            callback.invoke(cancelResponse, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: Payment cancellation error! " +
                    "Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            callback.invoke(null, errorResponse);

        }
    }
}
