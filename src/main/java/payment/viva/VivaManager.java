/*
 * Drives Viva Wallet calls for terminal authorization, sales, refunds, session deletion and
 * session-detail lookups, all reached through the Companion singleton. Every network method except
 * the blocking refreshToken builds a Retrofit call from a VivaService obtained via ServiceLocator,
 * hands it to RetryingCallEnqueuer and reports the outcome through a Kotlin function callback.
 * authorizeDevice chains two such calls: it fetches a bearer token, stores it in VivaConstants,
 * then searches the merchant's devices for the terminal. Session polling shares two static fields:
 * the polling flag, set by startPolling and cleared when a detail fetch completes, and the
 * listener that receives the delayed result.
 */
package payment.viva;

import fi.synemex.solmioqs.interfaces.viva.VivaService;
import fi.synemex.solmioqs.models.viva.VivaConstants;
import fi.synemex.solmioqs.models.viva.api.VivaPosDevice;
import fi.synemex.solmioqs.models.viva.api.VivaSearchRequestBody;
import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse;
import fi.synemex.solmioqs.models.viva.api.VivaToken;
import fi.synemex.solmioqs.models.viva.api.VivaWalletErrorResponse;
import fi.synemex.solmioqs.models.viva.api.VivaWalletISVDetails;
import fi.synemex.solmioqs.models.viva.api.VivaWalletPaymentRequest;
import fi.synemex.solmioqs.models.viva.api.VivaWalletRefundRequest;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import logging.Logger;

import net.torbeto.RetryingCallEnqueuer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manages Viva Wallet sessions and payments.
 */
public abstract class VivaManager {

    /**
     * Receives the outcome of each scheduled poll. It is read when the fetch completes, not when
     * it is scheduled, so replacing it through setListener redirects a result already in flight;
     * while it is null, poll results are discarded.
     */
    private static SessionCallback listener;
    /**
     * True from startPolling until the next session-detail fetch completes. While it is set,
     * further startPolling and getSessionDetailsOnce calls return without fetching.
     */
    private static boolean polling;
    /**
     * The only instance of Companion, whose constructor is private; every public operation is
     * called through it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Interface for handling session-related events.
     */
    public interface SessionCallback {
        /**
         * Called when session details are successfully fetched.
         * @param sessionDetails The fetched session details
         */
        void onSessionDetails(VivaSessionDetailsResponse sessionDetails);

        /**
         * Called when there's an error in the session process.
         * @param error The error response from Viva Wallet
         */
        void onError(VivaWalletErrorResponse error);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Authorizes the POS device with the given merchant and terminal IDs.
         *
         * @param merchantId The merchant ID
         * @param terminalId The terminal ID
         * @param callback Callback to be invoked with whether the device was found
         */
        public final void authorizeDevice(String merchantId, String terminalId,
                Function1<? super Boolean, Unit> callback) {
            // The device search starts only after a token has been stored in VivaConstants, and a
            // missing token reports false without searching. The callback gets true only when a
            // token arrived and the terminal was found among the merchant's devices.
            fetchBearerToken(token -> {
                if (token != null) {
                    VivaConstants.Companion.setTOKEN(token.getAccessToken());
                    searchDevicesFor(merchantId, terminalId, isAuthorized -> {
                        if (isAuthorized) {
                            callback.invoke(true);
                        } else {
                            callback.invoke(false);
                        }
                        return Unit.INSTANCE;
                    });
                } else {
                    callback.invoke(false);
                }
                return Unit.INSTANCE;
            });
        }

        /**
         * Starts a payment session with Viva Wallet.
         *
         * @param sessionId The session ID
         * @param terminalId The terminal ID
         * @param cashRegisterId The cash register ID
         * @param merchantReference The merchant reference
         * @param amount The payment amount
         * @param currencyCode The currency code
         * @param isvDetails Details about the ISV
         * @param callback Callback to be invoked with the payment session or an error
         */
        public final void initiatePayment(
                String sessionId,
                String terminalId,
                String cashRegisterId,
                String merchantReference,
                BigDecimal amount,
                String currencyCode,
                VivaWalletISVDetails isvDetails,
                Function2<? super VivaWalletPaymentRequest, ? super VivaWalletErrorResponse, Unit> callback
        ) {
            // The request carries the amount as an int of hundredths: the value is scaled by 100
            // and intValue drops any remaining fraction, so 12.34 becomes 1234 and 12.345 also
            // becomes 1234.
            BigDecimal cents = amount.multiply(new BigDecimal(100));
            VivaWalletPaymentRequest payment = new VivaWalletPaymentRequest(
                    sessionId,
                    terminalId,
                    cashRegisterId,
                    cents.intValue(),
                    currencyCode,
                    merchantReference,
                    0,
                    isvDetails
            );

            VivaService service = ServiceLocator.INSTANCE.api(VivaService.class);
            Call<Void> call = service.initiateSale(payment);

            // The call returns Void, so on HTTP success the callback receives the locally built
            // request object, not server data. Every failure instead yields a null request
            // together with an error.
            RetryingCallEnqueuer.instance.enqueue(call, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Logger.info("VivaManager: Payment request successful");
                        callback.invoke(payment, null);
                    } else {
                        Logger.error("VivaManager: Payment request error. " + response.message());
                        // A non-2xx response becomes an error carrying the HTTP message and the
                        // status code as a string, for example "Bad Request" with "400".
                        callback.invoke(null, new VivaWalletErrorResponse(response.message(),
                                String.valueOf(response.code())));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Logger.error("VivaManager: Error starting payment. Exception: " + t);
                    // A transport failure has no status, so the code is an empty string. A
                    // throwable without a message yields the text "null" through String.valueOf.
                    callback.invoke(null, new VivaWalletErrorResponse(String.valueOf(t.getMessage()), ""));
                }
            });
        }

        /**
         * Starts a refund session with Viva Wallet.
         *
         * @param sessionId The session ID of the refund
         * @param parentSessionId The session ID of the payment to refund
         * @param terminalId The terminal ID
         * @param cashRegisterId The cash register ID
         * @param merchantReference The merchant reference
         * @param amount The refund amount
         * @param currencyCode The currency code
         * @param isvDetails Details about the ISV
         * @param callback Callback to be invoked with the refund session or an error
         */
        public final void initiateRefund2(
                String sessionId,
                String parentSessionId,
                String terminalId,
                String cashRegisterId,
                String merchantReference,
                BigDecimal amount,
                String currencyCode,
                VivaWalletISVDetails isvDetails,
                Function2<? super VivaWalletRefundRequest, ? super VivaWalletErrorResponse, Unit> callback
        ) {
            // Uses the same scaling as initiatePayment: 5.50 becomes 550 hundredths, and any
            // digits beyond two decimals are cut off by intValue.
            BigDecimal cents = amount.multiply(new BigDecimal(100));
            VivaWalletRefundRequest refund = new VivaWalletRefundRequest(
                    sessionId,
                    terminalId,
                    cashRegisterId,
                    parentSessionId,
                    cents.intValue(),
                    currencyCode,
                    merchantReference,
                    isvDetails
            );

            VivaService service = ServiceLocator.INSTANCE.api(VivaService.class);
            Call<Void> call = service.initiateRefund(refund);

            // Reports outcomes the same way as initiatePayment. Success returns the built refund
            // request, an HTTP error carries the message and status code, and a transport failure
            // carries the exception message with an empty code.
            RetryingCallEnqueuer.instance.enqueue(call, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Logger.info("VivaManager: Refund request successful");
                        callback.invoke(refund, null);
                    } else {
                        Logger.error("VivaManager: Refund request error. " + response.message());
                        callback.invoke(null, new VivaWalletErrorResponse(response.message(),
                                String.valueOf(response.code())));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Logger.error("VivaManager: Error starting refund. Exception: " + t);
                    callback.invoke(null, new VivaWalletErrorResponse(String.valueOf(t.getMessage()), ""));
                }
            });
        }

        /**
         * Deletes a payment session from Viva Wallet.
         *
         * @param sessionId The ID of the session to delete
         * @param cashRegisterId The ID of the cash register
         * @param callback Callback to be invoked with a boolean indicating success
         */
        public final void deleteSession2(
                String sessionId,
                String cashRegisterId,
                Function1<? super Boolean, Unit> callback
        ) {
            // A non-2xx response and a transport failure both collapse to false. The caller
            // therefore cannot tell a rejected delete from an unreachable server.
            VivaService service = ServiceLocator.INSTANCE.api(VivaService.class);
            Call<Void> call = service.deleteSession(sessionId, cashRegisterId);

            RetryingCallEnqueuer.instance.enqueue(call, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Logger.info("VivaManager: Session delete request successful");
                        callback.invoke(true);
                    } else {
                        Logger.error("VivaManager: Session delete error. " + response.message());
                        callback.invoke(false);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Logger.error("VivaManager: Error deleting session. Exception: " + t);
                    callback.invoke(false);
                }
            });
        }

        /**
         * Returns the shared flag that startPolling sets and every fetchSessionDetails completion
         * clears.
         */
        public final boolean isPolling() {
            return polling;
        }

        /**
         * Fetches a new bearer token synchronously and stores it.
         */
        public final String refreshToken() {
            // Unlike fetchBearerToken, this executes the call on the calling thread and blocks
            // until the response arrives. It returns the stored token on success, and null on an
            // HTTP error or an empty body. An IOException is rethrown unchecked through
            // sneakyThrow, so callers can receive it even though none is declared.
            try {
                VivaService service = ServiceLocator.INSTANCE.auth(VivaService.class);
                Response<VivaToken> response = service.getBearerToken(
                        RequestBody.Companion.create(
                                "grant_type=client_credentials",
                                MediaType.Companion.get("application/x-www-form-urlencoded")
                        )
                ).execute();

                if (response.isSuccessful()) {
                    VivaToken body = response.body();
                    if (body != null) {
                        String token = body.getAccessToken();
                        Logger.info("VivaManager: received token");
                        VivaConstants.Companion.setTOKEN(token);
                        return token;
                    }
                } else {
                    Logger.error("VivaManager: token refresh failed: " + response.code() + ", "
                            + response.message());
                }

                // Reached both for a 2xx response without a body and for an error status; only the
                // error status is logged.
                return null;
            } catch (IOException e) {
                // The throw keyword here only satisfies the compiler's return check. sneakyThrow
                // always throws itself, so no RuntimeException is ever created.
                throw sneakyThrow(e);
            }
        }

        /**
         * Asynchronous counterpart of refreshToken that posts the same client_credentials form
         * body. The token is passed to the callback but not stored; authorizeDevice does the
         * storing.
         */
        private void fetchBearerToken(Function1<? super VivaToken, Unit> callback) {
            VivaService service = ServiceLocator.INSTANCE.auth(VivaService.class);
            Call<VivaToken> call = service.getBearerToken(
                    RequestBody.Companion.create(
                            "grant_type=client_credentials",
                            MediaType.Companion.get("application/x-www-form-urlencoded")
                    )
            );

            RetryingCallEnqueuer.instance.enqueue(call, new Callback<VivaToken>() {
                @Override
                public void onResponse(Call<VivaToken> call, Response<VivaToken> response) {
                    // Each branch makes a single callback call, and null stands alike for an HTTP
                    // error, an empty body or a transport failure.
                    if (response.isSuccessful()) {
                        VivaToken token = response.body();
                        if (token != null) {
                            Logger.info("VivaManager: received token");
                            callback.invoke(token);
                        } else {
                            Logger.error("VivaManager: Token fetch returned an empty body");
                            callback.invoke(null);
                        }
                    } else {
                        Logger.error("VivaManager: Token fetch error. Message: " + response.message());
                        callback.invoke(null);
                    }
                }

                @Override
                public void onFailure(Call<VivaToken> call, Throwable t) {
                    Logger.error("VivaManager: Error fetching token. Exception: " + t);
                    callback.invoke(null);
                }
            });
        }

        /**
         * Requests the devices for the merchant and reports whether any of them has the requested
         * terminal ID. The search body carries only merchantId, so the terminal matching happens
         * here on the client.
         */
        private void searchDevices2(String merchantId, String terminalId, Function1<? super Boolean, Unit> callback) {
            VivaService service = ServiceLocator.INSTANCE.api(VivaService.class);
            Call<List<VivaPosDevice>> call = service.searchDevices(new VivaSearchRequestBody(merchantId));

            RetryingCallEnqueuer.instance.enqueue(call, new Callback<List<VivaPosDevice>>() {
                @Override
                public void onResponse(Call<List<VivaPosDevice>> call, Response<List<VivaPosDevice>> response) {
                    if (response.isSuccessful()) {
                        List<VivaPosDevice> devices = response.body();
                        // A 2xx response without a body is reported as not found. The caller
                        // cannot tell it apart from an ordinary miss.
                        if (devices == null) {
                            Logger.error("VivaManager: POS device search returned null");
                            callback.invoke(false);
                            return;
                        }
                        // A linear scan that stops at the first device whose terminal ID equals
                        // the requested one. Objects.equals lets a null terminalId match a device
                        // with a null ID, and an empty list falls through to false.
                        for (VivaPosDevice device : devices) {
                            if (Objects.equals(device.getTerminalId(), terminalId)) {
                                Logger.info("VivaManager: POS device found: " + device.getTerminalId());
                                callback.invoke(true);
                                return;
                            }
                        }
                        Logger.error("VivaManager: POS device with id " + terminalId + " not found");
                        callback.invoke(false);
                    } else {
                        Logger.error("VivaManager: POS device search error. " + response.message());
                        callback.invoke(false);
                    }
                }

                @Override
                public void onFailure(Call<List<VivaPosDevice>> call, Throwable t) {
                    Logger.error("VivaManager: Error searching for POS devices. Exception: " + t);
                    callback.invoke(false);
                }
            });
        }

        /**
         * Thin delegate to searchDevices2, called from authorizeDevice.
         */
        private void searchDevicesFor(String merchantId, String terminalId, Function1<? super Boolean, Unit> callback) {
            searchDevices2(merchantId, terminalId, callback);
        }

        /**
         * Shared by getSessionDetailsOnce and pollSession. On every outcome it clears the polling
         * flag and passes the callback either details or an error, never both.
         */
        private void fetchSessionDetails(
                String sessionId,
                Function2<? super VivaSessionDetailsResponse, ? super VivaWalletErrorResponse, Unit> callback
        ) {
            VivaService service = ServiceLocator.INSTANCE.api(VivaService.class);
            Call<VivaSessionDetailsResponse> call = service.getSessionDetails(sessionId);

            RetryingCallEnqueuer.instance.enqueue(call, new Callback<VivaSessionDetailsResponse>() {
                @Override
                public void onResponse(Call<VivaSessionDetailsResponse> call,
                        Response<VivaSessionDetailsResponse> response) {
                    // The flag is cleared before the callback runs, so a listener reacting to the
                    // result can call startPolling again and schedule a new poll.
                    polling = false;

                    if (response.isSuccessful()) {
                        VivaSessionDetailsResponse details = response.body();
                        // A 2xx response with an empty body still becomes an error, reusing the
                        // response's message and status code.
                        if (details != null) {
                            Logger.info("VivaManager: Session details received: " + details);
                            callback.invoke(details, null);
                        } else {
                            Logger.error("VivaManager: Session details returned an empty body");
                            callback.invoke(null, new VivaWalletErrorResponse(response.message(),
                                    String.valueOf(response.code())));
                        }
                    } else {
                        Logger.error("VivaManager: Session details error. " + response.message());
                        callback.invoke(null, new VivaWalletErrorResponse(response.message(),
                                String.valueOf(response.code())));
                    }
                }

                @Override
                public void onFailure(Call<VivaSessionDetailsResponse> call, Throwable t) {
                    Logger.error("VivaManager: Error fetching token. Exception: " + t);
                    polling = false;

                    callback.invoke(null, new VivaWalletErrorResponse(String.valueOf(t.getMessage()), ""));
                }
            });
        }

        /**
         * Fetches the session details once after a delay and passes the result to the listener.
         * @param sessionId The session ID to poll for
         * @param delaySeconds Delay in seconds before the fetch (default: 3 seconds)
         */
        public final void startPolling(
                String sessionId,
                long delaySeconds
        ) {
            // Only one poll may be pending at a time. A second request while the flag is set is
            // logged and dropped rather than queued, so its sessionId is ignored.
            if (polling) {
                Logger.info("VivaManager: Already polling session details");
                return;
            }

            // Set before scheduling, so a call that arrives during the delay is rejected;
            // fetchSessionDetails clears it once the delayed fetch completes.
            polling = true;

            // Schedule the call after the delay
            scheduleSessionPoll(sessionId, delaySeconds);
        }

        /**
         * Convenience overload that uses a three-second delay.
         */
        public final void startPolling(String sessionId) {
            startPolling(sessionId, 3L);
        }

        public final void getSessionDetailsOnce(
                String sessionId,
                Function2<? super VivaSessionDetailsResponse, ? super VivaWalletErrorResponse, Unit> callback
        ) {
            // While a poll is pending, this returns without fetching and never invokes the
            // callback, so the caller gets neither a result nor an error in that case.
            if (isPolling()) {
                Logger.info("VivaManager: getSessionDetailsOnce: Already polling session details");
                return;
            }
            Logger.info("VivaManager: getSessionDetailsOnce: Getting session details");
            // Unwraps the pair from fetchSessionDetails into the caller's own callback. Unlike
            // pollSession, the result goes to this callback and not to the listener.
            fetchSessionDetails(sessionId, (sessionDetails, error) -> {
                if (sessionDetails != null) {
                    callback.invoke(sessionDetails, null);
                } else if (error != null) {
                    callback.invoke(null, error);
                } else {
                    Logger.error("VivaManager: getSessionDetailsOnce: sessionDetails and error are null");
                }
                return Unit.INSTANCE;
            });
        }

        private void scheduleSessionPoll(
                String sessionId,
                long delaySeconds
        ) {
            // A new executor is created for each poll rather than shared, so no executor outlives
            // its task. Only startPolling calls this, after setting the flag.
            Logger.info("VivaManager: Polling session details for session " + sessionId);

            // Create a ScheduledExecutorService with a single thread
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

            // Schedule the task with delay
            executor.schedule(() -> {
                // Runs on the executor's thread after delaySeconds. pollSession only enqueues the
                // fetch, so that thread is done right after.
                pollSession(sessionId);
            }, delaySeconds, TimeUnit.SECONDS);
            // The scheduled task still runs; the thread ends afterwards
            executor.shutdown();
        }

        /**
         * Routes the fetch result to whichever listener is registered when the response arrives.
         * If no listener is set, the result is silently discarded.
         */
        private static void pollSession(
                String sessionId
        ) {
            VivaManager.Companion.fetchSessionDetails(sessionId, (sessionDetails, error) -> {
                if (sessionDetails != null) {
                    SessionCallback current = VivaManager.Companion.getCurrentListener();
                    if (current != null) {
                        current.onSessionDetails(sessionDetails);
                    }
                } else if (error != null) {
                    SessionCallback current = VivaManager.Companion.getCurrentListener();
                    if (current != null) {
                        current.onError(error);
                    }
                } else {
                    Logger.error("VivaManager: pollSessionDetails: sessionDetails and error are null");
                }
                return Unit.INSTANCE;
            });
        }

        /**
         * Returns the single static listener shared by all callers, which may be null.
         */
        public final SessionCallback getCurrentListener() {
            return listener;
        }

        /**
         * Replaces the one class-wide listener; passing null stops poll results from being
         * delivered.
         */
        public final void setListener(SessionCallback listener) {
            VivaManager.listener = listener;
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased at runtime, so the original Throwable is thrown
            // unchanged. At the call site T is inferred as RuntimeException, which is why the
            // compiler asks for no throws clause.
            throw (T) thrown;
        }
    }
}
