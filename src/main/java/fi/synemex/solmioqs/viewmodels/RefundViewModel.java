/*
 * Loads one past transaction by id and shows each of its payments as a
 * `HistoryPaymentItemViewModel` in `items`, with the receipt number in `receiptNumber`. Callers
 * set the context, the fragment manager and the transaction id before calling `loadData2`. A 401
 * response triggers a token refresh with the stored refresh token; the new token is saved and the
 * fetch is retried. Refresh failures go through `notifyLogout`, which shows an alert on the main
 * thread. As the item refund listener, card payments open the card payment dialog with a refund
 * transaction built by `settings`, and other payments update the `complete` and `incomplete` flags
 * that `canProceed` checks.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import app.dialog.CardPaymentDialogFragment;

import exceptions.UnsupportedRefundException;

import app.events.AlertEvent;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.solralio.SolralioTransactionModel;
import fi.solmiokassa.restaurant.R;

import java.util.Date;

import com.google.gson.Gson;

import logging.Logger;

import app.receipt.DateUtils;
import app.receipt.SettingsPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import printing.ReceiptPrinter;
import app.transaction.RetrofitFactory;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public class RefundViewModel extends BaseViewModel implements HistoryPaymentItemViewModel.RefundListener {
    /**
     * Its callback re-notifies a bound property, so views bound through `getReceiptNumber` refresh
     * too.
     */
    public ObservableField receiptNumber = new ObservableField("");
    /**
     * Written by `updateStatus2`; true only when every payment item shows its refund warning.
     */
    public ObservableField complete = new ObservableField(false);
    /**
     * Set to true by `updateStatus2` and cleared again when all items are complete. While it is
     * true, `canProceed` shows a warning and returns false.
     */
    public ObservableField incomplete = new ObservableField(false);

    /**
     * Holds one `HistoryPaymentItemViewModel` per payment of the fetched transaction; a successful
     * fetch appends to it.
     */
    public ObservableArrayList items = new ObservableArrayList();
    public final ItemBinding itemBinding = ItemBinding.of(34, R.layout.history_payment_item);

    private final SolmioManager api;
    private final TransactionManager settings;
    private final ReceiptPrinter preferences;

    /**
     * Stays null until `setTransactionId` is called; `loadData2` does nothing while it is null.
     */
    private Long transactionId;
    /**
     * Set by a successful fetch, then passed to the refund transaction and the card dialog.
     */
    private HistoryItem history;

    private Context context;
    /**
     * Refund transaction created for a card payment; `cancel2` clears it.
     */
    private Transaction transaction;
    private FragmentManager fragmentManager;

    private Gson gson;

    public RefundViewModel(SolmioManager api, TransactionManager settings, ReceiptPrinter preferences) {
        this.api = api;
        this.settings = settings;
        this.preferences = preferences;
        this.receiptNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(48);
            }
        });
        gson = new Gson();
    }

    /**
     * Needs `context` to be set; the alert is posted through the main thread logger of the
     * application component.
     */
    private void showInvalidCredentialsError() {
        // The application instance is reached through the context to get the event bus.
        SolmioApplication application = (SolmioApplication) context.getApplicationContext();
        application.getAppComponent().mainThreadLogger()
                .post(new AlertEvent("Solmio", context.getString(R.string.error_invalid_credentials_relog), true));
    }

    /**
     * Returns false at the first item whose `refundWarning` is false. An empty list counts as
     * complete, and a complete result also clears `incomplete`.
     */
    private boolean isComplete2() {
        for (Object item : items) {
            HistoryPaymentItemViewModel historyItem = (HistoryPaymentItemViewModel) item;
            if (!(Boolean) historyItem.refundWarning.get()) {
                Logger.i("RefundViewModel: isComplete() --> false");
                return false;
            }
        }
        incomplete.set(false);
        Logger.i("RefundViewModel: isComplete() --> true");
        return true;
    }

    /**
     * Setting `incomplete` before the check means that afterwards it is true exactly when
     * `complete` is false.
     */
    private void updateStatus2() {
        Logger.i("RefundViewModel: updateStatus() called");
        incomplete.set(true);
        complete.set(isComplete2());
    }


    private void fetchTransactions() {
        Logger.i("RefundViewModel: fetching transactions");

        api.fetchTransaction(transactionId).enqueue(new Callback<HistoryItem>() {
            @Override
            public void onResponse(Call<HistoryItem> call, Response<HistoryItem> response) {
                // The receipt number and one view model per payment come from the body; the
                // loading flag is cleared only after the list is filled.
                if (response.isSuccessful()) {
                    RefundViewModel.this.history = response.body();
                    receiptNumber.set(Integer.toString(RefundViewModel.this.history.receipt_number));
                    for (HistoryPaymentItem item : history.payment_set) {
                        items.add(new HistoryPaymentItemViewModel(RefundViewModel.this, item));
                    }
                    setIsLoading(false);
                } else if (response.code() == 401) {
                    SettingsPrefs.setSolmioService(context, null);
                    //Re-fetch service
                    SolmioService service = RetrofitFactory.createService(SolmioService.class);
                    //Create userAgent
                    String userAgent = SolmioManager.buildUserAgent((api.getConfigurationId() >= 0 ? Integer.toString(api.getConfigurationId()) : null), null, null);
                    //Refresh the access token
                    service.refreshAccessToken(userAgent,
                            SolmioManager.appVersionName(),
                            SolmioManager.osVersionInfo(),
                            SolmioManager.deviceModelName(),
                            Integer.toString(api.getConfigurationId()),
                            "refresh_token",
                            SettingsPrefs.getAccessToken(context).refreshToken).enqueue(new Callback<AccessToken>() {
                        @Override
                        public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                            if (response.isSuccessful()) {
                                AccessToken data = response.body();
                                if (data != null) {
                                    //We relogged successfully
                                    AccessTokenModel accessToken = new AccessTokenModel(data);
                                    SettingsPrefs.setAccessToken(context, accessToken);
                                    DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);
                                    Profile profile = SettingsPrefs.getProfile(context);
                                    // The refreshed token is also saved as JSON in the database
                                    // for the profile's company and user, with the current time in
                                    // ISO UTC form for all three timestamps.
                                    if (profile != null && mDatabaseHelper != null) {
                                        String json = new Gson().toJson(accessToken);
                                        if (!json.isEmpty()) {
                                            mDatabaseHelper
                                                    .addOrUpdatePerson(
                                                            profile.company,
                                                            profile.user.id,
                                                            json,
                                                            DateUtils.formatIsoUtc(new Date()),
                                                            DateUtils.formatIsoUtc(new Date()),
                                                            DateUtils.formatIsoUtc(new Date()));
                                        }
                                    }
                                    // After a successful refresh the same transaction is fetched
                                    // again, and the loading flag stays on until that fetch ends.
                                    fetchTransactions();
                                } else {
                                    setIsLoading(false);
                                    notifyLogout();
                                }
                            } else {
                                //The response wasn't successful.
                                notifyLogout();
                                setIsLoading(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<AccessToken> call, Throwable t) {
                            //The request was unsuccessful. Something went wrong, but we can't go on.
                            setIsLoading(false);
                        }
                    });
                } else {
                    //The request was unsuccessful. Something went wrong, but we can't go on.
                    setIsLoading(false);
                }
            }

            @Override
            public void onFailure(Call<HistoryItem> call, Throwable t) {
                //The request was unsuccessful. Something went wrong, but we can't go on.
                setIsLoading(false);
            }
        });
    }

    /**
     * Needs `context`; the dialog only shows the warning text with an OK button that just closes
     * it.
     */
    private AlertDialog createWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.history_monimaksu_warning);
        builder.setPositiveButton(context.getString(android.R.string.ok), null);
        return builder.create();
    }

    //region Public methods
    public void loadData2() {
        if(transactionId == null){
            return;
        }

        Logger.i("RefundViewModel: loadData() called");
        setIsLoading(true);

        fetchTransactions();
    }

    /**
     * Posts to the main looper, so the alert is raised on the UI thread whichever thread calls
     * this.
     */
    public void notifyLogout() {
        Logger.i("RefundViewModel: notifyLogout() called");
        new Handler(Looper.getMainLooper()).post(() -> showInvalidCredentialsError());
    }

    /**
     * Always throws `UnsupportedRefundException`; no refund is made here.
     */
    public void refundTransaction2() {
        Logger.i("RefundViewModel: refundTransaction() called");
        throw new UnsupportedRefundException("Handle refunding multipayment transaction");
    }

    /**
     * Set the context used by this view model
     *
     * @param context the context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    /**
     * Blocks moving on while `incomplete` is true and shows the warning dialog; before the first
     * status update it is false.
     */
    public boolean canProceed(){
        if((Boolean) incomplete.get()) {
            createWarningDialog().show();
            return false;
        }
        return true;
    }

    public void cancel2() {
        Logger.i("RefundViewModel: cancel() called");
        this.transaction = null;
    }

    public void setTransactionId(long id) {
        Logger.infoFormat("RefundViewModel: Transaction id set to %s", id);
        this.transactionId = id;
    }

    public String getReceiptNumber(){
        return (String) this.receiptNumber.get();
    }
    //endregion

    @Override
    public void onRefundRequested(HistoryPaymentItemViewModel historyPaymentItemViewModel) {
        //Check if its card payment
        if(historyPaymentItemViewModel.isCardPayment){
            if (api.getProvider() == PaymentTerminalType.Provider.Solralio) {
                if(historyPaymentItemViewModel.paymentItem.payment_terminal_data != null && !historyPaymentItemViewModel.paymentItem.payment_terminal_data.equals("")){
                    Integer.parseInt(gson.fromJson(historyPaymentItemViewModel.paymentItem.payment_terminal_data, SolralioTransactionModel.class).terminalTransactionID);
                }
            }

            // If `createRefundTransaction` throws `IllegalAccessException`, the stack trace is
            // printed and `transaction` keeps its previous value.
            try {
                transaction = settings.createRefundTransaction(true, history);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if(transaction != null) {
                // Needs `fragmentManager` to be set; all dialog arguments come from `settings`
                // except the history and the refund flag.
                CardPaymentDialogFragment.newInstanceForHistory(history, true,
                        settings.isSignatureRequired(),
                        settings.mustPrintMerchantReceipt(),
                        settings.getTransactionType(),
                        settings.getMerchantReceipt(),
                        settings.getCustomerReceipt(),
                        settings.getFreeText(),
                        settings.getPayments(),
                        settings.getDate(),
                        settings.getReceiptNumber(),
                        settings.getTotalAmount(),
                        settings.getReceiptItems(),
                        settings.getDiscounts()).show(this.fragmentManager, null);
            }
        } else {
            updateStatus2();
        }
    }
}
