/*
 * Declares, as a Retrofit interface, the REST calls made to the payment provider's point-of-sale
 * API. They cover obtaining a bearer token, managing points of sale and reading check-ins. They
 * also start, query, cancel and capture payments and refunds. Each method returns an unexecuted
 * Call that the caller runs synchronously or asynchronously, and bodies and responses go through
 * whatever converter the Retrofit instance was built with. No authorization header is declared
 * here.
 */
package fi.synemex.solmioqs.interfaces.mobilepay;

import fi.synemex.solmioqs.models.mobilepay.MobilePayCheckIn;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayPayment;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayPaymentCollection;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayPos;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayPosCollection;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayRefund;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayRefundCollection;
import fi.synemex.solmioqs.models.mobilepay.api.MobilePayToken;
import fi.synemex.solmioqs.models.mobilepay.api.requests.MobilePayCaptureRequest;
import fi.synemex.solmioqs.models.mobilepay.api.requests.MobilePayCreatePosRequest;
import fi.synemex.solmioqs.models.mobilepay.api.requests.MobilePayPaymentRequest;
import fi.synemex.solmioqs.models.mobilepay.api.requests.MobilePayRefundRequest;
import fi.synemex.solmioqs.models.mobilepay.api.requests.TokenRequest;
import fi.synemex.solmioqs.models.mobilepay.api.responses.CreatePointOfSaleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every endpoint except the token request uses an absolute URL, which Retrofit uses as written
 * instead of resolving it against the base URL.
 */
public interface MobilePayService {

    /**
     * This is the only relative path, so the token request goes to the base URL set when the
     * Retrofit instance is built; the TokenRequest is serialized as the request body.
     */
    @POST("connect/token")
    Call<MobilePayToken> getBearerToken(@Body TokenRequest tokenRequest);

    /**
     * Get all points of sale for a given store
     */
    @GET("https://api.mobilepay.dk/pos/v10/pointofsales")
    Call<MobilePayPosCollection> getPointOfSales(@Query("storeId") String storeId);

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null for
     * merchantPosId sends the same request as getPointOfSales.
     */
    @GET("https://api.mobilepay.dk/pos/v10/pointofsales")
    Call<MobilePayPosCollection> getPointOfSaleWithMerchantPosId(@Query("storeId") String storeId,
                                                                 @Query("merchantPosId") String merchantPosId);

    /**
     * Get a point of sale with a given id
     */
    @GET("https://api.mobilepay.dk/pos/v10/pointofsales/{posId}")
    Call<MobilePayPos> getPointOfSaleWithId(@Path("posId") String posId);

    /**
     * Creating a point of sale, initializing a payment and initializing a refund each send a
     * caller-supplied key in the idempotency header, so a retry should reuse the key of the
     * attempt it repeats.
     */
    @POST("https://api.mobilepay.dk/pos/v10/pointofsales")
    Call<CreatePointOfSaleResponse> createPointOfSale(@Header("x-mobilepay-idempotency-key") String idempotencyKey,
                                                      @Body MobilePayCreatePosRequest createPos);

    /**
     * A Call<Void> parses no response body, so success is judged from the response code alone.
     * Retrofit URL-encodes path values such as posId before substituting them.
     */
    @DELETE("https://api.mobilepay.dk/pos/v10/pointofsales/{posId}")
    Call<Void> deletePointOfSale(@Path("posId") String posId);

    /**
     * Get the active checkin
     */
    @GET("https://api.mobilepay.dk/pos/v10/pointofsales/{posId}/checkin")
    Call<MobilePayCheckIn> getCheckinStatus(@Path("posId") String posId);

    /**
     * Initialize a payment request
     */
    @POST("https://api.mobilepay.dk/pos/v10/payments")
    Call<MobilePayPayment> initializePayment(@Header("x-mobilepay-idempotency-key") String idempotencyKey,
                                             @Body MobilePayPaymentRequest paymentRequest);

    /**
     * Get payment details
     */
    @GET("https://api.mobilepay.dk/pos/v10/payments/{id}")
    Call<MobilePayPayment> getPayment(@Path("id") String paymentId);

    /**
     * List payments for the given point of sale id
     */
    @GET("https://api.mobilepay.dk/pos/v10/payments/")
    Call<MobilePayPaymentCollection> getPayments(@Query("posId") String posId);

    /**
     * Cancel a payment
     */
    @POST("https://api.mobilepay.dk/pos/v10/payments/{id}/cancel")
    Call<Void> cancelPayment(@Path("id") String paymentId);

    /**
     * Capture a payment
     */
    @POST("https://api.mobilepay.dk/pos/v10/payments/{id}/capture")
    Call<Void> capturePayment(@Path("id") String paymentId, @Body MobilePayCaptureRequest capture);

    /**
     * Get refund details for a given refund id
     */
    @GET("https://api.mobilepay.dk/pos/v10/refunds/{id}")
    Call<MobilePayRefund> getRefund(@Path("id") String refundId);

    /**
     * Get refund details for a given paymentId
     */
    @GET("https://api.mobilepay.dk/pos/v10/refunds")
    Call<MobilePayRefundCollection> getRefundFromPayment(@Query("paymentId") String paymentId);

    /**
     * Creates a new refund request
     */
    @POST("https://api.mobilepay.dk/pos/v10/refunds")
    Call<MobilePayRefund> initializeRefund(@Header("x-mobilepay-idempotency-key") String idempotencyKey, @Body MobilePayRefundRequest refundRequest);

    /**
     * Cancels a refund
     */
    @POST("https://api.mobilepay.dk/pos/v10/refunds/{id}/cancel")
    Call<Void> cancelRefund(@Path("id") String refundId);

    /**
     * Captures a refund
     */
    @POST("https://api.mobilepay.dk/pos/v10/refunds/{id}/capture")
    Call<Void> captureRefund(@Path("id") String refundId);

}
