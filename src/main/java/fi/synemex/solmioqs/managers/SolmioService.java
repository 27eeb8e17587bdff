/*
 * Declares the Retrofit contract for the Solmio backend: each method maps one HTTP endpoint to a
 * typed result, and a Retrofit-generated proxy performs the request. Four result styles sit side
 * by side. A plain Call does nothing until the caller executes or enqueues it. The RxJava 1
 * rx.Observable and RxJava 2 io.reactivex.Observable streams issue the request on subscription.
 * Kotlin suspend functions appear in Java as an Object return with a trailing Continuation. The
 * Retrofit instance therefore needs call adapters for both RxJava versions and converters for
 * every model type named here.
 */
package fi.synemex.solmioqs.managers;

import fi.synemex.solmioqs.models.login.PaymentTerminal;
import fi.synemex.solmioqs.models.login.PosDevice;
import fi.synemex.solmioqs.models.product_grid.GridPageRaw;
import fi.synemex.solmioqs.models.restaurant.BucketModel;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchCreateResponse;
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchDeleteResponse;
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchUpdateResponse;
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemSplitResponse;
import fi.synemex.solmioqs.models.si.SiEndInventingReportResponse;
import fi.synemex.solmioqs.models.solmio.AccessToken;
import fi.synemex.solmioqs.models.solmio.BaseUnit;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.Kiosk;
import fi.synemex.solmioqs.models.solmio.ProductGroup;
import fi.synemex.solmioqs.models.solmio.ProductGroupReport;
import fi.synemex.solmioqs.models.solmio.ProductGroupReportV2;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.Report;
import fi.synemex.solmioqs.models.solmio.ReportV2;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.solmio.UserGroup;
import fi.synemex.solmioqs.models.solmio.VatLevel;
import fi.synemex.solmioqs.models.voucher.VoucherModel;


import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the path of the configured
 * base URL, which must end with a slash. The parameters appName, androidId, deviceId and
 * terminalId fill the solmio-application, solmio-android, solmio-model and solmio-pos headers in
 * that order, and many methods repeat this block, so callers must pass the same device values each
 * time.
 */
public interface SolmioService {

    @FormUrlEncoded
    @POST("o/token/")
    Call<AccessToken> accessToken(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Posts to the same token endpoint as accessToken, with the same headers. The request differs
     * only in sending a refresh_token field in place of username and password, together with
     * whatever grantType the caller passes.
     */
    @FormUrlEncoded
    @POST("o/token/")
    Call<AccessToken> refreshAccessToken(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken
    );

    /**
     * Uses the RxJava 1 Observable, unlike the io.reactivex streams further down, and decodes the
     * body into an array rather than a List.
     */
    @GET("api/base-units/")
    Observable<BaseUnit[]> baseUnits(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * Same header block and RxJava 1 array result as baseUnits; only the path and element type
     * differ.
     */
    @GET("api/groups/")
    Observable<UserGroup[]> getGroups(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * Multipart request in which every field is a separate RequestBody part, so the caller must
     * wrap plain values such as booleans and ids in RequestBody objects with a suitable media
     * type. The kiosk id travels twice, once as the int path segment and once as the kiosk part,
     * and only the User-Agent header is set.
     */
    @POST("api/kiosks/{kiosk_id}/pos-devices/")
    @Multipart
    Call<Void> createPosDevice(
            @Header("User-Agent") String userAgent,
            @Path("kiosk_id") int kioskId,
            @Part("kiosk") RequestBody kiosk,
            @Part("name") RequestBody name,
            @Part("mac_address") RequestBody macAddress,
            @Part("payment_terminal") RequestBody paymentTerminal,
            @Part("print_merchant_receipt") RequestBody printMerchantReceipt,
            @Part("use_change_calculator") RequestBody useChangeCalculator,
            @Part("installation_uuid") RequestBody installationUuid,
            @Part("pos_mode") RequestBody posMode
    );

    /**
     * Another RxJava 1 array endpoint with the full identification headers, decoding into
     * ProductGroup elements.
     */
    @GET("api/product-groups/")
    Observable<ProductGroup[]> productGroups(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * A suspend function: Retrofit treats the trailing Continuation as the coroutine callback.
     * Because the result is wrapped in Response, a non-2xx status comes back as a Response whose
     * isSuccessful is false instead of throwing, while network failures still throw. The body is a
     * raw RequestBody, so serialising the order is the caller's job.
     */
    @POST("api/orders/")
    Object createOrder(
            @Header("User-Agent") String userAgent,
            @Body RequestBody orderCreateRequest,
            Continuation<? super Response<Order>> continuation
    );

    /**
     * Takes no filter parameters, so the caller gets whatever list the endpoint returns for the
     * current credentials.
     */
    @GET("api/orders/")
    Object getOrders(
            @Header("User-Agent") String userAgent,
            Continuation<? super Response<List<Order>>> continuation
    );

    /**
     * The id is a primitive int, so it is always present in the path.
     */
    @GET("api/orders/{id}/")
    Object getOrder(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            Continuation<? super Response<Order>> continuation
    );

    /**
     * Under HTTP convention PUT carries a full representation; the body is passed through
     * unchanged, so the caller decides what it contains.
     */
    @PUT("api/orders/{id}/")
    Object updateOrder(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            @Body RequestBody request,
            Continuation<? super Response<Order>> continuation
    );

    /**
     * Same path and types as updateOrder, but sent with PATCH, which by HTTP convention carries
     * only the fields to change.
     */
    @PATCH("api/orders/{id}/")
    Object patchOrder(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            @Body RequestBody request,
            Continuation<? super Response<Order>> continuation
    );

    /**
     * Response<Void> means only the status and headers matter; the caller checks isSuccessful to
     * learn whether the delete took effect.
     */
    @DELETE("api/orders/{id}/")
    Object deleteOrder(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            Continuation<? super Response<Void>> continuation
    );

    /**
     * Buckets are created and listed under their order's key, but deleted, replaced and patched
     * through the top-level buckets path by their own id alone.
     */
    @POST("api/orders/{order_pk}/buckets/")
    Object createOrderBucket(
            @Header("User-Agent") String userAgent,
            @Path("order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<BucketModel>> continuation
    );

    /**
     * Lists every bucket of one order as a List, not an array.
     */
    @GET("api/orders/{order_pk}/buckets/")
    Object getOrderBuckets(
            @Header("User-Agent") String userAgent,
            @Path("order_pk") int orderPk,
            Continuation<? super Response<List<BucketModel>>> continuation
    );

    /**
     * Addresses the bucket by its own id with no order key; the result carries no body.
     */
    @DELETE("api/buckets/{id}/")
    Object deleteBucket(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            Continuation<? super Response<Void>> continuation
    );

    /**
     * Full replacement of one bucket; the same RequestBody convention applies as for orders.
     */
    @PUT("api/buckets/{id}/")
    Object updateBucket(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            @Body RequestBody request,
            Continuation<? super Response<BucketModel>> continuation
    );

    /**
     * Partial update of one bucket through PATCH.
     */
    @PATCH("api/buckets/{id}/")
    Object patchBucket(
            @Header("User-Agent") String userAgent,
            @Path("id") int id,
            @Body RequestBody request,
            Continuation<? super Response<BucketModel>> continuation
    );

    /**
     * Creates one item under the order given by orderPk and returns the created model.
     */
    @POST("api/orders/{order_pk}/order-items/")
    Object createOrderItem(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemModel>> continuation
    );

    /**
     * Lists all items of one order.
     */
    @GET("api/orders/{order_pk}/order-items/")
    Object getOrderItems(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            Continuation<? super Response<List<OrderItemModel>>> continuation
    );

    /**
     * Needs both keys; the item id alone does not address an item in this path.
     */
    @GET("api/orders/{order_pk}/order-items/{id}/")
    Object getOrderItem(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Path(value = "id") int id,
            Continuation<? super Response<OrderItemModel>> continuation
    );

    /**
     * Replaces one item, addressed by both the order key and the item id.
     */
    @PUT("api/orders/{order_pk}/order-item/{id}/")
    Object updateOrderItem(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Path(value = "id") int id,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemModel>> continuation
    );

    /**
     * Removes one item addressed by both keys; only the status is returned.
     */
    @DELETE("api/orders/{order_pk}/order-item/{id}/")
    Object deleteOrderItem(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Path(value = "id") int id,
            Continuation<? super Response<Void>> continuation
    );

    /**
     * Batch creation in one request; the response type is shared with createOrderItemsBatchV2, and
     * the two differ only in the batch or batch-v2 path segment.
     */
    @POST("api/orders/{order_pk}/order-items/batch/")
    Object createOrderItemsBatch(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchCreateResponse>> continuation
    );

    /**
     * Same request and response types as createOrderItemsBatch, sent to the batch-v2 path.
     */
    @POST("api/orders/{order_pk}/order-items/batch-v2/")
    Object createOrderItemsBatchV2(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchCreateResponse>> continuation
    );

    @HTTP(hasBody = true, method = "DELETE", path = "api/orders/{order_pk}/order-items/batch/")
    Object deleteOrderItemsBatch(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchDeleteResponse>> continuation
    );

    /**
     * Same body-carrying DELETE technique as deleteOrderItemsBatch, sent to the batch-v2 path.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/orders/{order_pk}/order-items/batch-v2/")
    Object deleteOrderItemsBatchV2(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchDeleteResponse>> continuation
    );

    /**
     * Batch update through PUT on the same path as the v1 batch create and delete.
     */
    @PUT("api/orders/{order_pk}/order-items/batch/")
    Object updateOrderItemsBatch(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchUpdateResponse>> continuation
    );

    /**
     * Batch update on the batch-v2 path, returning the same response type as the v1 form.
     */
    @PUT("api/orders/{order_pk}/order-items/batch-v2/")
    Object updateOrderItemsBatchV2(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Body RequestBody request,
            Continuation<? super Response<OrderItemBatchUpdateResponse>> continuation
    );

    /**
     * Sends no body: the quantity to split off goes in the query string, so a call with quantity 2
     * requests order-item-split/{order_item_pk}/?quantity=2 on the given order.
     */
    @POST("api/orders/{order_pk}/order-item-split/{order_item_pk}/")
    Object splitOrderItem(
            @Header("User-Agent") String userAgent,
            @Path(value = "order_pk") int orderPk,
            @Path(value = "order_item_pk") int orderItemPk,
            @Query("quantity") int quantity,
            Continuation<? super Response<OrderItemSplitResponse>> continuation
    );

    /**
     * Returns an RxJava 2 Observable. The kiosk id is a long and the POS id an int; because both
     * are primitives, they are always sent. The dates are plain strings, so their format is
     * whatever the caller builds.
     */
    @GET("api/transactions/sum/")
    io.reactivex.Observable<Report> transactionsSum(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    /**
     * Same endpoint and result as transactionsSum, with an extra cashier_user_id query parameter
     * that narrows the request to one cashier.
     */
    @GET("api/transactions/sum/")
    io.reactivex.Observable<Report> transactionsSumForCashier(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("cashier_user_id") int cashierId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    /**
     * The sum-v2 counterpart of transactionsSum, decoding into ReportV2.
     */
    @GET("api/transactions/sum-v2/")
    io.reactivex.Observable<ReportV2> transactionsSumV2(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    /**
     * The sum-v2 counterpart of transactionsSumForCashier, adding cashier_user_id to the v2 query.
     */
    @GET("api/transactions/sum-v2/")
    io.reactivex.Observable<ReportV2> transactionsSumForCashierV2(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("cashier_user_id") int cashierId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate
    );

    @GET("api/transactions/product-group-report/")
    io.reactivex.Observable<List<ProductGroupReport>> productGroupReport(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("pos_mac") String posMac
    );

    /**
     * Same endpoint as productGroupReport plus cashier_user_id, but it returns a Call rather than
     * an Observable, so the caller executes or enqueues it directly.
     */
    @GET("api/transactions/product-group-report/")
    Call<List<ProductGroupReport>> productGroupReportForCashier(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("cashier_user_id") int cashierId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("pos_mac") String posMac
    );

    /**
     * The v2 form of productGroupReport, with the same parameters and a List of
     * ProductGroupReportV2.
     */
    @GET("api/transactions/product-group-report-v2/")
    io.reactivex.Observable<List<ProductGroupReportV2>> productGroupReportV2(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("kiosk_id") long kioskId,
            @Query("pos_id") int posId,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("pos_mac") String posMac
    );

    /**
     * Fetches a single transaction through three nested path ids: the kiosk, the POS device and
     * the transaction.
     */
    @GET("api/kiosks/{kioskId}/pos-devices/{posId}/transactions/{transactionId}/")
    Call<HistoryItem> transaction(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("kioskId") long kioskId,
            @Path("posId") int posId,
            @Path("transactionId") long transactionId
    );

    /**
     * Release and reserve share this path and differ only in HTTP method. Both identify the device
     * through mac_address and installation_uuid query parameters and send no body.
     */
    @DELETE("api/pos-configurations/license-reservation/")
    Call<Void> releaseLicense(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("mac_address") String macAddress,
            @Query("installation_uuid") String installationUuid
    );

    /**
     * POST on the same license-reservation path that releaseLicense calls with DELETE, with the
     * same query parameters.
     */
    @POST("api/pos-configurations/license-reservation/")
    Call<Void> reserveLicense(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Query("mac_address") String macAddress,
            @Query("installation_uuid") String installationUuid
    );

    /**
     * The only method here that sends solmio-latitude and solmio-longitude. Header values are
     * strings, so the caller chooses how coordinates are formatted.
     */
    @GET("api/pos-configurations/")
    Call<List<Configuration>> configurations(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Header("solmio-latitude") String latitude,
            @Header("solmio-longitude") String longitude,
            @Query("mac_address") String macAddress,
            @Query("installation_uuid") String installationUuid
    );

    /**
     * Uses the fully qualified login Kiosk because the simple name Kiosk is imported from the
     * solmio models package for kiosk(). The list call and the single-kiosk call therefore decode
     * into different classes.
     */
    @GET("api/kiosks/")
    io.reactivex.Observable<List<fi.synemex.solmioqs.models.login.Kiosk>> kiosks(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * Decodes into the imported solmio Kiosk; the long pk fills the id path segment.
     */
    @GET("api/kiosks/{id}/")
    Call<Kiosk> kiosk(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("id") long pk
    );

    /**
     * RxJava 2 list of payment terminals with the standard identification headers.
     */
    @GET("api/payment-terminals/")
    io.reactivex.Observable<List<PaymentTerminal>> paymentTerminals(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * RxJava 2 list of POS devices with the standard identification headers.
     */
    @GET("api/pos-devices/")
    io.reactivex.Observable<List<PosDevice>> getPosDevices(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * A PATCH with no body: the ticket id in the path is the whole request. Here the id is an int,
     * whereas getTicket takes it as a String.
     */
    @PATCH("api/tickets-claim/{ticket_id}/")
    Call<Void> claimTicket(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path(value = "ticket_id") int ticketId
    );

    /**
     * RxJava 1 array endpoint like baseUnits, decoding into VatLevel elements.
     */
    @GET("api/vat-levels/")
    Observable<VatLevel[]> vatLevels(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    /**
     * Sends only User-Agent, none of the solmio identification headers.
     */
    @GET("api/grid-pages/")
    Call<List<GridPageRaw>> gridPages(
            @Header("User-Agent") String userAgent
    );

    /**
     * Fetches the profile of the current user through the fixed me path segment.
     */
    @GET("api/user-profiles/me/")
    Call<Profile> myProfile(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId
    );

    @GET("api/tickets/{ticket_id}/")
    Call<VoucherModel> getTicket(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path(value = "ticket_id") String ticketId
    );

    /**
     * The receipt number and creation date travel as headers, not in the body, so the caller
     * formats both as strings. The body is a raw RequestBody posted to the transaction_bundles
     * collection of one POS device.
     */
    @POST("api/kiosks/{id}/pos-devices/{posId}/transaction_bundles/")
    Call<Transaction> addTransaction(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Header("solmio-transaction-receipt-number") String receiptNumber,
            @Header("solmio-transaction-creation-date") String creationDateTime,
            @Path("id") long kioskId,
            @Path("posId") int posId,
            @Body RequestBody request
    );

    /**
     * All four query parameters are Strings, so any filter the caller passes as null, such as
     * searchTerm, is omitted and the endpoint applies no such filter.
     */
    @GET("api/kiosks/{id}/pos-devices/{posId}/transactions/")
    Call<List<HistoryItem>> transactions(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("id") long kioskId,
            @Path("posId") int posId,
            @Query("ordering") String ordering,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("search") String searchTerm
    );

    /**
     * Posts a reimbursement under the original transaction's path and decodes the reply as a
     * Transaction.
     */
    @POST("api/kiosks/{id}/pos-devices/{posId}/transactions/{transactionId}/reimbursements/")
    Call<Transaction> refund(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("id") long kioskId,
            @Path("posId") int posId,
            @Path("transactionId") long transactionId,
            @Body RequestBody request
    );

    /**
     * A POST with no body that sends only User-Agent; the kiosk id in the path is the sole input.
     */
    @POST("api/kiosks/{kiosk_id}/si_end_inventing_report/")
    Call<SiEndInventingReportResponse> fetchEndInventingReport(
            @Header("User-Agent") String userAgent,
            @Path("kiosk_id") long kioskId
    );

    /**
     * Declares no headers at all; the caller supplies the token payload as a raw body.
     */
    @POST("api/pos-devices/{id}/fcm_token/")
    Call<Void> fcmTokenUpdate(
            @Path("id") int posDeviceId,
            @Body RequestBody request
    );

    /**
     * Multipart upload in which company, pos_device and date are named parts, and each entry of
     * logFiles becomes one more part whose name is the map key, so several files can go in one
     * request.
     */
    @POST("api/android-client-log-files/")
    @Multipart
    Call<Void> sendLogs(
            @Part("company") RequestBody company,
            @Part("pos_device") RequestBody posDevice,
            @Part("date") RequestBody date,
            @PartMap Map<String, RequestBody> logFiles
    );

    /**
     * PATCH on one POS device with a raw body. Unlike the other kiosk paths, both ids here are
     * ints.
     */
    @PATCH("api/kiosks/{kioskId}/pos-devices/{posId}/")
    Call<Void> updateMobilePayPosId(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("kioskId") int kioskId,
            @Path("posId") int posId,
            @Body RequestBody request
    );

    @FormUrlEncoded
    @POST("api/pos-devices/{posId}/attach_with_iuuid/")
    Call<Void> attachPosWithUuid(
            @Header("User-Agent") String userAgent,
            @Header("solmio-application") String appName,
            @Header("solmio-android") String androidId,
            @Header("solmio-model") String deviceId,
            @Header("solmio-pos") String terminalId,
            @Path("posId") int posId,
            @Field("installation_uuid") String installationUuid
    );
}
