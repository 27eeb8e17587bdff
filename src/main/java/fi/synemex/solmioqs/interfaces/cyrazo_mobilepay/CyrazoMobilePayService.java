/*
 * Declares the Retrofit calls that create, look up, capture, cancel and refund a payment, read its
 * event log and fetch an access token. Each method only builds a Call, and no request is sent
 * until the caller runs execute or enqueue on it. The converter configured on the Retrofit
 * instance serializes each @Body argument and parses each response into the declared model type.
 * The interface keeps no state, so the caller must obtain and pass in every header value on each
 * call.
 */
package fi.synemex.solmioqs.interfaces.cyrazo_mobilepay;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayEventLogEntry;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayToken;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayCaptureRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayPaymentRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests.CyrazoMobilePayRefundRequest;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCaptureResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayCreatePaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayPaymentCancelResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayQueryPaymentResponse;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayRefundResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit declarations for the ePayment and access-token endpoints. The paths are relative, so
 * they resolve against the Retrofit base URL. Every call sends Merchant-Serial-Number,
 * Ocp-Apim-Subscription-Key and the four Cyrazo-System headers. Retrofit leaves out any header
 * whose value is null.
 */
public interface CyrazoMobilePayService {
    @POST("epayment/v1/payments/{reference}/cancel")
    Call<CyrazoMobilePayPaymentCancelResponse> cancelPayment(
            @Path("reference") String orderId,
            @Header("Idempotency-Key") String idempotencyKey,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Ocp-Apim-Subscription-Key") String accessToken,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion
    );

    /**
     * This has the same path and header layout as cancelPayment, plus a capture request that the
     * configured converter turns into the body. Reusing the same Idempotency-Key value for a retry
     * lets the server recognise the retry as the same capture.
     */
    @POST("epayment/v1/payments/{reference}/capture")
    Call<CyrazoMobilePayCaptureResponse> capturePayment(
            @Path("reference") String orderId,
            @Header("Idempotency-Key") String idempotencyKey,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Ocp-Apim-Subscription-Key") String accessToken,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion,
            @Body CyrazoMobilePayCaptureRequest cyrazoMobilePayCaptureRequest
    );

    /**
     * This is the only payment call without a {reference} path, so the body carries what
     * identifies the new payment. The accessToken argument comes before merchantSerialNumber here,
     * the reverse of the other methods. Both are Strings, so swapping them compiles but sends each
     * value under the wrong header.
     */
    @POST("epayment/v1/payments")
    Call<CyrazoMobilePayCreatePaymentResponse> createPayment(
            @Header("Idempotency-Key") String idempotencyKey,
            @Header("Ocp-Apim-Subscription-Key") String accessToken,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion,
            @Body CyrazoMobilePayPaymentRequest cyrazoMobilePayPaymentRequest
    );

    /**
     * The client credentials travel as the client_id and client_secret headers, not in a body, and
     * Retrofit sends the POST with an empty body. No Idempotency-Key is taken, unlike the other
     * POST calls.
     */
    @POST("accessToken/get")
    Call<CyrazoMobilePayToken> getAccessToken(
            @Header("client_id") String clientId,
            @Header("client_secret") String clientSecret,
            @Header("Ocp-Apim-Subscription-Key") String ocpApimSubscriptionKey,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion
    );

    /**
     * This is a read-only GET with no body and no Idempotency-Key. The {reference} value is
     * encoded the same way as in the POST calls.
     */
    @GET("epayment/v1/payments/{reference}")
    Call<CyrazoMobilePayQueryPaymentResponse> getPayment(
            @Path("reference") String orderId,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Ocp-Apim-Subscription-Key") String accessToken,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion
    );

    /**
     * The response body is expected to be a JSON array, which is parsed into a List of event log
     * entries. An empty array gives an empty list.
     */
    @GET("epayment/v1/payments/{reference}/events")
    Call<List<CyrazoMobilePayEventLogEntry>> getPaymentEventLog(@Path("reference") String orderId,
                                                               @Header("Merchant-Serial-Number") String merchantSerialNumber,
                                                               @Header("Ocp-Apim-Subscription-Key") String accessToken,
                                                               @Header("Cyrazo-System-Name") String systemName,
                                                               @Header("Cyrazo-System-Version") String systemVersion,
                                                               @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
                                                               @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion
    );

    /**
     * This mirrors capturePayment in path, header order and Idempotency-Key use, with a refund
     * request as the serialized body.
     */
    @POST("epayment/v1/payments/{reference}/refund")
    Call<CyrazoMobilePayRefundResponse> refundPayment(
            @Path("reference") String orderId,
            @Header("Idempotency-Key") String idempotencyKey,
            @Header("Merchant-Serial-Number") String merchantSerialNumber,
            @Header("Ocp-Apim-Subscription-Key") String accessToken,
            @Header("Cyrazo-System-Name") String systemName,
            @Header("Cyrazo-System-Version") String systemVersion,
            @Header("Cyrazo-System-Plugin-Name") String systemPluginName,
            @Header("Cyrazo-System-Plugin-Version") String systemPluginVersion,
            @Body CyrazoMobilePayRefundRequest cyrazoMobilePayRefundRequest
    );
}
