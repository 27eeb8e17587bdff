package app.cyrazo;

import fi.synemex.solmioqs.interfaces.cyrazo_mobilepay.CyrazoMobilePayService;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentMethod;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayQRFormat;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayEventLogEntry;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayToken;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayCaptureRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayPaymentRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayRefundRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCaptureResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCreatePaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayPaymentCancelResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayRefundResponse;

import logging.Logger;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import time.Clock;

import app.receipt.DateUtils;

import net.torbeto.RetryingCallEnqueuer;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the Cyrazo MobilePay payment calls. Every request sends the merchant serial number, the
 * subscription key and the four system name and version values from CyrazoMobilePayConstants.
 * Results arrive asynchronously through callback objects. The one exception is
 * Companion.fetchAccessToken, which blocks.
 */
public final class CyrazoMobilePayManager {
    /**
     * Holds the blocking token fetch so that it can be used without a manager instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Listener interface for payment status updates.
     * Implement this interface to receive payment status updates.
     */
    public interface PaymentStatusListener {

        /**
         * Called when payment information is fetched from the API.
         *
         * @param paymentResponse The payment response containing status and details
         * @param errorResponse The error response if an error occurred
         */
        void onPaymentStatus(CyrazoMobilePayQueryPaymentResponse paymentResponse, CyrazoMobilePayErrorResponse errorResponse);
    }
    
    /**
     * Only one listener is kept, and setting a new one replaces the old one. Poll results look the
     * listener up when the response arrives, not when the poll is scheduled. If it is null at that
     * moment, the result is only logged.
     */
    private PaymentStatusListener statusListener;
    
    // Polling interval in milliseconds (default: 5 seconds)
    private int pollIntervalMillis = 5000;
    
    /**
     * Initializes the CyrazoMobilePayManager by fetching an access token from the Cyrazo API.
     * The callback receives the success status.
     *
     * @param callback Callback to be notified when initialization is complete
     */
    public final void initialize(final Function1 callback) {
        // Check if required Cyrazo MobilePay parameters are set
        if (CyrazoMobilePayConstants.Companion.getClientId().length() != 0 &&
            CyrazoMobilePayConstants.Companion.getClientSecret().length() != 0 &&
            CyrazoMobilePayConstants.Companion.getSubscriptionKey().length() != 0 &&
            CyrazoMobilePayConstants.Companion.getMerchantSerialNumber().length() != 0) {

            // Reached only when the client id, client secret, subscription key and merchant serial
            // number are all non-empty. The wrapper turns the token into true or false for the
            // caller and stores it in CyrazoMobilePayConstants before calling back.
            fetchAccessToken(new AccessTokenResultCallback(callback));

        } else {
            Logger.error("CyrazoMobilePayManager: Cyrazo MobilePay setup error! Missing required parameters!");
            // Reported on the calling thread before returning, without any request being made.
            callback.invoke(Boolean.FALSE);
        }
    }

    public final void setStatusListener(PaymentStatusListener listener) {
        this.statusListener = listener;
    }

    public final PaymentStatusListener getStatusListener() {
        return statusListener;
    }

    /**
     * Fetches an access token from the Cyrazo MobilePay API using the provided client credentials.
     *
     * @param callback Callback to receive the access token response
     */
    private final void fetchAccessToken(Function1 callback) {
        // Uses the client credentials rather than a stored token, so this works before any token
        // exists.
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayToken> call = apiService.getAccessToken(
                CyrazoMobilePayConstants.Companion.getClientId(),
                CyrazoMobilePayConstants.Companion.getClientSecret(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
        );

        // Enqueued directly on the call rather than through ApiCallHandler, unlike the other
        // requests. Success and every failure both end in AccessTokenCallback.
        call.enqueue(new AccessTokenCallback(callback));
    }

    /**
     * Creates a new payment with the specified details.
     * The result is returned via the callback.
     *
     * @param receiptNumber The receipt number for reference
     * @param amount The payment amount
     * @param idempotencyKey Unique key to prevent duplicate payments
     * @param paymentDescription Description of the payment
     * @param callback Callback to receive the payment creation result
     */
    public final void createPayment(String receiptNumber, BigDecimal amount, String idempotencyKey, String paymentDescription, Function2 callback) {
        // Create payment request
        CyrazoMobilePayPaymentRequest paymentRequest = new CyrazoMobilePayPaymentRequest(
                new CyrazoMobilePayAmount(amount.multiply(new BigDecimal(100)).intValue(), "EUR"),
                "CUSTOMER_PRESENT",
                new CyrazoMobilePayPaymentMethod(),
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber() + "-" + receiptNumber + "-" + DateUtils.formatCompactUtc(Clock.getInstance().now()),
                "QR",
                paymentDescription,
                new CyrazoMobilePayQRFormat()
        );

        // Execute payment creation request
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);
        // The amount above is sent in cents, in EUR only: 12.34 becomes 1234. intValue drops
        // digits past the second decimal, so 12.345 also becomes 1234. The reference is the
        // merchant serial number, the receipt number and the compact UTC time joined by "-".
        // Repeating a call with the same receipt number therefore yields a new reference. The
        // idempotency key is passed to the service separately from the request body.
        Call<CyrazoMobilePayCreatePaymentResponse> call = apiService.createPayment(
                idempotencyKey,
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion(),
                paymentRequest
        );

        // CreatePaymentCallback calls back with (response, null) on success and (null, error)
        // otherwise.
        RetryingCallEnqueuer.instance.enqueue(call, new CreatePaymentCallback(callback));
    }

    /**
     * Retrieves the event log for a specific payment.
     * The result is returned via the callback.
     *
     * @param reference The payment reference
     * @param callback Callback to receive the payment event log
     */
    public final void getPaymentEventLog(String reference, final Function2 callback) {
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<List<CyrazoMobilePayEventLogEntry>> call = apiService.getPaymentEventLog(
                reference,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
        );

        // The reference is kept in the callback only for its log lines.
        RetryingCallEnqueuer.instance.enqueue(call, new PaymentEventLogCallback(reference, callback));
    }

    /**
     * Refunds a payment with the specified reference and amount.
     * The result is returned via the callback.
     *
     * @param reference The payment reference
     * @param amount The amount to refund
     * @param idempotencyKey Unique key to prevent duplicate refunds
     * @param callback Callback to receive the refund result
     */
    public final void refundPayment(String reference, BigDecimal amount, String idempotencyKey, final Function2 callback) {
        // Create refund request
        CyrazoMobilePayRefundRequest refundRequest = new CyrazoMobilePayRefundRequest(
                new CyrazoMobilePayAmount(amount.multiply(new BigDecimal(100)).intValue(), "EUR")
        );

        // The refund request above converts to cents the same way as createPayment: 5.5 becomes
        // 550. capturePayment, by contrast, takes minor units directly.
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayRefundResponse> call = apiService.refundPayment(
                reference,
                idempotencyKey,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion(),
                refundRequest
        );

        RetryingCallEnqueuer.instance.enqueue(call, new RefundPaymentCallback(callback));
    }

    /**
     * Captures a payment with the specified reference and amount.
     * <p>
     * The result is returned via the callback.
     *
     * @param reference The payment reference
     * @param amount The amount to capture, in minor units
     * @param idempotencyKey Unique key to prevent duplicate captures
     * @param callback Callback to receive the capture result
     */
    public final void capturePayment(String reference, int amount, String idempotencyKey, Function2 callback) {
        // The amount is not converted here. Pass 1234 to capture 12.34 EUR.
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayCaptureResponse> call = apiService.capturePayment(
                reference,
                idempotencyKey,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion(),
                new CyrazoMobilePayCaptureRequest(new CyrazoMobilePayAmount(amount, "EUR"))
        );

        // The callback receives a Boolean, not the capture body. It is true for any successful
        // HTTP status, even when the body is empty.
        RetryingCallEnqueuer.instance.enqueue(call, new CapturePaymentCallback(callback));
    }

    /**
     * Checks the status of a payment with the specified reference.
     * The result is returned via the callback.
     *
     * @param reference The payment reference
     * @param callback Callback to receive the payment status result
     */
    public final void checkPaymentStatusSingle(String reference, final Function2 callback) {
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayQueryPaymentResponse> call = apiService.getPayment(
                reference,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
        );

        // A one-off query whose result goes to the given callback. pollPaymentStatus sends its
        // result to the status listener instead.
        RetryingCallEnqueuer.instance.enqueue(call, new CheckPaymentStatusCallback(reference, callback));
    }

    /**
     * Fetches the payment status once after the given delay.
     * Results are delivered via the PaymentStatusListener.
     *
     * @param reference The payment reference
     * @param delayMillis The delay before the fetch in milliseconds; the configured interval is used if not positive
     */
    public final void pollPaymentStatus(String reference, int delayMillis) {
        // Use default polling interval if none provided
        if (delayMillis <= 0) delayMillis = pollIntervalMillis > 0 ? pollIntervalMillis : 5000;

        // By this point delayMillis is positive. A non-positive argument falls back to
        // pollIntervalMillis, and to 5000 if that is also not positive, so pollPaymentStatus(ref,
        // 0) waits 5000 ms.
        Logger.info("CyrazoMobilePayManager: pollPaymentStatus: Polling payment status in " + delayMillis + " ms");

        // Schedule a task to fetch payment information after the delay
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Runs exactly one fetch per call and does not repeat. Further polling needs another call
        // to pollPaymentStatus.
        scheduler.schedule(() -> fetchPaymentInformation(reference), delayMillis, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Cancels a payment with the specified reference.
     * The result is returned via the callback.
     *
     * @param reference The payment reference
     * @param idempotencyKey Unique key to prevent duplicate cancellations
     * @param callback Callback to receive the cancellation result
     */
    public final void cancelPayment(String reference, String idempotencyKey, Function2 callback) {
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayPaymentCancelResponse> call = apiService.cancelPayment(
                reference,
                idempotencyKey,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
        );

        // CancelPaymentCallback calls back with (cancelResponse, null) on success and (null,
        // error) otherwise.
        RetryingCallEnqueuer.instance.enqueue(call, new CancelPaymentCallback(callback));
    }

    /**
     * Fetches payment information from the API.
     * Notifies the status listener with the result.
     *
     * @param reference The payment reference
     */
    private final void fetchPaymentInformation(final String reference) {
        CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);

        Call<CyrazoMobilePayQueryPaymentResponse> call = apiService.getPayment(
                reference,
                CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
        );

        // Passes the manager rather than the listener, so the listener current at response time
        // gets the result.
        RetryingCallEnqueuer.instance.enqueue(call, new StatusListenerCallback(reference, this));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Fetches a new access token from the Cyrazo MobilePay API and stores it.
         * 
         * @return The access token or null if failed
         */
        public final String fetchAccessToken() {
            // Blocks the calling thread until the HTTP exchange completes.
            try {
                CyrazoMobilePayService apiService = (CyrazoMobilePayService) ApiClient.instance.create(CyrazoMobilePayService.class);
                Response<CyrazoMobilePayToken> response = apiService.getAccessToken(
                        CyrazoMobilePayConstants.Companion.getClientId(),
                        CyrazoMobilePayConstants.Companion.getClientSecret(),
                        CyrazoMobilePayConstants.Companion.getSubscriptionKey(),
                        CyrazoMobilePayConstants.Companion.getMerchantSerialNumber(),
                        CyrazoMobilePayConstants.Companion.getCyrazoSystemName(),
                        CyrazoMobilePayConstants.Companion.getCyrazoSystemVersion(),
                        CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginName(),
                        CyrazoMobilePayConstants.Companion.getCyrazoSystemPluginVersion()
                ).execute();

                // A non-2xx status returns null without throwing. A 2xx response with no body or
                // no token also returns null, and TOKEN is left unchanged in that case.
                if (response.isSuccessful()) {
                    CyrazoMobilePayToken token = response.body();
                    String accessToken = token != null ? token.getAccessToken() : null;
                    if (accessToken != null) {
                        CyrazoMobilePayConstants.Companion.setTOKEN(accessToken);
                    }
                    return accessToken;
                } else {
                    Logger.error("CyrazoMobilePayManager: Token fetch error! Response code: " + response.code() + ", " + response.message());
                    return null;
                }
            } catch (IOException e) {
                // The I/O error reaches the caller without being declared
                throw rethrowUnchecked(e);
            }
        }

        /**
         * At the call site T is inferred as RuntimeException, so the compiler accepts throwing the
         * IOException without a throws clause. The cast is erased at runtime, so the original
         * exception object propagates unchanged. The RuntimeException return type exists only so
         * callers can write "throw rethrowUnchecked(e)". The method never returns normally.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
