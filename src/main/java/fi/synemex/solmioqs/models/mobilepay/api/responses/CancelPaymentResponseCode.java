/*
 * Ties each outcome of a payment-cancel request to a fixed integer code, which getCode returns.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum CancelPaymentResponseCode {
    WrongIntegrator(403),
    PaymentNotFound(404),
    CouldNotCancel(409)
    ;

    CancelPaymentResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
