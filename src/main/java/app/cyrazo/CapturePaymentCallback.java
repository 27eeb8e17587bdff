/*
 * Reports the outcome of a payment capture request to a two-argument caller function as (success
 * flag, error) and logs each outcome. Unlike the cancel, create and refund callbacks, it passes a
 * boolean rather than the response body, so the capture response is used only to log its
 * reference.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCaptureResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

import app.receipt.ErrorParser;

public final class CapturePaymentCallback implements Callback {
    final Function2 callback;

    CapturePaymentCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Payment capture error! " + t.getMessage());
        callback.invoke(false, new CyrazoMobilePayErrorResponse("", "", "", -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayCaptureResponse captureResponse = (CyrazoMobilePayCaptureResponse) response.body();

            if (captureResponse != null) {
                Logger.info("CyrazoMobilePayManager: Payment captured! Reference: " +
                        captureResponse.getReference());
            } else {
                Logger.error("CyrazoMobilePayManager: Response indicates success, " +
                        "but response body is null! Response code: " + response.code() + ", " +
                        response.message());
            }
            // Any successful HTTP status counts as captured, even with a null body, so the flag is
            // true whenever the status is successful.
            callback.invoke(true, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: Payment capture error! " +
                    "Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            // ErrorParser builds the error from the failed response. Together with the transport
            // failure path, this means every failure gives the caller false plus an error object.
            callback.invoke(false, errorResponse);
        }
    }
}
