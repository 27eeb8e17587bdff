/*
 * Synchronises locally stored sales and refunds with a remote REST API, running Retrofit calls
 * synchronously on the calling thread. syncTransactions runs three phases: it confirms completed
 * records against the server's history for their day, uploads unsent records, then confirms again
 * and calls deleteConfirmedTransactions. resendTransaction uploads a single record through
 * sendTransaction. On a 401, each path refreshes the access token at most once per run, saves it
 * to the account record and settings, and retries. The fields failed, refreshAttempted, service
 * and accessToken carry this state between methods, and UI notifications are posted to the main
 * looper as bus events.
 */
package app.transaction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.BaseTransactionModel;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.Reimbursement;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.AccountRecord;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import java.io.IOException;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import app.events.AlertEvent;
import app.events.ToastEvent;
import app.events.RefreshEvent;

import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;

import events.TransactionSentEvent;

/**
 * Keeps per-run state in plain fields without locking. The running flag is the only guard against
 * overlapping runs, and only syncTransactions checks it before starting.
 */
public class SolmioBackgroundManager {

    private final Context context;
    /**
     * Set from DatabaseHelper.getInstance at the start of syncTransactions and resendTransaction,
     * and again after a token refresh. The private check and send methods rely on a caller having
     * set it first.
     */
    private DatabaseHelper database;
    /**
     * Loaded from settings at the start of each run. Every request uses its id as a header value
     * and parameter, so the check and send methods need it to be non-null.
     */
    private ConfigurationModel configuration;
    /**
     * True while syncTransactions or resendTransaction is executing, and both clear it in their
     * finally block. syncTransactions does no work when it is already set, while resendTransaction
     * sets it without checking.
     */
    private boolean running;
    /**
     * Limits each run to one token refresh. This also bounds the retry recursion in
     * checkTransaction and sendTransaction. It is set before the refresh request, so a refresh
     * that fails or throws still counts. syncTransactions clears it when a run starts, and
     * resendTransaction clears it too.
     */
    private boolean refreshAttempted;
    /**
     * Id of the profile's user, or -1 until a profile with a user is read. It is used to pick the
     * AccountRecord whose personId matches.
     */
    private int currentUserId = -1;
    /**
     * Account record whose personId matches currentUserId, found in syncTransactions or after a
     * refresh in sendUnsentTransaction. checkTransaction writes a refreshed token into it only
     * when it is set, and it stays null when no record matches.
     */
    private AccountRecord accountRecord;
    private Gson json;
    /**
     * Shared authenticated service used by checkTransaction and sendUnsentTransaction. It is built
     * lazily from accessToken and replaced after a refresh. syncTransactions nulls it before the
     * second check pass so the next check rebuilds it from the current token.
     */
    SolmioService service;
    /**
     * Abort flag for syncTransactions. Its loops test it before each row and return as soon as it
     * is true, and each sync resets it at the start.
     */
    boolean failed = false;
    /**
     * Bus supplied by the creator. Only TransactionSentEvent goes through it; alerts, toasts and
     * refresh events go through the application component's bus instead.
     */
    private MainThreadLogger eventBus;
    /**
     * Token for the current run. syncTransactions takes it from settings when present and
     * otherwise from the account record; a successful refresh in checkTransaction or
     * sendUnsentTransaction replaces it.
     */
    AccessTokenModel accessToken;
    /**
     * Token read from settings at the start of a sync. While it is non-null, checkTransaction also
     * writes a refreshed token back to settings.
     */
    AccessTokenModel storedAccessToken;


    /**
     * Only stores the context and bus and creates the Gson instance; service and tokens stay null
     * until a run loads them. The publish methods cast the context to SolmioApplication, so a
     * context of any other class makes them throw ClassCastException.
     */
    public SolmioBackgroundManager(Context base, MainThreadLogger passedLogger) {
        context = base;
        this.json = new Gson();
        this.service = null;
        this.accessToken = null;
        this.storedAccessToken = null;
        this.eventBus = passedLogger;
    }

    /**
     * Asks the server whether one completed record arrived, stores the answer with
     * setTransactionConfirmed and mirrors it into row.saleSent as 1 or 0. The first 401 of a run
     * triggers a token refresh and a retry of the same row, while other error responses set
     * failed, which stops syncTransactions. An IOException on the lookup is only logged and leaves
     * failed unchanged, so the sync moves on to the next row. createDate is only passed along to
     * the retry.
     */
    private void checkTransaction(TransactionRecord row, String createDate) {
        // Builds the shared service on first use from accessToken. After syncTransactions has
        // nulled it, this rebuilds it with the possibly refreshed token.
        if (this.service == null) {
            this.service = RetrofitFactory.createAuthServiceWithContext(context, SolmioService.class, accessToken);
        }

        try {
            // Look the receipt up on the server within the day it was created
            Date date = DateUtils.parseDate(row.created);
            // Truncates the creation time to local midnight and adds one day, which gives a whole
            // calendar day in the device's default time zone. A record created at 14:30 gets a
            // window from 00:00 that day to 00:00 the next. Both ends are formatted as UTC, so in
            // a zone two hours ahead, local midnight is sent as 22:00 of the previous day.
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);
            startDate.set(Calendar.MILLISECOND, 0);
            // The clone keeps endDate independent, so adding a day does not move startDate.
            Calendar endDate = (Calendar) startDate.clone();
            endDate.add(Calendar.DATE, 1);
            String startStr = DateUtils.formatIsoUtc(startDate.getTime());
            String endStr = DateUtils.formatIsoUtc(endDate.getTime());

            // Sends the day window with the "date" field name and the receipt number as query
            // values, together with the configuration id, kiosk and pos of the row.
            Call<List<HistoryItem>> transactionsCall = service.transactions(
                    SolmioManager.buildUserAgent(Integer.toString(configuration.id), Integer.toString(row.receipt), row.created),
                    SolmioManager.appVersionName(),
                    SolmioManager.osVersionInfo(),
                    SolmioManager.deviceModelName(),
                    Integer.toString(configuration.id),
                    row.kiosk,
                    row.pos,
                    "date",
                    startStr,
                    endStr,
                    Integer.toString(row.receipt));
            Response<List<HistoryItem>> response = transactionsCall.execute();
            if (response.isSuccessful()) {
                boolean isSent = false;
                List<HistoryItem> items = response.body();
                // A record counts as sent only when an item has the same receipt number and a date
                // string exactly equal to row.created. An empty or null body, or a date in another
                // format, leaves isSent false.
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).receipt_number == row.receipt && items.get(i).date.equals(row.created)) {
                            isSent = true;
                            break;
                        }
                    }
                }
                // The result is written even when false, so this check can set a record back to
                // unconfirmed.
                database.setTransactionConfirmed(row.receipt, row.created, isSent);
                if (isSent) {
                    row.saleSent = 1;
                } else {
                    row.saleSent = 0;
                }

                Logger.info("Response got for check.");
            } else {
                Logger.info("No response for checkup.");
                if (response.errorBody() != null) {
                    Logger.error("SendLatest:\nErrorcode: " + response.code() + "\nErrorbody: " + response.errorBody().string());
                }

                // Refreshes only on the first 401 of a run. A second 401, or any other error code,
                // sets failed and ends the sync's loops.
                if (response.code() == 401 && !this.refreshAttempted) {
                    // The refresh request goes through a service from createService rather than
                    // the authenticated shared one.
                    SolmioService localService = RetrofitFactory.createService(SolmioService.class);

                    try {
                        this.refreshAttempted = true;

                        // Sends the refresh_token grant with the current token's refreshToken. The
                        // user agent gets null receipt and date because no single record is
                        // involved.
                        Call<AccessToken> refreshCall = localService.refreshAccessToken(
                                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                                SolmioManager.appVersionName(),
                                SolmioManager.osVersionInfo(),
                                SolmioManager.deviceModelName(),
                                Integer.toString(configuration.id),
                                "refresh_token",
                                this.accessToken.refreshToken);
                        Response<AccessToken> refreshResponse = refreshCall.execute();
                        if (refreshResponse.isSuccessful()) {
                            Logger.info("Valid refreshToken.");
                            AccessToken newAccessToken = refreshResponse.body();
                            if (newAccessToken != null) {
                                AccessTokenModel accessTokenModel = new AccessTokenModel(newAccessToken);
                                // The refreshed token goes into the account record only when one
                                // was found for the current user. addOrUpdatePerson rewrites that
                                // row with the token serialised as JSON.
                                if (this.accountRecord != null) {
                                    this.accountRecord.accessToken = accessTokenModel;
                                    Gson json = new Gson();
                                    // expires is multiplied by 1000L, turning seconds into the
                                    // milliseconds Date expects, and the L suffix keeps the
                                    // product in long arithmetic. For example, 1,700,000,000
                                    // becomes 1,700,000,000,000, which would not fit in an int.
                                    // The stored string is Date.toString in the default time zone.
                                    Date expires = new Date(this.accountRecord.accessToken.expires * 1000L);
                                    this.database.addOrUpdatePerson(this.accountRecord.companyId,
                                            this.accountRecord.personId,
                                            json.toJson(this.accountRecord.accessToken),
                                            expires.toString(),
                                            this.accountRecord.lastLogin,
                                            this.accountRecord.created);
                                }

                                // Writes to settings only when the run started with a token from
                                // settings. A run that fell back to the account record's token
                                // does not write one there.
                                if (storedAccessToken != null) {
                                    SettingsPrefs.setAccessToken(context, accessTokenModel);
                                }

                                // Replacing both the token and the shared service makes the retry
                                // and all later rows of this run use the new token. The retry
                                // cannot refresh again because refreshAttempted is already true.
                                this.accessToken = accessTokenModel;
                                this.service = RetrofitFactory.createAuthServiceWithContext(context, SolmioService.class, accessTokenModel);
                                checkTransaction(row, createDate);
                            } else {
                                // An empty body on a successful refresh is handled like a rejected
                                // refresh: the user is asked to log in again. failed is not set on
                                // either of these two paths.
                                postInvalidCredentials();
                            }
                        } else {
                            postInvalidCredentials();
                        }
                    } catch (IOException exception) {
                        // A network error during refresh sets failed, so the sync stops instead of
                        // checking more rows with the rejected token.
                        Logger.warnFormat("Error in token refresh: %s", exception.getMessage());
                        this.failed = true;
                    }
                } else {
                    this.failed = true;
                }
            }
        } catch (IOException e) {
            // Covers the lookup and reading the error body. failed keeps its previous value here.
            Logger.warnFormat("Error in response checkup: %s", e.getMessage());
        }
    }

    /**
     * Must run on the main thread, and postInvalidCredentials schedules it there.
     */
    private void publishInvalidCredentials() {
        ((SolmioApplication)context).getAppComponent().mainThreadLogger().post(new AlertEvent("Solmio", context.getString(R.string.error_invalid_credentials_relog), true));
    }

    /**
     * Posts the same message twice: once as a toast and once as an alert with a title.
     */
    private void publishTemporaryTransactionAlert(String message) {
        Bus eventBus = ((SolmioApplication)context).getAppComponent().mainThreadLogger();
        eventBus.post(new ToastEvent(message));
        eventBus.post(new AlertEvent(context.getString(R.string.temporary_transaction_alert_title), message, false));
    }

    private void postRefreshEvent() {
        ((SolmioApplication)context).getAppComponent().mainThreadLogger().post(new RefreshEvent());
    }

    /**
     * Uploads one purchase or refund with the given token and returns the server's first HTTP
     * response. It returns null when the row or its type is null, the type is neither Purchase nor
     * Reimbursed, or the request throws. On 201 or 202 it marks the record sent and confirmed and
     * then calls deleteConfirmedTransactions. On the first 401 of a run it refreshes the token and
     * calls itself once with the new one, discarding that call's return value.
     */
    private Response sendTransaction(TransactionRecord row, AccessTokenModel token) {

        if (row == null || row.transactionType == null) {
            return null;
        }

        // Builds a fresh authenticated service from the token argument instead of the shared
        // field, so the retry after a refresh uses the new token directly.
        SolmioService localService = RetrofitFactory.createAuthServiceWithContext(context, SolmioService.class, token);

        Response recentlyCreatedResponse = null;

        // Both flags defer work until after the try block, so deletion and the invalid-credentials
        // alert happen once, after any retry has finished.
        boolean updateAlertsAndUnsentTransactions = false;
        boolean postInvalidCredentials = false;

        try{
            Logger.debugFormat("SolmioBackgroundManager: Sending transaction in background: %s", json.toJson(row, TransactionRecord.class));

            Logger.info("SolmioBackgroundManager: Attempting to send transaction with receipt number: " + row.transaction.receipt_number);

            // A purchase is uploaded as the transaction itself, with receipt number, date, kiosk
            // and pos passed as separate request values.
            if(row.transactionType.equals(BaseTransactionModel.Type.Purchase.getValue())){

                Call<Transaction> transactionCall = localService.addTransaction(
                        SolmioManager.buildUserAgent(Integer.toString(configuration.id), Integer.toString(row.transaction.receipt_number), row.transaction.date),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(configuration.id),
                        Integer.toString(row.transaction.receipt_number),
                        row.transaction.date,
                        row.kiosk,
                        row.pos,
                        RequestBody.create(MediaType.parse("application/json"), json.toJson(row.transaction)));
                recentlyCreatedResponse = transactionCall.execute();
            }

            if(row.transactionType.equals(BaseTransactionModel.Type.Reimbursed.getValue())) {
                // A refund is sent as a Reimbursement built from the row's transaction. Its id
                // becomes sales_transaction, and its date, payments, cashier, clerk and receipt
                // number are copied across. Kiosk and pos come from the transaction here, not from
                // the row.
                Reimbursement reimbursement = new Reimbursement();
                reimbursement.reimbursement_date = row.transaction.date;
                reimbursement.reimbursement_payments = row.transaction.payments;
                reimbursement.sales_transaction = row.transaction.id;
                reimbursement.cashier_user = row.transaction.cashier_user;
                reimbursement.clerk = row.transaction.clerk;
                reimbursement.reimbursement_receipt_number = row.transaction.receipt_number;

                Call<Transaction> reimbursementCall = localService.refund(
                        SolmioManager.buildUserAgent(Integer.toString(configuration.id), Integer.toString(row.transaction.receipt_number), row.transaction.date),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(configuration.id),
                        row.transaction.kioskId,
                        row.transaction.pos_device,
                        row.transaction.id,
                        RequestBody.create(MediaType.parse("application/json"), json.toJson(reimbursement)));

                recentlyCreatedResponse = reimbursementCall.execute();
            }

            if(recentlyCreatedResponse != null){
                Logger.debug("SolmioBackgroundManager: Transaction transmission, response code: [" + recentlyCreatedResponse.code() + "]");

                if(recentlyCreatedResponse.isSuccessful()){

                    // Only 201 and 202 count as delivered. Another 2xx code such as 200 falls
                    // through without marking the record.
                    if(recentlyCreatedResponse.code() == 201 || recentlyCreatedResponse.code() == 202){
                        this.eventBus.post(new TransactionSentEvent());
                        // A 202 with a body is logged as stored among temporary transactions, and
                        // the user additionally gets a toast and an alert.
                        if(recentlyCreatedResponse.code() == 202 && recentlyCreatedResponse.body() != null){
                            Logger.debug("SolmioBackgroundManager: Transaction was created in the server, but it was sent to temporary transactions");
                            if(((Transaction)recentlyCreatedResponse.body()).detail != null){
                                Logger.debug("SolmioBackgroundManager: " + ((Transaction)recentlyCreatedResponse.body()).detail);
                            }
                            else{
                                Logger.debug("SolmioBackgroundManager: No detail was provided");
                            }
                            postTemporaryTransactionAlert(context.getString(R.string.temporary_transaction_alert_text));
                        }
                        updateAlertsAndUnsentTransactions = true;
                        postUpdateEvent();

                        // The record is marked both sent and confirmed, which puts it among the
                        // records deleteConfirmedTransactions targets after the try block.
                        this.database.setTransactionSent(row.receipt, row.created, true);
                        this.database.setTransactionConfirmed(row.receipt, row.created, true);
                    }
                } else {
                    if(recentlyCreatedResponse.errorBody() != null){
                        Logger.debug("SolmioBackgroundManager: Error when sending transaction: \nErrorcode: " + recentlyCreatedResponse.code() + "\nErrorbody: " + recentlyCreatedResponse.errorBody().string());
                    }

                    // Only the first 401 of a run is refreshed. Any later 401 is returned without
                    // a retry.
                    if (recentlyCreatedResponse.code() == 401 && !this.refreshAttempted) {
                        SolmioService loginService = RetrofitFactory.createService(SolmioService.class);

                        try {
                            this.refreshAttempted = true;

                            Call<AccessToken> refreshCall = loginService.refreshAccessToken(
                                    SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                                    SolmioManager.appVersionName(),
                                    SolmioManager.osVersionInfo(),
                                    SolmioManager.deviceModelName(),
                                    Integer.toString(configuration.id),
                                    "refresh_token",
                                    token.refreshToken);
                            Response<AccessToken> refreshResponse = refreshCall.execute();
                            if (refreshResponse.isSuccessful()) {
                                Logger.info("Valid refreshToken.");
                                AccessToken newAccessToken = refreshResponse.body();
                                if (newAccessToken != null) {
                                    // Looks up the current user's account record from the profile
                                    // and database, because this path does not use the
                                    // accountRecord field.
                                    this.database = DatabaseHelper.getInstance(context);
                                    Profile profile = SettingsPrefs.getProfile(context);
                                    AccessTokenModel accessTokenModel = new AccessTokenModel(newAccessToken);

                                    if(profile != null && profile.user != null) {
                                        currentUserId = profile.user.id;
                                        List<AccountRecord> accountRecords = this.database.getAccounts();
                                        AccountRecord activeRecord = null;

                                        if (accountRecords != null) {
                                            Logger.info("Account records: [" + accountRecords.size() + "]");
                                            for (int i = 0; i < accountRecords.size(); i++) {
                                                if (accountRecords.get(i).personId == currentUserId) {
                                                    activeRecord = accountRecords.get(i);
                                                    Logger.info("Current user account record exists.");
                                                    break;
                                                }
                                            }
                                        }

                                        if (activeRecord != null) {
                                            activeRecord.accessToken = accessTokenModel;
                                            Gson json = new Gson();
                                            Date expires = new Date(activeRecord.accessToken.expires * 1000L);
                                            this.database.addOrUpdatePerson(activeRecord.companyId,
                                                    activeRecord.personId,
                                                    json.toJson(activeRecord.accessToken),
                                                    expires.toString(),
                                                    activeRecord.lastLogin,
                                                    activeRecord.created);
                                        }
                                    }

                                    // Unlike checkTransaction, this path always writes the
                                    // refreshed token to settings. It leaves the accessToken and
                                    // service fields unchanged.
                                    SettingsPrefs.setAccessToken(context, accessTokenModel);
                                    // Retries with the new token, and refreshAttempted prevents a
                                    // second refresh. The retry does its own marking and deleting,
                                    // and its response is dropped, so the caller still receives
                                    // this 401 response.
                                    sendTransaction(row, accessTokenModel);

                                } else {
                                    postInvalidCredentials = true;
                                }
                            } else {
                                postInvalidCredentials = true;
                            }
                        } catch (IOException exception) {
                            // A network error during refresh is only logged, and the 401 response
                            // is still returned.
                            Logger.error("SolmioBackgroundManager: Exception when sending transaction: " + exception.getMessage());
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logger.infoFormat("Error in response checkup: %s", e.getMessage());
        }

        // Runs only after a 201 or 202 from this call. A successful retry has already done its own
        // deletion inside the recursive call.
        if(updateAlertsAndUnsentTransactions){
            this.database.deleteConfirmedTransactions();
        }

        // this. selects the method, because a local boolean has the same name. The method hands
        // the alert to the main thread.
        if(postInvalidCredentials){
            this.postInvalidCredentials();
        }

        return recentlyCreatedResponse;
    }

    /**
     * Uploads one unsent record during syncTransactions through the shared service field, which
     * the caller builds before the first call; token is used only for the refresh request. It
     * marks records on 201 or 202 but leaves deletion to the end of the sync. It sets failed only
     * when the request or the refresh throws or a refresh is rejected. A non-401 error or a
     * repeated 401 leaves failed clear, so the sync goes on to the next record.
     */
    private void sendUnsentTransaction(TransactionRecord row, AccessTokenModel token){
        try {
            Logger.debugFormat("SolmioBackgroundManager: Sending transaction in background: %s", json.toJson(row, TransactionRecord.class));

            Response response1 = null;

            if (row.transactionType.equals(BaseTransactionModel.Type.Purchase.getValue())) {
                Call<Transaction> transactionCall1 = service.addTransaction(
                        SolmioManager.buildUserAgent(Integer.toString(configuration.id), Integer.toString(row.transaction.receipt_number), row.transaction.date),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(configuration.id),
                        Integer.toString(row.transaction.receipt_number),
                        row.transaction.date,
                        row.kiosk,
                        row.pos,
                        RequestBody.create(MediaType.parse("application/json"), json.toJson(row.transaction)));
                response1 = transactionCall1.execute();
            }

            if(row.transactionType.equals(BaseTransactionModel.Type.Reimbursed.getValue())){
                Reimbursement reimbursement = new Reimbursement();
                reimbursement.reimbursement_date = row.transaction.date;
                reimbursement.reimbursement_payments = row.transaction.payments;
                reimbursement.sales_transaction = row.transaction.id;
                reimbursement.cashier_user = row.transaction.cashier_user;
                reimbursement.clerk = row.transaction.clerk;
                reimbursement.reimbursement_receipt_number = row.transaction.receipt_number;

                Call<Transaction> reimbursementCall = service.refund(
                        SolmioManager.buildUserAgent(Integer.toString(configuration.id), Integer.toString(row.transaction.receipt_number), row.transaction.date),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(configuration.id),
                        row.transaction.kioskId,
                        row.transaction.pos_device,
                        row.transaction.id,
                        RequestBody.create(MediaType.parse("application/json"), json.toJson(reimbursement)));

                response1 = reimbursementCall.execute();
            }

            if(response1 != null){
                Logger.info("SolmioBackgroundManager: Transaction transmission, response code: [" + response1.code() + "]");

                if(response1.isSuccessful()){

                    // Same success rule as sendTransaction: only 201 and 202 mark the record sent
                    // and confirmed.
                    if(response1.code() == 201 || response1.code() == 202){
                        this.eventBus.post(new TransactionSentEvent());
                        if(response1.code() == 202 && response1.body() != null){
                            Logger.debug("SolmioBackgroundManager: Transaction was created in the server, but it was sent to temporary transactions");
                            if(((Transaction)response1.body()).detail != null){
                                Logger.debug("SolmioBackgroundManager: " + ((Transaction)response1.body()).detail);
                            }
                            else{
                                Logger.debug("SolmioBackgroundManager: No detail was provided");
                            }
                            postTemporaryTransactionAlert(context.getString(R.string.temporary_transaction_alert_text));
                        }
                        postUpdateEvent();

                        this.database.setTransactionSent(row.receipt, row.created, true);
                        this.database.setTransactionConfirmed(row.receipt, row.created, true);
                    }
                } else {
                    if(response1.errorBody() != null){
                        Logger.error("SendLatest:\nErrorcode: " + response1.code() + "\nErrorbody: " + response1.errorBody().string());
                    }

                    // Shares the once-per-run refresh limit with checkTransaction and
                    // sendTransaction through refreshAttempted.
                    if (response1.code() == 401 && !this.refreshAttempted) {
                        SolmioService loginService = RetrofitFactory.createService(SolmioService.class);

                        try {
                            this.refreshAttempted = true;

                            Call<AccessToken> refreshCall1 = loginService.refreshAccessToken(
                                    SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                                    SolmioManager.appVersionName(),
                                    SolmioManager.osVersionInfo(),
                                    SolmioManager.deviceModelName(),
                                    Integer.toString(configuration.id),
                                    "refresh_token",
                                    token.refreshToken);
                            Response<AccessToken> refreshResponse1 = refreshCall1.execute();
                            if (refreshResponse1.isSuccessful()) {
                                Logger.info("Valid refreshToken.");
                                AccessToken newAccessToken = refreshResponse1.body();
                                if (newAccessToken != null) {
                                    database = DatabaseHelper.getInstance(context);
                                    Profile profile = SettingsPrefs.getProfile(context);
                                    AccessTokenModel accessTokenModel = new AccessTokenModel(newAccessToken);

                                    if(profile != null && profile.user != null) {
                                        currentUserId = profile.user.id;
                                        List<AccountRecord> accountRecords = this.database.getAccounts();
                                        AccountRecord activeRecord = null;

                                        if (accountRecords != null) {
                                            Logger.info("Account records: [" + accountRecords.size() + "]");
                                            for (int i = 0; i < accountRecords.size(); i++) {
                                                if (accountRecords.get(i).personId == currentUserId) {
                                                    activeRecord = accountRecords.get(i);
                                                    Logger.info("Current user account record exists.");
                                                    break;
                                                }
                                            }
                                        }

                                        // Unlike sendTransaction, this path also updates the
                                        // shared accountRecord field, so later refreshes in
                                        // checkTransaction write into the newly found record.
                                        this.accountRecord = activeRecord;
                                        if (activeRecord != null) {
                                            activeRecord.accessToken = accessTokenModel;
                                            Gson json = new Gson();
                                            Date expires = new Date(activeRecord.accessToken.expires * 1000L);
                                            database.addOrUpdatePerson(activeRecord.companyId,
                                                    activeRecord.personId,
                                                    json.toJson(activeRecord.accessToken),
                                                    expires.toString(),
                                                    activeRecord.lastLogin,
                                                    activeRecord.created);
                                        }
                                    }

                                    // Updating service, accessToken and storedAccessToken makes
                                    // the rest of the sync, including the second check pass, use
                                    // the new token. A non-null storedAccessToken also makes later
                                    // refreshes in checkTransaction write to settings.
                                    this.service = RetrofitFactory.createAuthServiceWithContext(context, SolmioService.class, accessTokenModel);
                                    SettingsPrefs.setAccessToken(context, accessTokenModel);

                                    this.accessToken = accessTokenModel;
                                    this.storedAccessToken = accessTokenModel;
                                    // The retry goes through sendTransaction, which builds its own
                                    // service and will not refresh again because refreshAttempted
                                    // is set. Its response is not inspected here.
                                    sendTransaction(row, accessTokenModel);

                                } else {
                                    // A rejected refresh or an empty body stops the sync without
                                    // the invalid-credentials alert that the other two methods
                                    // post.
                                    failed = true;
                                }
                            } else {
                                failed = true;
                            }
                        } catch (IOException exception) {
                            failed = true;
                        }
                    }
                }
            }
        } catch (IOException e1) {
            // Any network error on the upload, or while reading the error body, stops the sync's
            // loops.
            failed = true;
            Logger.warnFormat("Error in response checkup: %s", e1.getMessage());
        }
    }

    /**
     * Runs the whole sync on the calling thread. On Android this cannot be the main thread,
     * because every request is executed synchronously. It does no work when there are no completed
     * records, a run is already going, no profile or configuration is stored, or no token is
     * found. Otherwise it checks completed records, uploads unsent ones, checks again and deletes
     * confirmed records, returning early as soon as failed is set. Any exception is logged, and
     * the finally block always posts a refresh event and clears running.
     */
    public void syncTransactions(final String createDate) {
        this.failed = false;

        try {
            // Cleared so a token from an earlier run cannot carry over into a run that finds none.
            this.accessToken = null;
            this.database = DatabaseHelper.getInstance(this.context);

            // This first list only decides whether to run; the records are fetched again below.
            List<TransactionRecord> toCheck = this.database.getCompletedTransactions();
            if (toCheck.size() > 0 && !this.running) {
                this.running = true;
                this.refreshAttempted = false;

                if (this.json == null) {
                    this.json = new Gson();
                }

                Profile profile = SettingsPrefs.getProfile(context);
                // Returning here still runs the finally block, which posts the refresh event and
                // clears running.
                if (profile == null) {
                    return;
                }

                if(profile.user != null) {
                    this.currentUserId = profile.user.id;
                }

                this.configuration = SettingsPrefs.getConfiguration(this.context);
                if (this.configuration != null) {
                    this.storedAccessToken = SettingsPrefs.getAccessToken(this.context);
                    List<AccountRecord> accountRecords = this.database.getAccounts();
                    if (accountRecords != null) {
                        Logger.info("Account records: [" + accountRecords.size() + "]");
                        for (int i = 0; i < accountRecords.size(); i++) {
                            if (accountRecords.get(i).personId == this.currentUserId) {
                                this.accountRecord = accountRecords.get(i);
                                Logger.info("Current user account record exists.");
                                break;
                            }
                        }
                    }

                    // A token saved in settings takes precedence over the one stored in the
                    // account record.
                    if (this.storedAccessToken != null) {
                        this.accessToken = this.storedAccessToken;
                    } else {
                        this.accessToken = this.accountRecord.accessToken;
                    }

                    if (this.accessToken != null) {
                        // Phase one confirms each completed record against the server.
                        // checkTransaction may set failed, which ends the run before the next row.
                        List<TransactionRecord> toCheckFetched = this.database.getCompletedTransactions();
                        if (toCheckFetched != null) {
                            Logger.info("Transactions to check: [" + toCheckFetched.size() + "]");
                            if (toCheckFetched.size() > 0) {
                                for (int i = 0; i < toCheckFetched.size(); i++) {
                                    if(this.failed) {
                                        return;
                                    }
                                    TransactionRecord row = toCheckFetched.get(i);
                                    checkTransaction(row, createDate);
                                }
                            }
                        }
                        if (toCheckFetched != null) {
                            toCheckFetched.clear();
                        }

                        // Phase two uploads the records that are still unsent.
                        List<TransactionRecord> unsentTransactions = this.database.getUnsentTransactions();
                        if (unsentTransactions != null) {
                            Logger.info("Unsent transactions: [" + unsentTransactions.size() + "]");
                            if (unsentTransactions.size() > 0) {
                                for (int i = 0; i < unsentTransactions.size(); i++) {
                                    // Rounds the amount to two decimals with HALF_UP before it is
                                    // serialised. For example, 12.345 becomes 12.35 and 12.344
                                    // becomes 12.34.
                                    unsentTransactions.get(i).transaction.total_amount = unsentTransactions.get(i).transaction.total_amount.setScale(2, RoundingMode.HALF_UP);

                                    // The shared service must exist before the first upload,
                                    // because sendUnsentTransaction uses it without a null check.
                                    if (this.service == null) {
                                        this.service = RetrofitFactory.createAuthServiceWithContext(context, SolmioService.class, this.accessToken);
                                    }

                                    if(this.failed) {
                                        return;
                                    }

                                    sendUnsentTransaction(unsentTransactions.get(i), this.accessToken);
                                }
                            }
                        }

                        // Nulling the service makes checkTransaction rebuild it from the current
                        // accessToken. Phase three then rechecks the completed records after the
                        // uploads.
                        this.service = null;
                        toCheckFetched = this.database.getCompletedTransactions();
                        if (toCheckFetched != null) {
                            Logger.info("Transactions to check: [" + toCheckFetched.size() + "]");
                            if (toCheckFetched.size() > 0) {
                                for (int i = 0; i < toCheckFetched.size(); i++) {
                                    if(this.failed) {
                                        return;
                                    }
                                    TransactionRecord row = toCheckFetched.get(i);
                                    checkTransaction(row, createDate);
                                }
                            }
                        }

                        // Removes the records the checks marked confirmed. An early return on
                        // failed skips this step.
                        this.database.deleteConfirmedTransactions();
                    }
                }
            }
        } catch (Exception error) {
            Logger.logException(error);
        } finally {
            // Runs on every exit, including the early returns. It posts a refresh event to the
            // main thread and clears running.
            if (configuration != null) {
                Logger.infoFormat("UpdateAppsAsyncTask: doInBackground: %s", configuration.name);
            }
            postUpdateEvent();
            Logger.info("UpdateAppsAsyncTask: doInBackground: END");
            running = false;
        }
    }

    /**
     * Reports whether syncTransactions or resendTransaction is between its start and its finally
     * block.
     */
    public boolean isRunning() {
        return this.running;
    }

    /**
     * Uploads one record found by receipt number and creation date, using only the token saved in
     * settings, and returns the server's first response. It returns null when the record is not
     * found, its type is not uploaded, or an exception is caught. It sets running without checking
     * it first. It resets refreshAttempted both before sending and in finally, so each call gets
     * one refresh.
     */
    public Response resendTransaction(int receiptNumber, String createDate) {
        TransactionRecord record = null;
        Response result = null;
        try {
            this.running = true;

            if (this.json == null) {
                this.json = new Gson();
            }

            this.database = DatabaseHelper.getInstance(this.context);
            Profile profile = SettingsPrefs.getProfile(context);

            if(profile != null && profile.user != null) {
                this.currentUserId = profile.user.id;
            }

            this.configuration = SettingsPrefs.getConfiguration(this.context);
            // Unlike syncTransactions, there is no fallback to the account record's token.
            AccessTokenModel token = SettingsPrefs.getAccessToken(this.context);

            record = this.database.getTransaction(receiptNumber, createDate);

            if (record != null) {
                Logger.info("SolmioBackgroundManager: Found correct transaction in local database: receipt number [" + receiptNumber + "]");
                // Same two-decimal HALF_UP rounding as the sync, so 9.995 becomes 10.00.
                record.transaction.total_amount = record.transaction.total_amount.setScale(2, RoundingMode.HALF_UP);
                this.refreshAttempted = false;
                result = sendTransaction(record, token);
            } else {
                Logger.error("SolmioBackgroundManager: transaction was not found in local database. Could not attempt to send anything.");
            }
        } catch (Exception error) {
            Logger.logException(error);
        } finally {
            if (configuration != null) {
                Logger.infoFormat("UpdateAppsAsyncTask: doInBackground: %s", configuration.name);
            }
            Logger.info("UpdateAppsAsyncTask: doInBackground: END");
            this.refreshAttempted = false;
            this.running = false;
        }

        return result;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * ConnectivityManager or no active network gives false. The network's state, type and extra
     * info are logged on each call.
     */
    public boolean isNetworkAvailable(String createDate) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        Logger.info("");
        if (connectivityManager != null) {
            netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null) {
                Logger.infoFormat("UpdateAppsAsyncTask: doInBackground: NetworkInfo: %s", netInfo.getState());
                Logger.infoFormat("UpdateAppsAsyncTask: doInBackground: NetworkInfo: Type: %s", netInfo.getTypeName());
                Logger.infoFormat("UpdateAppsAsyncTask: doInBackground: NetworkInfo: ExtraInfo: %s", netInfo.getExtraInfo());
            } else {
                Logger.info("UpdateAppsAsyncTask: doInBackground: NetworkInfo: Not available.");
            }
        } else {
            Logger.info("UpdateAppsAsyncTask: doInBackground: ConnectivityManager: Not available.");
        }

        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Callable from any thread: a new Handler on the main looper runs the publish step on the main
     * thread.
     */
    public void postInvalidCredentials() {
        new Handler(Looper.getMainLooper()).post(() -> publishInvalidCredentials());
    }

    /**
     * Schedules the toast and alert pair on the main thread, where the bus posts are then made.
     */
    public void postTemporaryTransactionAlert(String message) {
        new Handler(Looper.getMainLooper()).post(() -> publishTemporaryTransactionAlert(message));
    }

    /**
     * Schedules the RefreshEvent post on the main thread. syncTransactions calls this on every
     * exit, and both upload methods call it after each 201 or 202.
     */
    public void postUpdateEvent() {
        new Handler(Looper.getMainLooper()).post(() -> postRefreshEvent());
    }
}
