/*
 * Passes the outcome of a payment creation request to a two-argument caller function as (create
 * response, error) and logs the new payment's reference on success. The manager enqueues it
 * through RetryingCallEnqueuer for createPayment. That request carries a reference built from the
 * merchant serial number, the receipt number and a compact UTC timestamp.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCreatePaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

import app.receipt.ErrorParser;

/**
 * Reports payment creation through invoke(body, error), exactly once per request.
 */
public final class CreatePaymentCallback implements Callback {
    final Function2 callback;

    CreatePaymentCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Payment creation error! " + t.getMessage());
        // A transport failure gives a fixed error object made of empty strings and -1, and the
        // exception message is written only to the log.
        callback.invoke(null, new CyrazoMobilePayErrorResponse("", "", "", -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayCreatePaymentResponse paymentResponse =
                    (CyrazoMobilePayCreatePaymentResponse) response.body();

            if (paymentResponse != null) {
                Logger.info("CyrazoMobilePayManager: Payment created! Reference: " +
                        paymentResponse.getReference());
            } else {
                Logger.error("CyrazoMobilePayManager: createPayment: Response " +
                        "indicates success, but response body is null! Response code: " +
                        response.code() + ", " + response.message());
            }
            // A successful status with an empty body also reaches here, so callers must handle a
            // null response together with a null error.
            callback.invoke(paymentResponse, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: createPayment: Payment " +
                    "creation error! Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            // The error content comes from ErrorParser reading the failed response.
            callback.invoke(null, errorResponse);

        }
    }
}
