/*
 * Ties each outcome of a payment-capture request to a fixed integer code, which getCode returns.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum CapturePaymentResponseCode {
    WrongIntegrator(403),
    PaymentNotFound(404),
    CouldNotCapture(409)
    ;

    CapturePaymentResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
