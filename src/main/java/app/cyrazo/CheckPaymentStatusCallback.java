/*
 * Delivers one payment status lookup to a two-argument caller function as (payment response,
 * error), and keeps the looked-up reference only for log messages. The manager's
 * checkPaymentStatusSingle enqueues it for a single query. Scheduled lookups from
 * pollPaymentStatus report through StatusListenerCallback and the listener instead.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

import app.receipt.ErrorParser;

public final class CheckPaymentStatusCallback implements Callback {
    /**
     * Used only to name the payment in the success log, since the response itself is not
     * inspected.
     */
    final String reference;
    final Function2 callback;

    CheckPaymentStatusCallback(String reference, Function2 callback) {
        this.reference = reference;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: checkPaymentStatusSingle: Payment information " +
                "fetch error! " + t.getMessage());
        // Unlike the cancel, capture, create and refund callbacks, this copies the exception
        // message into the error object, or an empty string when the message is null, so the
        // caller can see the cause.
        callback.invoke(null, new CyrazoMobilePayErrorResponse("", "", t.getMessage() != null ?
                t.getMessage() : "", -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayQueryPaymentResponse paymentResponse =
                    (CyrazoMobilePayQueryPaymentResponse) response.body();

            if (paymentResponse != null) {
                Logger.info("CyrazoMobilePayManager: checkPaymentStatusSingle: Payment information " +
                        "fetched for payment with reference " + reference);
            } else {
                Logger.error("CyrazoMobilePayManager: checkPaymentStatusSingle: Response " +
                        "indicates success, but response body is null! Response code: " +
                        response.code() + ", " + response.message());
            }
            // A null response with a null error means the status was successful but no body
            // arrived.
            callback.invoke(paymentResponse, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: checkPaymentStatusSingle: Payment information " +
                    "fetch error! Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            callback.invoke(null, errorResponse);
        }
    }
}
