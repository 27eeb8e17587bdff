/*
 * Passes the event log fetched for one payment to a two-argument caller function as (list of
 * entries, error) and logs each outcome. The reference is kept only for the success log. The
 * manager enqueues it from getPaymentEventLog, but its log lines are labelled checkPaymentStatus,
 * so search the logs under that name.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;

import logging.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function2;

import app.receipt.ErrorParser;

public final class PaymentEventLogCallback implements Callback {
    final String reference;
    final Function2 callback;

    PaymentEventLogCallback(String reference, Function2 callback) {
        this.reference = reference;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: checkPaymentStatus: Payment log fetch " +
                "error! " + t.getMessage());
        // The exception message goes into the error object, or an empty string when the message is
        // null, so the caller can see the cause of a transport failure.
        callback.invoke(null, new CyrazoMobilePayErrorResponse(
                "", "", t.getMessage() != null ? t.getMessage() : "",
                -1, ""));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // Raw List. Its elements are the CyrazoMobilePayEventLogEntry objects declared by the
            // service call.
            List paymentLogResponse = (List) response.body();

            if (paymentLogResponse != null) {
                Logger.info("CyrazoMobilePayManager: checkPaymentStatus: Payment log " +
                        "fetched for payment with reference " + reference);
            } else {
                Logger.error("CyrazoMobilePayManager: checkPaymentStatus: Response " +
                        "indicates success, but response body is null! Response code: " +
                        response.code() + ", " + response.message());
            }
            // A successful status with no body yields (null, null), which the caller must tell
            // apart from an error.
            callback.invoke(paymentLogResponse, null);
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: checkPaymentStatus: Payment log " +
                    "fetch error! Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            callback.invoke(null, errorResponse);
        }
    }
}
