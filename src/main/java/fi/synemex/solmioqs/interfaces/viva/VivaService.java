/*
 * Declares Retrofit calls that read and delete sessions, search devices, start a sale or refund
 * and fetch a bearer token. No method declares a header, so each request carries only what the
 * underlying HTTP client adds. Calls typed Call<Void> give only the status and discard any
 * response body.
 */
package fi.synemex.solmioqs.interfaces.viva;

import fi.synemex.solmioqs.models.viva.api.VivaPosDevice;
import fi.synemex.solmioqs.models.viva.api.VivaSearchRequestBody;
import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse;
import fi.synemex.solmioqs.models.viva.api.VivaToken;
import fi.synemex.solmioqs.models.viva.api.VivaWalletPaymentRequest;
import fi.synemex.solmioqs.models.viva.api.VivaWalletRefundRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.RequestBody;

/**
 * Relative paths are resolved as URLs, and a first segment holding a colon before any slash, such
 * as transactions:sale, would be read as a URL scheme. The ./ prefix and the %3A escape in
 * devices%3Asearch keep these paths relative. getBearerToken takes a raw RequestBody, which
 * Retrofit sends as given, so the caller sets its content and media type. A null cashRegisterId
 * leaves that query parameter out.
 */
public interface VivaService {

    /**
     * Method: GET
     * Endpoint: sessions/{sessionId}
     */
    @GET("sessions/{sessionId}")
    Call<VivaSessionDetailsResponse> getSessionDetails(
            @Path("sessionId") String sessionId
    );

    /**
     * Method: DELETE
     * Endpoint: sessions/{sessionId}
     */
    @DELETE("sessions/{sessionId}")
    Call<Void> deleteSession(
            @Path("sessionId") String sessionId,
            @Query("cashRegisterId") String cashRegisterId
    );

    /**
     * Method: POST
     * Endpoint: devices:search
     */
    @POST("devices%3Asearch")
    Call<List<VivaPosDevice>> searchDevices(
            @Body VivaSearchRequestBody vivaSearchRequestBody
    );

    /**
     * Method: POST
     * Endpoint: ./transactions:sale
     */
    @POST("./transactions:sale")
    Call<Void> initiateSale(
            @Body VivaWalletPaymentRequest vivaWalletPaymentRequest
    );

    /**
     * Method: POST
     * Endpoint: ./transactions:refund
     */
    @POST("./transactions:refund")
    Call<Void> initiateRefund(
            @Body VivaWalletRefundRequest vivaWalletRefundRequest
    );

    /**
     * Method: POST
     * Endpoint: connect/token
     */
    @POST("connect/token")
    Call<VivaToken> getBearerToken(
            @Body RequestBody bearerTokenRequest
    );
}
