/*
 * Backs the transaction history screen, which has three lists. The first is server history, filled
 * by HistoryCallback after loadHistoryPage. The second is unsent records and the third is
 * unverified records, both read from the local database by syncUnsentTransactions and
 * syncTransactions. Each list has a flag that becomes true when the list is non-empty, and
 * syncEnabled is set to its inverse. The loading LiveData is posted alongside every setIsLoading
 * call.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import adapters.TransactionHistoryAdapter;
import adapters.TransactionRecordAdapter;
import adapters.UnverifiedTransactionAdapter;
import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.transaction.SolmioManager;

import retrofit2.Call;

import logging.Logger;

public class HistoryViewModel extends BaseViewModel {

    /**
     * Package-private so HistoryCallback can hand it the fetched items; nothing is delivered while
     * it is null.
     */
    TransactionHistoryAdapter historyListener;
    private TransactionRecordAdapter unsentListener;
    private UnverifiedTransactionAdapter transactionListener;

    final Context context;
    final SolmioManager session;
    /**
     * Raw LiveData carrying Boolean values that mirror setIsLoading.
     */
    public MutableLiveData loading = new MutableLiveData();

    private boolean online = false;
    private boolean offline = false;
    private boolean unverified = false;
    private boolean syncEnabled = false;
    private boolean refreshing = false;

    private DatabaseHelper database;

    /**
     * Starts as ONLINE; setOffline and setUnverified switch it, but setOnline does not.
     */
    private ConnectivityState connectionState = ConnectivityState.ONLINE;

    public HistoryViewModel(final Context context,
                            final SolmioManager session) {
        super();
        this.context = context;
        this.session = session;
        this.loading.postValue(Boolean.FALSE);
    }

    public void setListeners(TransactionHistoryAdapter historyListener,
                             TransactionRecordAdapter unsentListener,
                             UnverifiedTransactionAdapter transactionListener) {
        this.historyListener = historyListener;
        this.unsentListener = unsentListener;
        this.transactionListener = transactionListener;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Recomputes the sync flag from the flag that belongs to the current connection state.
     */
    public boolean updateSyncEnabled() {
        // Worked case: in OFFLINE state with offline true, syncEnabled becomes false; an unknown
        // state also gives false.
        switch (connectionState) {
            case ONLINE:
                syncEnabled = !online;
                break;
            case OFFLINE:
                syncEnabled = !offline;
                break;
            case UNVERIFIED:
                syncEnabled = !unverified;
                break;
            default:
                syncEnabled = false;
                break;
        }
        notifyPropertyChanged(28);
        return syncEnabled;
    }

    public void setConnectionState(ConnectivityState state) {
        Logger.e("HISTORY: " + state);
        this.connectionState = state;
        notifyPropertyChanged(23);
    }

    /**
     * Switches the state to OFFLINE before storing the flag, so the state and the flag
     * notifications are both sent after the change.
     */
    public void setOffline(boolean state) {
        Logger.e("HISTORY: set Offline");
        setConnectionState(ConnectivityState.OFFLINE);
        this.offline = state;
        this.syncEnabled = !state;
        notifyPropertyChanged(20);
        notifyPropertyChanged(28);
        notifyPropertyChanged(23);
    }

    public void setOnline(boolean state) {
        Logger.e("HISTORY: set Online");
        this.online = state;
        // For example, a history page with three items gives online true and syncEnabled false.
        this.syncEnabled = !state;
        notifyPropertyChanged(21);
        notifyPropertyChanged(28);
        notifyPropertyChanged(23);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(21);
        notifyPropertyChanged(28);
        notifyPropertyChanged(23);
    }

    public void setUnverified(boolean state) {
        setConnectionState(ConnectivityState.UNVERIFIED);
        this.unverified = state;
        this.syncEnabled = !state;
        notifyPropertyChanged(22);
        notifyPropertyChanged(28);
        notifyPropertyChanged(23);
    }

    public ConnectivityState getConnectionState() {
        return connectionState;
    }

    /**
     * Loads the unsent transactions from the database into the list.
     *
     * @param onResume when true, only the list is updated and the state and loading flags are left as they are.
     */
    public void syncUnsentTransactions(boolean onResume) {
        database = session.getDatabaseHelper();
        // With a configuration id of 0 or below, nothing runs, including the loading reset below.
        if (session.getConfigurationId() > 0) {
            List<TransactionRecord> records = database.getUnsentTransactions();
            boolean enabled = false;
            // Without an adapter, enabled stays false even when records exist.
            if (unsentListener != null) {
                unsentListener.replaceRecords(records);
                if (records.size() > 0) {
                    enabled = true;
                }
            }
            // On resume, only the list is refreshed, so the tab state and spinner set by another
            // load are left alone.
            if (!onResume) {
                setOffline(enabled);
                setIsLoading(false);
                loading.postValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Loads the unverified transactions from the database into the list.
     *
     * @param onResume when true, only the list is updated and the state and loading flags are left as they are.
     */
    public void syncTransactions(boolean onResume) {
        database = session.getDatabaseHelper();
        if (session.getConfigurationId() > 0) {
            // Reads records for the current configuration id, the same query removeReimbursedItems
            // uses.
            List<TransactionRecord> records = database.getTransactionsToHistoryView(session.getConfigurationId());
            boolean enabled = false;
            if (transactionListener != null) {
                transactionListener.setRecords(records);
                if (records.size() > 0) {
                    enabled = true;
                }
            }
            if (!onResume) {
                setUnverified(enabled);
                setIsLoading(false);
                loading.postValue(Boolean.FALSE);
            }
        }
    }

    public void loadHistory(final Calendar date) {
        this.loadHistoryPage(date, null);
    }

    public void loadHistoryPage(final Calendar date, final String link) {
        setIsLoading(true);
        loading.postValue(Boolean.TRUE);
        // The link is null for the first page; the same link is stored in the callback so a token
        // refresh can retry this exact page.
        Call<List<HistoryItem>> call = session.fetchTransactions(date, link);
        if (call != null) {
            call.enqueue(new HistoryCallback(this, date, link));
        } else {
            setIsLoading(false);
            loading.postValue(Boolean.FALSE);
        }
    }

    /**
     * Removes, in place, server purchase items already reimbursed by a local record. The list is
     * scanned once for each "RD" record. For example, an RD record with reimbursementReceipt 42
     * and reimbursementDate D removes every "PR" item with receipt number 42 and date D.
     */
    final List<HistoryItemModel> removeReimbursedItems(final List<HistoryItemModel> items) {
        // Fetched lazily because HistoryCallback can call this before either sync method has set
        // the database.
        if (this.database == null) this.database = session.getDatabaseHelper();
        List<TransactionRecord> records = null;
        // With no valid configuration id, records stays null and the list comes back unchanged.
        if (session.getConfigurationId() > 0) {
            records = this.database.getTransactionsToHistoryView(session.getConfigurationId());
        }
        if (records != null) {
            for (TransactionRecord tr : records) {
                if (tr.transactionType.equals("RD")) {
                    Iterator<HistoryItemModel> iterator = items.iterator();

                    while (iterator.hasNext()) {
                        HistoryItemModel item = iterator.next();

                        if (item.historyItem.transaction_type.equals("PR")
                                && item.historyItem.receipt_number == tr.reimbursementReceipt
                                && item.historyItem.date.equals(tr.reimbursementDate)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return items;
    }


}
