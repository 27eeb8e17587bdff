/*
 * Passes the outcome of a refund request to a two-argument caller function as (refund response,
 * error) and logs the refund reference on success. Its log lines are labelled createRefund. The
 * manager's refundPayment enqueues it after converting the amount to minor units by multiplying by
 * 100 and taking intValue. That conversion drops any fraction below a cent, so 12.345 becomes
 * 1234.5 and then 1234.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayRefundResponse;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

import app.receipt.ErrorParser;

/**
 * Reports a refund through invoke(body, error), exactly once per request.
 */
public final class RefundPaymentCallback implements Callback {
    final Function2 callback;

    RefundPaymentCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Payment refund error! " + t.getMessage());
        // For a transport failure the error object is fixed to empty strings and -1, so the cause
        // appears only in the log.
        callback.invoke(null, new CyrazoMobilePayErrorResponse("", "", "", -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayRefundResponse refundResponse =
                    (CyrazoMobilePayRefundResponse) response.body();

            if (refundResponse != null) {
                Logger.info("CyrazoMobilePayManager: Payment refunded! Reference: " +
                        refundResponse.getReference());
            } else {
                Logger.error("CyrazoMobilePayManager: createRefund: Response " +
                        "indicates success, but response body is null! Response code: " +
                        response.code() + ", " + response.message());
            }
            // Both arguments are null when the status succeeded without a body.
            callback.invoke(refundResponse, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: createRefund: Payment " +
                    "refund error! Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            callback.invoke(null, errorResponse);
        }
    }
}
