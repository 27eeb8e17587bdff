/*
 * Gateway between the app and the backend REST service: lazily builds an authenticated Retrofit
 * service from the stored access token, caches configuration, profile and group data in memory and
 * in SettingsPrefs, and drives the payment terminal connection as network conditions change. Most
 * request methods call ensureService first, and several kiosk-scoped ones return null when no
 * configuration with a kiosk is loaded. Token refresh has two paths, report streams through
 * refreshTokenObservable and TokenRefreshCallback, log upload through SendLogsCallback and
 * RefreshAfterLogsCallback, and both store the new token then rebuild the service with
 * clearService followed by ensureService. Otto bus events rerun the connection logic and build or
 * drop the service.
 */
package app.transaction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.events.ConfigurationChangedEvent;
import app.events.ConnectivityChangeEvent;

import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.receipt.SettingsPrefs;

import app.solralio.ConnectionState;
import app.solralio.DiscoveryState;

import payment.CptConnectionManager;

import com.squareup.otto.Subscribe;

import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.settings.CompanySettings;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.TerminalModel;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.ProductGroup;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.Reimbursement;
import fi.synemex.solmioqs.models.solmio.Report;
import fi.synemex.solmioqs.models.solmio.ReportV2;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.solmio.User;
import fi.synemex.solmioqs.models.solmio.UserGroup;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import logging.Logger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;


public class SolmioManager {
    public static String logPrefix = SolmioManager.class.getSimpleName() + ".";
    /**
     * Last network state seen by updateConnectionStatus; each full run compares fresh readings
     * against these fields and then overwrites them, starting from offline, no hotspot, type -1
     * and name "None".
     */
    private Boolean connected = false;
    private Boolean wifiApEnabled = false;
    private int networkType = -1;
    private String networkTypeName = "None";
    private Gson jsonMapper = new Gson();
    /**
     * Id that findCurrentClerk searches for; -1 finds no clerk unless the configuration holds one
     * with that id.
     */
    public int clerkId = -1;
    final Context context;
    final AuthManager sessionStore;
    private final CptConnectionManager terminalManager;
    private final MainThreadLogger eventBus;
    /**
     * Null until applyConfiguration sets it or ensureConfiguration loads the saved copy; methods
     * that read it without a null check, such as isTerminalConnected, claimTicket and
     * findCurrentClerk, need it loaded first.
     */
    ConfigurationModel configuration;
    /**
     * Holds the token it was built with; setting it to null makes the next ensureService rebuild
     * it from the currently stored token.
     */
    private SolmioService service;
    /**
     * In-memory caches backed by SettingsPrefs: getters fill them lazily from preferences and the
     * fetch methods overwrite them with server data.
     */
    private Profile profile;
    private UserGroup[] userGroups;
    private ProductGroup[] productGroups;
    /**
     * Assigned only in initDatabase, so it stays null until getDatabaseHelper or initDatabase has
     * run with a stored database key.
     */
    private DatabaseHelper databaseHelper;


    public SolmioManager(Context context, AuthManager sessionStore, CptConnectionManager terminalManager, MainThreadLogger eventBus) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
        this.terminalManager = terminalManager;
        // Registering with the terminal manager and the bus here means the @Subscribe methods
        // start receiving connectivity and auth-state events as soon as construction ends.
        this.terminalManager.setTransactionSource(this);
        this.eventBus.register(this);
    }

    public void connectTerminal() {
        terminalManager.initialize2();
    }

    /**
     * Returns an unsent Call; before any configuration exists the POS header is "-1" and the user
     * agent has no POS part.
     */
    public Call attachPos(int installationId, String installationUUID) {
        if (service == null) {
            ensureService();
        }
        return service.attachPosWithUuid(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1",
                installationId,
                installationUUID
        );
    }

    /**
     * The posModes TIDYPAY, VIVAWALLET, DEV and SEITA count as connected without consulting the
     * terminal; any other mode needs the terminal model to report CONNECTED. configuration and its
     * posMode must be non-null.
     */
    public Boolean isTerminalConnected(){
        TerminalModel terminal_model = terminalManager.getTerminalModel();
        if(configuration.posMode.equals("TIDYPAY")){
            return true;
        }
        if(configuration.posMode.equals("VIVAWALLET")){
            return true;
        }
        if(configuration.posMode.equals("DEV")){
            return true;
        }
        if(configuration.posMode.equals("SEITA")){
            return true;
        }

        return terminal_model.getConnectionState() == ConnectionState.CONNECTED;
    }
    /**
     * Starts a scan for the MAC address of the configured payment terminal, so
     * configuration.paymentTerminal must be set; TidyPay mode is refused with an error log
     * instead.
     */
    public void reconnectTerminal(){
        if(configuration.posMode.equals("TIDYPAY")){
            Logger.e("SolmioManager: attemptReconnect: Should not be called with TidyPay");
            return;
        }
        terminalManager.startDeviceScan2(configuration.paymentTerminal.macAddress);
    }

    /**
     * Returns an unsent Call for the caller to enqueue; configuration must be loaded because its
     * id goes into both the user agent and the POS header.
     */
    public Call claimTicket(int ticket_id) {

        if (service == null) {
            ensureService();
        }

        return service.claimTicket(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                ticket_id
            );
    }

    /**
     * The token refresh callbacks call this and then ensureService to swap in a service built with
     * the newly saved token.
     */
    public void clearService() {
        service = null;
    }

    public Call createPosDevice(
           String name, int pos_type,
           String code,
           String printer_label,
           boolean is_enabled,
           boolean is_printing,
           String device_identity) {

        // Hardware identity is the installation UUID from default preferences, or "None" when the
        // key is missing.
        String installation_uuid = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("installation_uuid_key", "None");

        if (service == null) {
            ensureService();
        }

        // Every field travels as its own text/plain multipart part, booleans as "true" or "false"
        // and pos_type as decimal text; pos_type is also passed again as a plain int argument.
        RequestBody part_name = RequestBody.create(
                name, MediaType.parse("text/plain"));

        RequestBody part_pos_type = RequestBody.create(
                Integer.toString(pos_type), MediaType.parse("text/plain"));

        RequestBody part_code = RequestBody.create(
                code, MediaType.parse("text/plain"));

        RequestBody part_printer_label = RequestBody.create(
                printer_label, MediaType.parse("text/plain"));

        RequestBody part_is_enabled = RequestBody.create(
                Boolean.toString(is_enabled),
                MediaType.parse("text/plain")
        );

        RequestBody part_is_printing = RequestBody.create(
                Boolean.toString(is_printing),
                MediaType.parse("text/plain")
        );

        RequestBody part_hardware_identity = RequestBody.create(
                installation_uuid != null ? installation_uuid : "",
                MediaType.parse("text/plain")
        );

        RequestBody part_device_identity = RequestBody.create(
                device_identity,
                MediaType.parse("text/plain")
        );

        return service.createPosDevice(
                SolmioManager.buildUserAgent(null, null, null),
                pos_type,
                part_pos_type,
                part_name,
                part_code,
                part_printer_label,
                part_is_enabled,
                part_is_printing,
                part_hardware_identity,
                part_device_identity
        );
    }

    /**
     * Builds a service only when none exists, using whatever token sessionStore holds at that
     * moment, and saves the same instance into SettingsPrefs. A second call while a service exists
     * changes nothing, which is why token refresh clears it first.
     */
    public void ensureService() {
        if (service == null) {
            service = (SolmioService) RetrofitFactory.createAuthService(
                    SolmioService.class,
                    sessionStore.loadToken()
            );
            SettingsPrefs.setSolmioService(context, service);
        }
    }

    /**
     * Returns null without building a request when no configuration with a kiosk is loaded, so
     * callers must check for null; dates go out as ISO UTC strings scoped by kiosk id,
     * configuration id and POS number.
     */
    public Observable fetchTransactionsSumForCashier(Date fromDate, Date toDate, int posNumber) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(fromDate);
        String toDateFormatted = DateUtils.formatIsoUtc(toDate);

        if (service == null) {
            ensureService();
        }

        return service.transactionsSumForCashier(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                posNumber,
                fromDateFormatted,
                toDateFormatted
        ).map(SolmioManager::identityTransactionsSum);
    }

    /**
     * Passes the report through unchanged; as the map target its typed parameter gives the raw
     * stream a Report element type.
     */
    private static Report identityTransactionsSum(Report report) {
        return report;
    }

    /**
     * Same request shape and null guard as fetchTransactionsSumForCashier, against the V2
     * endpoint, emitting ReportV2 items.
     */
    public Observable fetchTransactionsSumV2Report(Date fromDate, Date toDate, int posNumber) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(fromDate);
        String toDateFormatted = DateUtils.formatIsoUtc(toDate);

        if (service == null) {
            ensureService();
        }

        return service.transactionsSumForCashierV2(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                posNumber,
                fromDateFormatted,
                toDateFormatted
        ).map(SolmioManager::identityTransactionsSumV2);
    }

    private static ReportV2 identityTransactionsSumV2(ReportV2 report) {
        return report;
    }

    /**
     * Builds, but does not enqueue, the configuration request keyed by the wlan0 MAC address and
     * installation UUID; a missing or "None" UUID is only logged and still sent.
     */
    public Call fetchConfigurations() {

        String macAddress = ReceiptHelper.getMacAddress(context, "wlan0");
        String installationUUID = ReceiptHelper.getInstallationUuid(context);
        if (installationUUID == null || installationUUID.equals("None")) {
            Logger.e("SolmioManager", String.format("Invalid Installation UUID in SharedPreferences, was: %s", installationUUID));
        }
        if (service == null) {
            ensureService();
        }
        Call fetchConfigs = service.configurations(
                        SolmioManager.buildUserAgent(null, null, null),
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        SolmioManager.emptyValue(),
                        SolmioManager.emptyValueAlt(),
                        "-1",
                        macAddress,
                        installationUUID
        );
        return fetchConfigs;
    }

    /**
     * Needs configuration loaded, since configuration.id is read for the user agent before
     * getKioskId runs ensureConfiguration; the kiosk id argument is null when no configuration is
     * saved.
     */
    public Call fetchEndInventingReport() {

        if (service == null) {
            ensureService();
        }

        return service.fetchEndInventingReport(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                getKioskId()
        );
    }

    /**
     * Sends only the user agent, which still reads configuration.id, so configuration must be
     * loaded.
     */
    public Call fetchGridPages() {

        if (service == null) {
            ensureService();
        }

        return service.gridPages(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null)
        );
    }

    /**
     * Usable before any configuration exists: the POS header is "-1", and the map only retypes the
     * emitted list.
     */
    public Observable fetchKiosks() {

        if (service == null) {
            ensureService();
        }

        return service.kiosks(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        ).map(SolmioManager::identityKiosks);
    }

    /**
     * Same unscoped header set as fetchKiosks, listing payment terminals.
     */
    public Observable fetchPaymentTerminals() {

        if (service == null) {
            ensureService();
        }

        return service.paymentTerminals(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        ).map(SolmioManager::identityPaymentTerminals);
    }

    private static List identityKiosks(List list) {
        return list;
    }

    private static List identityPaymentTerminals(List list) {
        return list;
    }

    /**
     * Same unscoped header set as fetchKiosks, listing POS devices.
     */
    public Observable fetchPosDevices() {

        if (service == null) {
            ensureService();
        }

        return service.getPosDevices(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        ).map(SolmioManager::identityPosDevices);
    }

    private static List identityPosDevices(List list) {
        return list;
    }

    /**
     * Same null guard and UTC date formatting as the sum reports, scoped by kiosk and
     * configuration but not by POS number.
     */
    public Observable fetchProductGroupReport (Date fromDate, Date toDate) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(fromDate);
        String toDateFormatted = DateUtils.formatIsoUtc(toDate);

        if (service == null) {
            ensureService();
        }

        return service.productGroupReport(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                fromDateFormatted,
                toDateFormatted,
                ""
        ).map(SolmioManager::identityProductGroupsV2);
    }

    private static List identityProductGroupsV2(List list){
        return list;
    }

    /**
     * V2 variant of fetchProductGroupReport with the same guard and arguments.
     */
    public Observable fetchProductGroupReportV2 (Date fromDate, Date toDate) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(fromDate);
        String toDateFormatted = DateUtils.formatIsoUtc(toDate);

        if (service == null) {
            ensureService();
        }

        return service.productGroupReportV2(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                fromDateFormatted,
                toDateFormatted,
                ""
        ).map(SolmioManager::identityProductGroups);
    }

    private static List identityProductGroups(List list){
        return list;
    }

    /**
     * Fetches a single transaction by id within the current kiosk and configuration; null when
     * either is missing.
     */
    public Call fetchTransaction(long id) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        if (service == null) {
            ensureService();
        }

        return service.transaction(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                id
        );
    }

    public Call fetchTransactions(Calendar startDate, String filter) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        if (startDate == null) {
            startDate = Calendar.getInstance();
        }

        // Moves the start to the configured start-of-day hour on the same date; a Calendar passed
        // in by the caller is modified in place.
        startDate.set(Calendar.HOUR_OF_DAY, configuration.startOfDayHour);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        // The window spans exactly one day from that hour: with startOfDayHour 4 it runs from
        // 04:00 on the given date to 04:00 on the next, both sent as UTC ISO strings.
        Calendar periodStart = (Calendar) startDate.clone();
        Calendar periodEnd = (Calendar) startDate.clone();
        periodEnd.add(Calendar.DATE, 1);

        String periodStartFormat = DateUtils.formatIsoUtc(periodStart.getTime());
        String periodEndFormat = DateUtils.formatIsoUtc(periodEnd.getTime());

        if (service == null) {
            ensureService();
        }

        return service.transactions(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                "date",
                periodStartFormat,
                periodEndFormat,
                filter
        );
    }

    /**
     * Null when configuration or kiosk is missing; otherwise a stream that refreshes the token and
     * retries on a 401.
     */
    public Observable fetchTransactionsSum(Date startDate, Date endDate) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(startDate);
        String toDateFormatted = DateUtils.formatIsoUtc(endDate);

        if (service == null) {
            ensureService();
        }

        // defer builds the request at subscription time, so when retryWhen resubscribes after a
        // token refresh the call uses the rebuilt service field; the date strings are formatted
        // once, outside the deferred block.
        return Observable.defer(() -> service.transactionsSum(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                fromDateFormatted,
                toDateFormatted
        )).map(SolmioManager::identityTransactionsSumV1)
                .retryWhen(this::retryOnAuthError);
    }

    private static Report identityTransactionsSumV1(Report report) {
        return report;
    }

    /**
     * Each upstream error goes through recoverFromAuthError: an emitted item makes retryWhen
     * resubscribe, while an error ends the stream.
     */
    private ObservableSource retryOnAuthError(Observable<Throwable> errors) {
        return errors.flatMap(this::recoverFromAuthError);
    }

    private ObservableSource recoverFromAuthError(Throwable error) {

        // A 401 HttpException triggers a token refresh, and once it completes the error is
        // re-emitted as an item to request a retry; a failed refresh, or any other error, ends the
        // stream with that error.
        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
            return refreshTokenObservable().andThen(Observable.just(error));
        }

        return Observable.error(error);
    }

    /**
     * V2 counterpart of fetchTransactionsSum with the same null guard, deferred request and
     * refresh-then-retry behaviour through its own helper pair.
     */
    public Observable fetchTransactionsSumV2 (Date startDate, Date endDate) {

        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        String fromDateFormatted = DateUtils.formatIsoUtc(startDate);
        String toDateFormatted = DateUtils.formatIsoUtc(endDate);

        if (service == null) {
            ensureService();
        }

        return Observable.defer(() -> service.transactionsSumV2(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                configuration.kiosk.id,
                configuration.id,
                fromDateFormatted,
                toDateFormatted
        )).map(SolmioManager::identityReportV2Summary).retryWhen(this::retryWithAuthRecovery);
    }

    private static ReportV2 identityReportV2Summary(ReportV2 report) {
        return report;
    }

    /**
     * Same decision as recoverFromAuthError, used by the V2 sum stream.
     */
    private ObservableSource recoverFromAuthErrorV2(Throwable error) {

        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
            return refreshTokenObservable().andThen(Observable.just(error));
        }

        return Observable.error(error);
    }

    private ObservableSource retryWithAuthRecovery(Observable<Throwable> errors) {
        return errors.flatMap(this::recoverFromAuthErrorV2);
    }

    public Clerk findCurrentClerk() {

        // configuration must be loaded; an empty or null clerk list gives null.
        if (configuration.clerks == null || configuration.clerks.size() == 0) {
            return null;
        }

        // The scan stops at the first null entry or null id and returns null even if a later clerk
        // would match; the boxed id is unboxed to compare with clerkId.
        for (Clerk clerk : configuration.clerks) {
            if (clerk == null) {
                return null;
            } else if (clerk.id == null) {
                return null;
            } else if (clerk.id == clerkId) {
                return clerk;
            }
        }

        return null;
    }

    public BigDecimal getCashRounding() {
        // ZERO when no kiosk is available, so callers always get a number.
        return getKiosk() != null ? getKiosk().cashRounding : BigDecimal.ZERO;
    }

    public void releaseAndReset() {
        // releaseLicense needs the service and configuration, so it runs before logout and before
        // the service is dropped; the release request itself completes asynchronously.
        releaseLicense();
        sessionStore.logout();
        service = null;
    }

    public Clerk findClerkById(Integer clerkLocalId) {

        // Same scan as findCurrentClerk but compares with equals against the given boxed id; a
        // null id argument returns null at once.
        if (configuration.clerks == null || configuration.clerks.size() == 0 || clerkLocalId == null) {
            return null;
        }

        for (Clerk clerk : configuration.clerks) {
            if (clerk == null) {
                return null;
            } else if (clerk.id == null) {
                return null;
            } else if (clerk.id.equals(clerkLocalId)) {
                return clerk;
            }
        }

        return null;
    }

    public List getClerks() {
        // Reads configuration directly, so it must be loaded.
        return configuration.clerks;
    }

    public Call refundTransaction(Transaction transaction) {

        // A null transaction returns null without touching the service.
        if (transaction == null) {
            return null;
        }

        if (service == null) {
            ensureService();
        }

        Reimbursement reimbursement = new Reimbursement();
        reimbursement.reimbursement_date = transaction.date;
        reimbursement.reimbursement_payments = transaction.payments;
        reimbursement.sales_transaction = transaction.id;

        // When the transaction id is 0, its sales_transaction_id becomes the sale the
        // reimbursement points to.
        if (reimbursement.sales_transaction == 0) {
            reimbursement.sales_transaction = transaction.sales_transaction_id;
        }

        reimbursement.cashier_user = transaction.cashier_user;
        reimbursement.clerk = transaction.clerk;
        reimbursement.reimbursement_receipt_number = transaction.receipt_number;

        Gson jsonMapper = new Gson();

        // The user agent carries POS device, receipt number and date so the request identifies the
        // receipt; the reimbursement is serialized with Gson as the JSON body.
        Call refundCall = service.refund(
                SolmioManager.buildUserAgent(
                        Integer.toString(transaction.pos_device),
                        Integer.toString(transaction.receipt_number),
                        transaction.date
                ),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(transaction.pos_device),
                transaction.kioskId,
                transaction.pos_device,
                transaction.id,
                RequestBody.create(MediaType.parse("application/json"),
                        jsonMapper.toJson(reimbursement))
        );

        return refundCall;
    }

    public String getCompany() {

        // Loads the saved configuration if needed; null when there is none or it has no kiosk.
        ensureConfiguration();

        if (configuration != null && configuration.kiosk != null) {
            return configuration.kiosk.company;
        } else {
            return null;
        }
    }

    public void releaseLicense() {

        // Skipped when no service or configuration exists, since both are needed to build the
        // release request.
        if (service == null || configuration == null) {
            return;
        }

        String installationUuid = ReceiptHelper.getInstallationUuid(context);

        Call reserveCall = service.releaseLicense(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1",
                configuration.macAddress,
                installationUuid
        );

        // The outcome is ignored on both success and failure, making the release fire-and-forget.
        reserveCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // intentionally left empty
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // intentionally left empty
            }
        });
    }

    public void ensureConfiguration() {
        // Only fills a null configuration from SettingsPrefs; an in-memory one is never reloaded
        // here, so applyConfiguration is the way to replace it.
        if (configuration == null && context != null) {
            configuration = SettingsPrefs.getConfiguration(context);
        }
    }

    public Call reserveLicense() {

        ReceiptHelper.getMacAddress(context, "wlan0");

        String installationUuid = ReceiptHelper.getInstallationUuid(context);

        // Uses the service field as it stands, so ensureService must have run before; the returned
        // Call is not yet sent.
        Call reserveCall = service.reserveLicense(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1",
                "",
                installationUuid
        );

        return reserveCall;
    }

    public ConfigurationModel getConfiguration() {
        return configuration;
    }

    public void sendFcmToken(String fcmToken) {

        // Sends the token right away and keeps it in SettingsPrefs only while delivery has not
        // succeeded.
        Call call = updateFcmToken(fcmToken);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.e("SolmioManager: Failed to send FCM token to Solmio backend. %s", t.getMessage());
                // On failure or rejection the token stays saved, and on success it is cleared, so
                // a saved token is one still waiting to be delivered.
                SettingsPrefs.setFcmToken(context, fcmToken);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Logger.w("SolmioManager: Failed to send FCM token to Solmio backend. Response code: %s", response.code());
                    SettingsPrefs.setFcmToken(context, fcmToken);
                } else {
                    SettingsPrefs.setFcmToken(context, null);
                    Logger.i("SolmioManager: FCM token sent to solmio backend successfully");
                }
            }
        });
    }

    public String getCurrencyCode() {
        // An empty string, never null, when no configuration is saved.
        ensureConfiguration();
        return configuration != null ? configuration.currencyCode : "";
    }

    public void sendLogs(String logFilePath, boolean shouldZip) throws Throwable
    {
        // A null or empty path shows the not-found toast immediately and sends nothing.
        if(logFilePath == null || logFilePath.isEmpty())
        {
            Toast.makeText(context, "Logitiedostoja ei löytynyt.", Toast.LENGTH_LONG).show();
            return;
        }

        File logFile = new File(logFilePath);
        if(!logFile.exists())
        {
            // Posted to the main looper so the toast is shown there whichever thread called
            // sendLogs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Logger.e("Log file did not exist.");
                    Toast.makeText(context, "Logitiedostoja ei löytynyt.", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        // getProfile must return a profile for its company; the configuration part is -1 when none
        // is saved and the send time is the current moment in ISO 8601.
        RequestBody part_company = RequestBody.create(Integer.toString(getProfile().company), MediaType.parse("text/plain"));
        RequestBody part_configuration = RequestBody.create(Integer.toString(getConfigurationId()), MediaType.parse("text/plain"));
        RequestBody part_sent_time = RequestBody.create(ReceiptHelper.formatIso8601(Calendar.getInstance()), MediaType.parse("text/plain"));
        // Content type follows the caller's shouldZip flag; the file bytes are sent as they are.
        RequestBody part_logfile = shouldZip ?
                RequestBody.create(logFile, MediaType.parse("application/zip")) :
                RequestBody.create(logFile, MediaType.parse("text/plain"));

        Map<String, RequestBody> map = new HashMap<>();
        // Retrofit builds the part header as name="<key>", so this key produces a part named
        // logfile with its filename set to the log file's name.
        map.put("logfile\"; filename=\"" + logFile.getName() + "\" ", part_logfile);

        if (service == null) {
            ensureService();
        }

        Logger.i("SolmioManager: Try sending logs");
        Call sendLogsReq = service.sendLogs(part_company, part_configuration, part_sent_time, map);

        // The callback keeps the path and zip flag so that after a 401 and a token refresh
        // RefreshAfterLogsCallback can call sendLogs again with the same arguments.
        sendLogsReq.enqueue(new SendLogsCallback(this, logFilePath, shouldZip));


    }

    public String getCurrencySymbol() {
        ensureConfiguration();
        return configuration != null ? configuration.currencySymbol : "";
    }

    public void applyConfiguration(Configuration config) {

        // Replaces any in-memory configuration outright, unlike ensureConfiguration which only
        // fills a null one.
        configuration = new ConfigurationModel(context, config);

        // Saved before the events are posted, so subscribers that read SettingsPrefs already see
        // the new configuration.
        SettingsPrefs.setConfiguration(context, configuration);
        if (configuration.kiosk != null) {
            // Company-wide settings are parsed from the kiosk's settings string under this
            // configuration id; without a kiosk they are left as they were.
            CompanySettings.parseCompanySettings(configuration.kiosk.settingsStr, configuration.id);
        }

        eventBus.post(new ConfigurationChangedEvent());

        PaymentTerminalModel ptm = configuration.paymentTerminal;

        if (ptm != null) {
            SettingsPrefs.setPaymentTerminalSerialNumber(context, ptm.serialNumber);
        }

        // The ConfigurationModel itself goes out as a second event, after the generic change event
        // and the terminal serial number update.
        eventBus.post(configuration);

    }

    public static boolean isHotspotEnabled(Context context) {
        // A null context reports the hotspot as off.
        if (context == null)
            return false;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Searches the declared methods for isWifiApEnabled by name and returns its result; an
            // invocation failure is printed and the loop continues, and false is returned when no
            // method answers.
            Method[] methods = wifiManager.getClass().getDeclaredMethods();
            for (Method method: methods) {
                if (method.getName().equals("isWifiApEnabled")) {
                    try {
                        return (Boolean)method.invoke(wifiManager);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    public DatabaseHelper getDatabaseHelper() {
        // Lazily runs initDatabase; still returns null when no database key is stored.
        if (databaseHelper == null) {
            initDatabase();
        }
        return  databaseHelper;
    }

    /**
     * Compares current connectivity against the state saved by the previous run and starts, stops
     * or resets the payment terminal connection accordingly, branching first on the provider and
     * then on the terminal's connection type.
     */
    public void updateConnectionStatus() {
        boolean isOnline = false;
        int currentNetworkType = -1;
        String currentTypeName = "None";

        ConnectivityManager conman = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (conman != null) {
            if ((networkInfo = conman.getActiveNetworkInfo()) != null) {
                isOnline = networkInfo.isAvailable() && networkInfo.isConnected();
                currentTypeName = networkInfo.getTypeName();
                currentNetworkType = networkInfo.getType();
            }
        }

        // Without a connectivity service or an active network, the method returns before comparing
        // or saving anything, so the stored state keeps its earlier values.
        if (conman == null || networkInfo == null) {
            return;
        }

        // Read fresh and compared below with the stored this.wifiApEnabled to detect the hotspot
        // being switched on or off.
        boolean wifiApEnabled = isHotspotEnabled(context);

        // Solralio terminals need ethernet or wifi plus an online link; anything else marks the
        // terminal disconnected with unknown discovery, without comparing against earlier state.
        if(this.getProvider().equals(PaymentTerminalType.Provider.Solralio)){

            Logger.d("Solralio connection: Tryout");

            if((currentNetworkType != ConnectivityManager.TYPE_ETHERNET) && (currentNetworkType != ConnectivityManager.TYPE_WIFI)){
                terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
            } else if(!isOnline){
                terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
            } else {
                terminalManager.initialize2();
            }
        } else {
            // The remaining providers branch on how the terminal is reached, which decides the
            // rules below.
            PaymentTerminalType.Connection connectionType = terminalManager.getConnectionType();

            switch (connectionType) {
                case LAN:
                case WLAN: {
                    // Wifi handling: a change into wifi resets the terminal and reconnects only on
                    // the tracked network; staying on wifi reconnects or disconnects when online
                    // status flips and reinitializes otherwise.
                    if (currentNetworkType == ConnectivityManager.TYPE_WIFI) {
                        /** Normal wifi connection - based on network type only */
                        if (currentNetworkType != networkType) {
                            /** Changed to wifi from another network type */
                            terminalManager.disconnect2();
                            terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                            terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                            if (isOnline) {

                                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                String currConfigName = null;
                                if (null != wifiMan && wifiMan.isWifiEnabled()) {
                                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                                    if (null != wifiInfo) {
                                        currConfigName = wifiInfo.getSSID();
                                        // getSSID returns the name in quotes; the quotes become
                                        // spaces and are trimmed before the comparison.
                                        currConfigName = currConfigName.replace('"', ' ');
                                        currConfigName = currConfigName.trim();
                                    }
                                }

                                // Initialization proceeds on a match with the last known terminal
                                // SSID, or when the stored SSID is empty; a different network
                                // disconnects the terminal.
                                String tracked_ssid = SettingsPrefs.getLastKnownCptSsid(context);
                                if (tracked_ssid.equals(currConfigName) || tracked_ssid.isEmpty()) {
                                    terminalManager.initialize2();
                                } else {
                                    terminalManager.disconnect2();
                                    terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                                    terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                                }
                            }
                        } else {
                            /** Still on wifi - check if status changed */
                            if (isOnline != connected) {
                                if (isOnline) {
                                    /** Connection was received */
                                    terminalManager.initialize2();
                                } else {
                                    /** Connection was lost */
                                    terminalManager.disconnect2();
                                    terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                                    terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                                }
                            } else {
                                /** Internet connection info has not changed, just initialize */
                                terminalManager.initialize2();
                            }
                        }

                    } else {
                        // Off wifi with a changed network type: a hotspot toggle resets the
                        // terminal and reconnects only if the hotspot is now on; without a toggle,
                        // leaving wifi reconnects when the hotspot is on and otherwise marks it
                        // disconnected, and other type changes leave it alone.
                        if (currentNetworkType != networkType) {
                            if (wifiApEnabled != this.wifiApEnabled) {
                                terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                                terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                                if (wifiApEnabled)
                                    terminalManager.initialize2();
                            } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                                if (wifiApEnabled)
                                    terminalManager.initialize2();
                                else {
                                    terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                                    terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                                }
                            }
                        } else if (wifiApEnabled != this.wifiApEnabled) {
                            if (isOnline)
                                terminalManager.initialize2();
                            else {
                                terminalManager.disconnect2();
                                terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                                terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                            }
                        }
                    }

                    break;
                }

                case BLUETOOTH: {
                    // Bluetooth terminals are not reconnected here; the user only gets a toast.
                    Toast.makeText(context, "Connection changed.", Toast.LENGTH_LONG).show();
                    break;
                }
                case INTERNET_API: {
                    if (isOnline){
                        Logger.d("NETWORK_DEV: SolmioManager::updateConnectionStatus: INTERNET_API, isOnline = true");
                        // A terminal already connected or connecting is left alone, and this
                        // return also skips saving the new readings at the end of the method.
                        if(terminalManager.getTerminalModel().getConnectionState() != ConnectionState.DISCONNECTED){
                            Logger.d("NETWORK_DEV: SolmioManager::updateConnectionStatus: connectionstate connected or connecting, exiting function");
                            return;
                        }
                        /** Connection was received */
                        terminalManager.initialize2();
                    } else {
                        /** Connection was lost */
                        terminalManager.disconnect2();
                        terminalManager.getTerminalModel().setConnectionState(ConnectionState.DISCONNECTED);
                        terminalManager.getTerminalModel().setDiscoveryState(DiscoveryState.UNKNOWN);
                    }
                    // The toast follows both the online and offline outcomes; this is the last
                    // case, so no break is needed.
                    Toast.makeText(context, "Connection changed.", Toast.LENGTH_LONG).show();

                }
            }
        }

        // Stores this run's readings as the baseline for the next call's comparisons.
        networkTypeName = currentTypeName;
        networkType = currentNetworkType;
        connected = isOnline;
        this.wifiApEnabled = wifiApEnabled;

        Logger.d("Solmio: " + logPrefix +"onReceive() " + System.getProperty("line.separator")
                        +"Active Network type: [" + currentTypeName + "] " + System.getProperty("line.separator")
                        +"Connected: [" + Boolean.toString(isOnline) + "]");
    }

    public Integer getDefaultVatId() {
        // Null when no kiosk is available.
        return getKiosk() != null ? getKiosk().defaultVatId : null;
    }

    public Call updateFcmToken(String fcmToken) {
        // Returns null when configuration or kiosk is missing, so callers must check before
        // enqueueing.
        if (configuration == null || configuration.kiosk == null) {
            fetchConfigurations();
            return null;
        }

        if (service == null) {
            ensureService();
        }

        // The body is a JSON object with a single fcm_token property, sent for the current
        // configuration id.
        JsonObject json = new JsonObject();
        json.addProperty("fcm_token", fcmToken);

        return service.fcmTokenUpdate(
                getConfigurationId(),
                RequestBody.create(MediaType.parse("application/json"),
                        json.toString())
        );
    }

    public void fetchGroups() {

        if (service == null) {
            ensureService();
        }

        // Runs on the io scheduler and retries up to three more times on error, four attempts at
        // most; results go to onUserGroupsLoaded and a final error is only logged.
        service.getGroups(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        ).subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(
                        this::onUserGroupsLoaded,
                        SolmioManager::onUserGroupsError,
                        SolmioManager::onUserGroupsComplete
                );
    }

    public KioskModel getKiosk() {
        // Null when no configuration is saved.
        ensureConfiguration();
        return configuration != null ? configuration.kiosk : null;
    }

    public void fetchProfile() {

        // A saved profile is used until the network answer arrives.
        Profile foundProfile = SettingsPrefs.getProfile(context);
        if (foundProfile != null) {
            profile = foundProfile;
        }

        if (service == null) {
            ensureService();
        }

        new Gson();

        Call request = service.myProfile(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        );

        request.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A successful answer replaces and saves the profile and announces ValidToken; any
                // non-successful status is reported as InvalidAccessRights without touching the
                // cached profile.
                if (response.isSuccessful()) {

                    profile = (Profile) response.body();
                    SettingsPrefs.setProfile(context, profile);

                    eventBus.post(AuthManager.AuthState.ValidToken);

                } else {
                    eventBus.post(AuthManager.AuthState.InvalidAccessRights);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure drops the cached profile, so the next getProfile reads
                // SettingsPrefs again.
                profile = null;
                eventBus.post(AuthManager.AuthState.NetworkError);
            }
        });
    }

    public Long getKioskId() {
        ensureConfiguration();
        // Null when there is no configuration or it has no kiosk.
        return configuration != null && configuration.kiosk != null ? configuration.kiosk.id : null;
    }

    /**
     * Stores the serialized access token of the current user in the local database.
     */
    public void updatePersonRecord() {

        // Does nothing until a profile is cached and initDatabase has set the database helper.
        if (profile == null || sessionStore == null || databaseHelper == null) {
            return;
        }

        Gson jsonMapper= new Gson();

        // The token is serialized with Gson and stored against the profile's company and user id,
        // with all three timestamp fields set to the current time in ISO UTC.
        if (sessionStore.loadToken() != null) {
            String serializedToken = jsonMapper.toJson(sessionStore.loadToken());
            if (!serializedToken.isEmpty()) {
                databaseHelper.addOrUpdatePerson(
                        profile.company,
                        profile.user.id,
                        serializedToken,
                        DateUtils.formatIsoUtc(new Date()),
                        DateUtils.formatIsoUtc(new Date()),
                        DateUtils.formatIsoUtc(new Date())
                );
            }
        }
    }

    public void fetchProductGroups() {

        // Saved groups serve as the cache until the request succeeds.
        ProductGroup[] foundGroups = SettingsPrefs.getProductGroups(context);
        if (foundGroups != null) {
            productGroups = foundGroups;
        }

        if (service == null) {
            ensureService();
        }

        // Same scheduling and retry policy as fetchGroups: up to four attempts on the io
        // scheduler, with a final error only logged.
        service.productGroups(
                SolmioManager.buildUserAgent(null, null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                "-1"
        ).subscribeOn(Schedulers.io())
                .retry(3L)
                .subscribe(
                        this::onProductGroupsLoaded,
                        SolmioManager::onProductGroupsError,
                        SolmioManager::onProductGroupsComplete
                );
    }

    private static void onProductGroupsError(Throwable throwable) {
        Logger.e("SolmioManager: Failed to update product groups. Error: %s", throwable.getMessage());
    }

    private void onProductGroupsLoaded(ProductGroup[] groups) {
        // Server groups replace the cache and are saved for later getProductGroups calls.
        productGroups = groups;
        SettingsPrefs.setProductGroups(context, groups);
        Logger.i("SolmioManager: Product groups updated successfully");
    }

    private static void onProductGroupsComplete() {
        // intentionally left empty
    }

    public List getPaymentOptions(){
        ensureConfiguration();
        // Null when there is no configuration or it has no kiosk.
        return configuration != null && configuration.kiosk != null ? configuration.kiosk.paymentOptions : null;
    }

    public int getConfigurationId() {
        ensureConfiguration();
        // -1 when no configuration is saved; sendLogs sends this value as its configuration part.
        return configuration != null ? configuration.id : -1;
    }

    public String getConfigurationName() {
        ensureConfiguration();
        // An empty string, never null, when no configuration is saved.
        return configuration != null ? configuration.name : "";
    }

    @Subscribe
    public void onConnectivityChangeEvent(ConnectivityChangeEvent event) {
        // Otto delivers connectivity events here because the constructor registered this instance
        // on the bus.
        updateConnectionStatus();
    }

    public boolean shouldPrintMerchantReceipt() {
        // Defaults to printing when no configuration is loaded.
        return configuration != null ? configuration.printMerchantReceipt : true;
    }

    public ProductGroup[] getProductGroups() {
        // Fills the cache from SettingsPrefs on first use; may still return null when nothing is
        // saved.
        if (productGroups == null && context != null) {
            productGroups = SettingsPrefs.getProductGroups(context);
        }

        return productGroups;
    }

    private Completable refreshTokenObservable() {
        // Completes only when TokenRefreshCallback signals the emitter, so retryWhen waits for the
        // refresh; the refresh call is started on the io scheduler.
        return Completable.create(this::refreshAccessToken).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Profile getProfile() {
        // Falls back to the saved profile whenever none is cached in memory.
        if (profile == null) {
            profile = SettingsPrefs.getProfile(context);
        }
        return profile;
    }

    public SolmioService getService() {
        // Builds the service on first use, so callers never get null while a context exists.
        if (service == null) {
            ensureService();
        }
        return service;
    }

    @Subscribe
    public void tokenNotification(AuthManager.AuthState state) {
        // PendingValidation builds the service and then loads profile and groups with it;
        // ExpiredToken only drops the service so the next request rebuilds it.
        switch (state) {
            case PendingValidation: {
                ensureService();
                fetchProfile();
                fetchGroups();
                break;
            }
            case ExpiredToken: {
                clearService();
            }
        }
    }

    public PaymentTerminalType.Provider getProvider() {
        ensureConfiguration();
        PaymentTerminalType.Provider provider = PaymentTerminalType.Provider.None;
        if (configuration != null) {
            // posMode takes precedence: TIDYPAY and SEITA map to TidyPay, DEV and VIVAWALLET to
            // VivaWallet; only other modes read the terminal type's service provider, and None is
            // returned when nothing is found.
            if(configuration.posMode.equals("TIDYPAY")){
                return PaymentTerminalType.Provider.TidyPay;
            }
            if(configuration.posMode.equals("DEV")){
                return PaymentTerminalType.Provider.VivaWallet;
            }
            if(configuration.posMode.equals("VIVAWALLET")){
                return PaymentTerminalType.Provider.VivaWallet;
            }
            if(configuration.posMode.equals("SEITA")){
                return PaymentTerminalType.Provider.TidyPay;
            }
            if (configuration.paymentTerminal != null
                    && configuration.paymentTerminal.paymentTerminalType != null
                    && configuration.paymentTerminal.paymentTerminalType.service_provider != null) {
                provider = configuration.paymentTerminal.paymentTerminalType.service_provider;
            }
        }
        return provider;
    }

    public Call fetchTicket(String ticketNumber) {
        if (service == null) {
            ensureService();
        }

        // configuration must be loaded, since its id goes into the user agent and the POS header.
        return service.getTicket(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                ticketNumber
        );
    }

    public User getUser() {
        // Reloads the saved profile when the cached one or its user is missing; null when none is
        // saved.
        if (profile == null || profile.user == null) {
            profile = SettingsPrefs.getProfile(context);
        }

        if (profile == null) {
            return null;
        }

        return profile.user;
    }

    public UserGroup[] getUserGroups() {
        // Fills the cache from SettingsPrefs on first use; may still return null when nothing is
        // saved.
        if (userGroups == null && context != null) {
            userGroups = SettingsPrefs.getUserGroups(context);
        }

        return userGroups;
    }

    public List getVatRates() {
        // Null when no kiosk is available.
        KioskModel kiosk = getKiosk();
        return kiosk != null ? kiosk.vatRates : null;
    }

    private void onUserGroupsLoaded(UserGroup[] groups) {
        // Server groups replace the cache and are saved for later getUserGroups calls.
        userGroups = groups;
        SettingsPrefs.setUserGroups(context, groups);
    }

    private static void onUserGroupsError(Throwable error) {
        Logger.e("Fetching user groups failed");
    }

    private static void onUserGroupsComplete() {
        // intentionally left empty
    }

    private void refreshAccessToken(CompletableEmitter callback) {

        // Uses a fresh service from RetrofitFactory.createService rather than the stored
        // authenticated one; configuration and a stored token with a refresh token must both be
        // present.
        SolmioService service = (SolmioService) RetrofitFactory.createService(SolmioService.class);
        AccessTokenModel accessTokenModel = sessionStore.loadToken();

        Logger.i("SolmioManager: Attempting to refresh access token");

        Call call = service.refreshAccessToken(
                SolmioManager.buildUserAgent(Integer.toString(configuration.id), null, null),
                SolmioManager.appVersionName(),
                SolmioManager.osVersionInfo(),
                SolmioManager.deviceModelName(),
                Integer.toString(configuration.id),
                "refresh_token",
                accessTokenModel.refreshToken
        );

        // TokenRefreshCallback completes or fails the emitter, which lets refreshTokenObservable
        // finish.
        call.enqueue(new TokenRefreshCallback(this, callback));
    }

    public static String appVersionName() {
        // Sent as a header with each request alongside osVersionInfo and deviceModelName.
        return "Solmio restaurant " +
                "3.15.5" +
                "(" +
                327 +
                ")";
    }

    public static String osVersionInfo() {
        return "Android " +
                Build.VERSION.RELEASE +
                " (" +
                Locale.getDefault().toString() +
                ")";
    }

    public static String deviceModelName() {
        return (Build.MANUFACTURER + " " + Build.MODEL);
    }

    public static String buildUserAgent(String posNumber, String receiptNumber, String receiptDate) {
        // Base agent string combines app version, Android release with locale, and device maker
        // and model, separated by " | ".
        String userAgentString =
                "Solmio " +
                        "3.15.5" +
                        "(" +
                        327 +
                        ")" +
                        " | " +
                        "Android " +
                        Build.VERSION.RELEASE +
                        " (" +
                        Locale.getDefault().toString() +
                        ")" +
                        " | " +
                        Build.MANUFACTURER + " " + Build.MODEL;


        // Optional parts are appended only when non-empty: buildUserAgent("12", null, null) adds "
        // | POS 12", and a receipt part needs both its number and date.
        if (posNumber != null && !posNumber.isEmpty()) {
            userAgentString += " | POS " + posNumber;
        }
        if (receiptNumber != null
                && receiptDate != null
                && !receiptNumber.isEmpty()
                && !receiptDate.isEmpty()) {
            userAgentString += " | Receipt " + receiptNumber + " (" + receiptDate + ")";
        }
        return userAgentString;
    }

    public static String emptyValue() {
        return "";
    }

    public static String emptyValueAlt() {
        return "";
    }

    public boolean initDatabase() {
        // The helper is obtained only when the saved configuration has a non-empty database key;
        // the result tells callers whether a helper now exists.
        if (context != null) {
            ConfigurationModel config = SettingsPrefs.getConfiguration(context.getApplicationContext());
            if (config != null && config.databaseKey != null && !config.databaseKey.isEmpty()) {
                databaseHelper = DatabaseHelper.getInstance(context);
            }
        }

        if (databaseHelper != null) {
            databaseHelper.getTransactionsToHistoryView(getConfigurationId());
        }
        return databaseHelper != null;
    }
}
