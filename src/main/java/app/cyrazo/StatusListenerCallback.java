/*
 * Reports the result of a payment status lookup to the PaymentStatusListener the manager holds
 * when the reply arrives, rather than to a caller function. The manager's fetchPaymentInformation
 * enqueues it. pollPaymentStatus runs that fetch once, on a single-thread scheduler, after a
 * delay. Because the listener is read from the manager at reply time, setting or clearing it after
 * the poll was scheduled still decides who is told.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.ErrorParser;

public final class StatusListenerCallback implements Callback {
    final String reference;
    /**
     * Held so that the listener is looked up when the reply arrives, not captured when the request
     * is sent.
     */
    final CyrazoMobilePayManager manager;

    StatusListenerCallback(String reference, CyrazoMobilePayManager manager) {
        this.reference = reference;
        this.manager = manager;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error("CyrazoMobilePayManager: Payment information " +
                "fetch error! " + t.getMessage());
        CyrazoMobilePayManager.PaymentStatusListener statusListener = manager.getStatusListener();
        // With no listener set, the outcome is only logged and otherwise dropped.
        if (statusListener != null) {
            // The exception message is copied into the error object for the listener, or an empty
            // string when the message is null.
            statusListener.onPaymentStatus(null, new CyrazoMobilePayErrorResponse(
                    "", "", t.getMessage() != null ?
                    t.getMessage() : "", -1, ""));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            CyrazoMobilePayQueryPaymentResponse paymentResponse =
                    (CyrazoMobilePayQueryPaymentResponse) response.body();

            if (paymentResponse != null) {
                Logger.info("CyrazoMobilePayManager: fetchPaymentInformation: Payment " +
                        "information fetched for payment with reference " +  reference);
            } else {
                Logger.error("CyrazoMobilePayManager: fetchPaymentInformation: " +
                        "Response indicates success, but response body is " +
                        "null! Response code: " + response.code() + ", " + response.message());
            }
            CyrazoMobilePayManager.PaymentStatusListener statusListener = manager.getStatusListener();
            if (statusListener != null) {
                // A successful status with no body reaches the listener as (null, null).
                statusListener.onPaymentStatus(paymentResponse, null);
            }
        } else {
            CyrazoMobilePayErrorResponse errorResponse =
                    ErrorParser.Companion.parseCyrazoError(response);
            Logger.error("CyrazoMobilePayManager: Payment information fetch " +
                    "error! Response code: " + response.code() + ", " + response.message() + ", " + errorResponse);
            CyrazoMobilePayManager.PaymentStatusListener statusListener = manager.getStatusListener();
            if (statusListener != null) {
                statusListener.onPaymentStatus(null, errorResponse);
            }
        }
    }
}
