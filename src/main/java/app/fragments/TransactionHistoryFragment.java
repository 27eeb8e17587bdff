/*
 * Shows the transaction history screen with three pages picked by a spinner: online history,
 * locally stored unsent records and unverified transactions, each with its own adapter and list.
 * setHistoryMode keeps menu items, search field and list visibility in step with the page and
 * stores the page in HistoryViewModel. That stored state later decides what onResume, RefreshEvent
 * and mobile-pay results do. Refunds and reprints start from the selected row and go through
 * TransactionManager and ReceiptPrinter, with outcomes coming back through the callback interfaces
 * as alerts. Views come from onCreateView, adapters from onActivityCreated and menu items from
 * onCreateOptionsMenu, so most methods check those fields for null first.
 */
package app.fragments;

import com.squareup.otto.Subscribe;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.TransactionHistoryAdapter;
import adapters.TransactionRecordAdapter;
import adapters.UnverifiedTransactionAdapter;

import app.binding.TidyPayFragment;
import app.dialog.CardPaymentDialogFragment;
import app.dialog.MobilePayHistoryDialogFragment;
import app.dialog.ReceiptComposeDialog;
import app.dialog.TapToConfirmDialogFragment;
import app.databinding.SearchBinding;
import app.callbacks.PaymentCallback;
import app.callbacks.SessionListener;
import app.callbacks.TransactionCallback;
import logging.Logger;
import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.resources.MobilePayResult;
import printing.ReceiptPrinter;
import app.transaction.SolmioBackgroundManager;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.BaseTransactionModel;
import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.solmio.BaseTransaction;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.viewmodels.ConnectivityState;
import fi.synemex.solmioqs.viewmodels.HistoryViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import app.vivawallet.VivaWalletFragment;

import app.events.AlertEvent;
import app.events.FragmentArgsEvent;
import app.events.RefreshEvent;

import org.parceler.Parcels;

public class TransactionHistoryFragment extends InjectedFragment
        implements Toolbar.OnMenuItemClickListener,
                   DatePickerDialog.OnDateSetListener,
                   TransactionHistoryAdapter.HistoryListener,
                   TransactionRecordAdapter.RecordCallback,
                   UnverifiedTransactionAdapter.UnverifiedCallback,
                   TapToConfirmDialogFragment.ConfirmationListener, SessionListener,
                   TransactionCallback, PaymentCallback {

    /**
     * Wraps the list with Parceler so it can travel in the arguments bundle; onCreate unwraps it
     * as the online adapter's initial data. No pageToOpen is stored here, so such a fragment opens
     * on spinner position 0.
     */
    public static TransactionHistoryFragment newInstance(List transactions) {
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_transactions", Parcels.wrap(transactions));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Spinner position selected in onCreateView: 0 online, 1 offline, 2 unverified.
     */
    private int pageToOpen = 0;
    /**
     * Last record reported by onTransactionRecorded; printReceipt falls back to it when no offline
     * row is selected and clears it after printing.
     */
    private TransactionRecord record;
    private TransactionHistoryAdapter transactionAdapter;
    private TransactionRecordAdapter offlineAdapter;

    @Override
    public void restoreUnverifiedSelection() {
        // Reapplies the unverified selection after data changes; a negative position means nothing
        // is selected and nothing happens.
        if (mobilePayAdapter != null) {
            if (mobilePayAdapter.getSelectedPosition() >= 0) {
                int selectedPosition = mobilePayAdapter.getSelectedPosition();
                onSelectionChanged(selectedPosition);
            }
        }
    }

    @Override
    public void onTransactionRecorded(TransactionRecord record) {
        this.record = record;
    }

    /**
     * Package-private, like mobilePayRecords and selectedTransaction, so HistoryItemClickHandler
     * can read and set them.
     */
    UnverifiedTransactionAdapter mobilePayAdapter;
    private SolmioBackgroundManager syncManager;
    /**
     * Day used by the date menu item and loadHistory; set in onCreate with the early-morning
     * rollback and replaced by onDateSet.
     */
    private Calendar calendar;

    private DateFormat dateFormat;
    private MenuItem dateMenuItem;
    private MenuItem adjustMenuItem;
    private MenuItem printMenuItem;
    private MenuItem syncMenuItem;
    private MenuItem helpMenuItem;
    private List initialTransactions;
    private List offlineRecords;
    List mobilePayRecords;
    private SearchBinding binding;
    private AppCompatActivity activity;
    private ProgressDialog progressDialog;
    /**
     * Transaction whose receipt number the check alerts show; set by HistoryItemClickHandler
     * before it starts a check.
     */
    Transaction selectedTransaction;

    @Inject
    SolmioManager configStore;
    @Inject
    TransactionManager paymentService;
    @Inject
    ReceiptPrinter paymentController;
    @Inject
    MainThreadLogger eventBus;
    @Inject
    HistoryViewModel viewModel;
    @Inject
    MultiPaymentViewModel multiPaymentViewModel;

    /**
     * Example: 04:30 on 1 March becomes 04:30 on the last day of February, since Calendar.add
     * carries into the month; 05:59 still rolls back, 06:00 does not.
     */
    private void rollBackBeforeCutoff(Calendar c2) {
        // Early-morning hours still count toward the previous day
        if (c2.get(Calendar.HOUR_OF_DAY) <= 5) {
            c2.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    private void setSearchQuery(String searchQuery) {
        // Filters only the online history adapter; called from the search field's IME search
        // action.
        transactionAdapter.filter(searchQuery);
    }

    private void onRefundConfirmed(DialogInterface dialog, int which) {
        startRefund();
    }

    /**
     * Observed from viewModel.loading in onCreate: the Up arrow is hidden while loading and shown
     * again when loading ends.
     */
    private void updateToolbarBackButton(Boolean isLoading) {
        if (isLoading) {
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        } else {
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void refreshUnverifiedCount(Boolean unverified) {
        // The flag's value is not used; any change to hasUnverifiedTransactions redraws the
        // history rows.
        transactionAdapter.notifyDataSetChanged();
    }

    private void syncTransactions() {
        // Runs on the worker thread started by syncHistory.
        syncManager.syncTransactions("TransantionHistoryFragment");
    }

    private static void ignoreDialogClick(DialogInterface d2, int i2) {
        return;
    }

    private void onCancelledDismissed(DialogInterface d, int i) {
        // The cancelled, completed, in-process and not-found alerts all reload unverified
        // transactions with syncTransactions(false) when dismissed.
        viewModel.syncTransactions(false);
    }

    private void onCompletedDismissed(DialogInterface d, int i) {
        viewModel.syncTransactions(false);
    }

    private void onPrintRequested(DialogInterface d, int i) {
        // Printing runs before the reload, while the adapters still hold the current selection.
        printReceipt();
        viewModel.syncTransactions(false);
    }

    private void onInProcessDismissed(DialogInterface d, int i) {
        viewModel.syncTransactions(false);
    }

    private void onNotFoundDismissed(DialogInterface d, int i) {
        viewModel.syncTransactions(false);
    }

    private static void onTerminalNotConnectedDismissed(DialogInterface d, int i) {
        return;
    }

    private void showRefundConfirmation() {
        // Reached from the adjust menu item and from onReimburseClicked; only the Yes button goes
        // on to startRefund, No just closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.start_refund_confirmation_title))
            .setMessage(getString(R.string.start_refund_confirmation_text))
            .setPositiveButton(
                    R.string.button_yes,
                    (dialog, which) -> onRefundConfirmed(dialog, which))
            .setNegativeButton(getString(R.string.button_no), null)
            .create()
            .show();
    }

    private void showDatePicker() {
        if (getContext() == null) {
            return;
        }
        // Opens on the day held in calendar; the chosen date comes back through onDateSet because
        // this fragment is passed as the listener.
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    /**
     * Order of preference is the selected history row (skipped on the offline page), then the
     * selected offline record, then the
     * record kept from onTransactionRecorded. Nothing prints if any adapter or the printer is
     * missing, or if none of the three is set. Refund rows print with receipt number 0 and their
     * date formatted as ISO UTC.
     */
    private void printReceipt() {
        // Any missing adapter or printer aborts before the record lookup.
        if (transactionAdapter == null) return;
        if (offlineAdapter == null) return;
        if (mobilePayAdapter == null) return;
        if (paymentController == null) return;
        // An offline selection takes precedence over the record kept from onTransactionRecorded.
        TransactionRecord recordToPrint = offlineAdapter.getSelectedRecord();
        if (recordToPrint == null) {
            recordToPrint = record;
        }
        // On the offline page the online selection is ignored, so a row picked earlier on the
        // online page does not print there.
        HistoryItemModel historyItem = viewModel.getConnectionState() == ConnectivityState.OFFLINE ? null : transactionAdapter.getSelectedItem();
        if (historyItem == null) {
            if (recordToPrint == null) {
                return;
            }
        }
        if (historyItem != null) {
            Clerk clerk = configStore.findClerkById(historyItem.historyItem.clerk);
            // The four print calls split on multi-payment versus single and refund versus sale;
            // refund rows use the row's own date, receipt number 0 and, for single payments, the
            // true flag, while sales pass only the clerk.
            if (historyItem.paymentType == BaseTransactionModel.PaymentType.Multiple) {
                if (historyItem.isReimbursement) {
                    paymentController.printHistoryAgain(historyItem.historyItem, DateUtils.formatIsoUtc(historyItem.date), 0);
                } else {
                    paymentController.printHistoryWithPayments(historyItem.historyItem, clerk);
                }
            } else {
                if (historyItem.isReimbursement) {
                    paymentController.printHistoryNumbered(historyItem.historyItem, DateUtils.formatIsoUtc(historyItem.date), 0, clerk, true);
                } else {
                    paymentController.printHistoryPlain(historyItem.historyItem, clerk);
                }
            }
        } else {
            paymentController.printTransaction(recordToPrint);
        }
        // Cleared after every print path, so the kept record prints at most once unless
        // onTransactionRecorded sets it again.
        record = null;
    }

    /**
     * Multi-payment rows go to MultiRefundDialogFragment once the payment service holds a
     * transaction, either found locally or newly created; other rows go through a tap-to-confirm
     * dialog that reports back to this fragment.
     */
    private void startRefund() {
        if (getActivity() == null) {
            return;
        }
        if (transactionAdapter == null) {
            return;
        }
        HistoryItemModel historyItem = transactionAdapter.getSelectedItem();
        if (historyItem == null) {
            return;
        }
        if (historyItem.paymentType == BaseTransactionModel.PaymentType.Multiple) {
            // Looks up the stored record by reimbursement receipt number first, then by receipt
            // number plus date; only if both fail is a new refund transaction created.
            TransactionRecord transactionRecord = DatabaseHelper.getInstance(requireContext()).getTransactionByReimbursement(historyItem.historyItem.receipt_number);
            if (transactionRecord == null || transactionRecord.transaction == null) {
                transactionRecord = DatabaseHelper.getInstance(requireContext()).getTransaction(historyItem.historyItem.receipt_number, historyItem.historyItem.date);
            }
            if (transactionRecord != null && transactionRecord.transaction != null) {
                // The stored reimbursement server id replaces sales_transaction_id before the
                // transaction is handed to the payment service.
                transactionRecord.transaction.sales_transaction_id = transactionRecord.reimbursementServerId;
                boolean setSuccessful = paymentService.trySetTransaction(transactionRecord.transaction);
                // If the service refuses the transaction, an alert is shown and no refund dialog
                // opens.
                if (!setSuccessful) {
                    eventBus.post(new AlertEvent(getString(R.string.error), getString(R.string.refund_start_failed_message), false));
                    return;
                }
            } else {
                try {
                    paymentService.createMultiPaymentRefundTransaction(historyItem.historyItem);
                } catch (IllegalAccessException e) {
                    Logger.error("TransactionHistoryFragment: Attempted to create MultiPayment refund transaction, but exception occurred: " + e.getMessage());
                    return;
                }
            }
            multiPaymentViewModel.fragmentManager = getParentFragmentManager();
            // The third argument is false here, while HistoryItemClickHandler's check path passes
            // true.
            DialogFragment dialog = new MultiRefundDialogFragment(paymentService.getPayments(), multiPaymentViewModel, false);
            dialog.show(getParentFragmentManager(), "MultiRefundDialogFragment");
        } else {
            if (getContext() == null) {
                return;
            }
            TapToConfirmDialogFragment dialog = TapToConfirmDialogFragment.newInstance(
                    ContextCompat.getColor(getContext(), R.color.colorNegative),
                    getString(R.string.history_tap_to_confirm),
                    null,
                    0.0,
                    null);
            // This fragment is the ConfirmationListener that receives the tap.
            dialog.setListener(this);
            dialog.show(getParentFragmentManager(), null);
        }
    }

    private void syncHistory() {
        // Nothing happens without a sync manager, which is the case when onCreate had no context,
        // or while a sync is already running.
        if (syncManager == null || syncManager.isRunning()) {
            return;
        }
        final Runnable runnableSync = () -> syncTransactions();
        // With network, the sync runs on its own thread while the sync item is hidden and a
        // progress dialog is shown; onTransactionUpdated restores both on a RefreshEvent. Without
        // network only postUpdateEvent is called.
        boolean hasNetwork = syncManager.isNetworkAvailable("TransantionHistoryFragment");
        if (hasNetwork) {
            Thread thread = new Thread(runnableSync, "TranasactionHistoryFragmentSyncThread");
            syncMenuItem.setVisible(false);
            showSyncProgress();
            thread.start();
        } else {
            syncManager.postUpdateEvent();
        }
    }

    @Override
    public void onResult(boolean refunding, Parcelable data, String actionName, BigDecimal newTotal) {
        // Runs the refund flow for the selected history row, then hides the adjust item; it
        // becomes visible again only through onHistoryItemSelected or setHistoryMode.
        dispatchPaymentFlow(refunding);
        adjustMenuItem.setVisible(false);
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        // Payment selections, updates and rejections from the payment service all end in the
        // cancelled alert.
        showCancelledAlert();
    }

    @Override
    public void onTransactionCancelled() {
        showCancelledAlert();
        // Reloads right away as well as when the alert's OK button is pressed.
        viewModel.syncTransactions(false);
    }

    @Override
    public void onReimburseClicked(int position) {
        showRefundConfirmation();
    }

    @Override
    public void onPaymentAccepted(Payment payment) {
        // Only an accepted payment shows the completed alert, which also offers a print button.
        showCompletedAlert();
    }

    @Override
    public void onPaymentRejected(Payment payment) {
        showCancelledAlert();
    }

    /**
     * The switch covers NotCardOnly, CardOnly and MobilePay; any other payment type, such as
     * Multiple, does nothing here.
     */
    private void dispatchPaymentFlow(boolean reimbursementDialog) {
        if (transactionAdapter == null) {
            return;
        }
        HistoryItemModel historyItem = transactionAdapter.getSelectedItem();
        if (historyItem == null) {
            return;
        }
        try {
            switch (historyItem.paymentType) {
                case NotCardOnly:
                    processNonCardPayment(reimbursementDialog, historyItem);
                    break;
                case CardOnly:
                    showCardPaymentDialog(reimbursementDialog, historyItem);
                    break;
                case MobilePay:
                    showMobilePayDialog(reimbursementDialog, historyItem);
                    break;
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException from creating the refund transaction is only printed; no
            // dialog or cash step runs after it.
            e.printStackTrace();
        }
    }

    private void showCardPaymentDialog(boolean reimburser, HistoryItemModel historyItem) throws IllegalAccessException {
        // The refund transaction is created first and given the row's kiosk id; every later
        // argument is read from paymentService after that.
        paymentService.createRefundTransaction(true, historyItem.historyItem).kioskId = historyItem.kioskId;
        DialogFragment dialog = CardPaymentDialogFragment.newInstanceForReceipt(
                null,
                paymentService.getTotalAmount(),
                historyItem.historyItem,
                reimburser,
                true,
                paymentService.isSignatureRequired(),
                paymentService.mustPrintMerchantReceipt(),
                paymentService.getTransactionType(),
                paymentService.getMerchantReceipt(),
                paymentService.getCustomerReceipt(),
                paymentService.getFreeText(),
                paymentService.getPayments(),
                null,
                paymentService.getDate(),
                paymentService.getReceiptNumber(),
                paymentService.getTotalAmount(),
                paymentService.getReceiptItems(),
                paymentService.getDiscounts());
        Logger.info("TransactionHistoryFragment: fragment shown() called");
        // Shown in the child fragment manager, whereas the refund dialogs in startRefund use the
        // parent manager.
        dialog.show(getChildFragmentManager(), null);
    }

    private void showMobilePayDialog(boolean reimburser, HistoryItemModel historyItem) throws IllegalAccessException {
        paymentService.createRefundTransaction(true, historyItem.historyItem).kioskId = historyItem.kioskId;
        // Mobile-pay refunds use ReceiptComposeDialog with far fewer arguments than the card path,
        // after the same refund creation step.
        DialogFragment dialog = ReceiptComposeDialog.Companion.newInstanceWithHistory(
                null,
                paymentService.getTotalAmount(),
                historyItem.historyItem,
                true,
                reimburser);
        Logger.debug("ReceiptComposeDialog: fragment shown() called");
        dialog.show(getChildFragmentManager(), null);
    }

    private void processNonCardPayment(boolean reimburser, HistoryItemModel historyItem) throws IllegalAccessException {
        // Passes false as the first argument, unlike the card and mobile-pay paths, and completes
        // at once as a cash payment of the original total, with no dialog.
        BaseTransaction refundTransaction = paymentService.createRefundTransaction(false, historyItem.historyItem);
        // Date and receipt number come from the new refund transaction, so the printout carries
        // the refund's number and time rather than the sale's.
        String transactionTime = refundTransaction.date;
        int receiptNumber = refundTransaction.receipt_number;
        paymentService.completeCashPayment(historyItem.historyItem.total_amount);
        // The drawer opens before the optional printout, which happens only when the reimburser
        // flag is set.
        paymentController.openDrawerUnlessStandalone();
        if (reimburser) {
            paymentController.printHistoryNumbered(historyItem.historyItem, transactionTime, receiptNumber, configStore.findCurrentClerk(), false);
        }
    }

    @Override
    public void onPaymentUpdated(Payment payment) {
        showCancelledAlert();
    }

    @Override
    public void onDetailsClicked(int position) {
        printReceipt();
    }

    @Override
    public void onSelectionChanged(int position) {
        if (mobilePayAdapter != null) {
            mobilePayAdapter.getSelectedRecord();
        }
    }

    private void setHelpVisible(boolean helpVisible) {
        // Null until onCreateOptionsMenu runs; spinner selections before that leave help
        // visibility unchanged.
        if (helpMenuItem != null) {
            helpMenuItem.setVisible(helpVisible);
        }
    }

    private void setHistoryMode(ConnectivityState newState) {
        // Every view and menu item must exist; otherwise the call returns before even storing
        // newState in the view model, so a page change made before the menu is inflated is not
        // recorded.
        if (binding == null ||
                transactionAdapter == null ||
                offlineAdapter == null ||
                syncMenuItem == null ||
                dateMenuItem == null ||
                adjustMenuItem == null ||
                printMenuItem == null) return;

        // Stored first so that onResume, the RefreshEvent handlers and onResult(MobilePayResult)
        // act on the new page.
        viewModel.setConnectionState(newState);

        switch (newState) {
            case ONLINE:
                syncMenuItem.setVisible(false);
                dateMenuItem.setVisible(true);
                binding.searchField.setVisibility(View.VISIBLE);

                // Adjust and print follow whether a history row is selected; returning to this
                // page with a row still selected shows both.
                if (transactionAdapter != null) {
                    if (transactionAdapter.getSelectedItem() != null) {
                        adjustMenuItem.setVisible(true);
                        printMenuItem.setVisible(true);
                    } else {
                        adjustMenuItem.setVisible(false);
                        printMenuItem.setVisible(false);
                    }
                }

                binding.itemList.setVisibility(View.VISIBLE);
                binding.resultList.setVisibility(View.GONE);
                binding.gridList.setVisibility(View.GONE);
                viewModel.updateSyncEnabled();

                break;
            case UNVERIFIED:
                syncMenuItem.setVisible(false);
                adjustMenuItem.setVisible(false);
                dateMenuItem.setVisible(false);
                printMenuItem.setVisible(false);
                binding.searchField.setVisibility(View.INVISIBLE);

                // On the unverified page print stays hidden in both branches; actions there go
                // through the row buttons handled by HistoryItemClickHandler.
                if (mobilePayAdapter != null) {
                    syncMenuItem.setVisible(false);
                    if (mobilePayAdapter.getSelectedRecord() != null) {
                        printMenuItem.setVisible(false);
                    } else {
                        printMenuItem.setVisible(false);
                    }
                }

                binding.gridList.setVisibility(View.VISIBLE);
                binding.itemList.setVisibility(View.GONE);
                binding.resultList.setVisibility(View.GONE);
                viewModel.updateSyncEnabled();

                break;
            case OFFLINE:
                // The offline page is the only one that shows the sync item; print depends on an
                // offline record being selected.
                syncMenuItem.setVisible(true);
                adjustMenuItem.setVisible(false);
                dateMenuItem.setVisible(false);
                printMenuItem.setVisible(false);
                binding.searchField.setVisibility(View.INVISIBLE);

                if (offlineAdapter != null) {
                    if (offlineAdapter.getSelectedRecord() != null) {
                        printMenuItem.setVisible(true);
                    } else {
                        printMenuItem.setVisible(false);
                    }
                }

                binding.resultList.setVisibility(View.VISIBLE);
                binding.itemList.setVisibility(View.GONE);
                binding.gridList.setVisibility(View.GONE);
                viewModel.updateSyncEnabled();

                break;
        }
    }

    private void showSyncProgress() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(getString(R.string.history_local_progress_synchronizing));
        progressDialog.setMessage(getString(R.string.history_local_progress_wait));
        // Cancelable, so the user can close it while the sync thread keeps running;
        // onTransactionUpdated dismisses it otherwise.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void showUnverifiedHelp() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
        String summary = getResources().getString(R.string.help_unverified_transactions);

        builder
            .setTitle(getResources().getString(R.string.help_title))
            .setMessage(summary)
            .setPositiveButton(SolmioApplication.getAppContext().getString(R.string.button_close_window), (d, i) -> ignoreDialogClick(d, i))
            .show();
    }

    final void showMobilePayHistory(List unverifiedTransactions) {
        // Called by HistoryItemClickHandler with a non-empty list from the mobile-pay history
        // fetch.
        MobilePayHistoryDialogFragment dialog = MobilePayHistoryDialogFragment.Companion.newInstance(unverifiedTransactions);
        dialog.show(getParentFragmentManager(), null);
    }

    private void showCancelledAlert() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        String format = getResources().getString(R.string.transaction_cancelled_after_check_summary);
        builder
            .setTitle(getContext().getString(R.string.transaction_cancelled_after_check))
            .setMessage(String.format(format, selectedTransaction != null ? selectedTransaction.receipt_number : -1))
            .setPositiveButton(getContext().getResources().getString(R.string.button_ok), (d, i) -> onCancelledDismissed(d, i))
            .show();
    }

    private void showCompletedAlert() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        String format = getResources().getString(R.string.transaction_completed_after_check_summary);
        builder
            .setTitle(R.string.transaction_complete_after_check)
            .setMessage(String.format(format, selectedTransaction != null ? selectedTransaction.receipt_number : -1))
            .setPositiveButton(getContext().getResources().getString(R.string.button_ok), (d, i) -> onCompletedDismissed(d, i))
            .setNeutralButton(R.string.button_print, (d, i) -> onPrintRequested(d, i))
            .show();
    }

    /**
     * Reached only from onResult(MobilePayResult), after a status check started from a row that
     * set selectedTransaction.
     */
    private void showInProcessAlert() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        String format = getResources().getString(R.string.transaction_in_process_after_check_summary);
        builder
            .setTitle(getContext().getString(R.string.transaction_in_process_after_check))
            .setMessage(String.format(format, selectedTransaction.receipt_number))
            .setPositiveButton(getContext().getResources().getString(R.string.button_ok), (d, i) -> onInProcessDismissed(d, i))
            .show();
    }

    private void showNotFoundAlert() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        String format = getResources().getString(R.string.transaction_not_found_after_check_summary);
        builder
            .setTitle(getContext().getString(R.string.transaction_not_found_after_check))
            .setMessage(String.format(format, selectedTransaction.receipt_number))
            .setPositiveButton(getContext().getResources().getString(R.string.button_ok), (d, i) -> onNotFoundDismissed(d, i))
            .show();
    }

    /**
     * Called by HistoryItemClickHandler right after it sets selectedTransaction, whose receipt
     * number fills the message.
     */
    final void showTerminalNotConnected() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        String format = getResources().getString(R.string.transaction_terminal_not_connected_summary);
        builder
                .setTitle(getContext().getString(R.string.transaction_terminal_not_connected))
                .setMessage(String.format(format, selectedTransaction.receipt_number))
                .setPositiveButton(getContext().getResources().getString(R.string.button_ok), (d, i) -> onTerminalNotConnectedDismissed(d, i))
                .show();
    }

    private static void onErrorDismissed(DialogInterface d, int i) {
    }

    /**
     * Shown by HistoryItemClickHandler when the payment service does not take the selected
     * multi-payment transaction.
     */
    final void showInProgressError() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
        String summary = getResources().getString(R.string.transaction_in_progress_error_text);

        builder
                .setTitle(getResources().getString(R.string.error))
                .setMessage(summary)
                .setPositiveButton(SolmioApplication.getAppContext().getString(R.string.button_close_window), (d, i) -> onErrorDismissed(d, i))
                .show();
    }

    @Override
    public void onDataChanged() {
        // After the history data changes, a remaining selection is passed through
        // onHistoryItemSelected again so the menu items match it.
        if (transactionAdapter != null) {
            if (transactionAdapter.getSelectedPosition() >= 0) {
                onHistoryItemSelected(transactionAdapter.getSelectedPosition());
            }
        }
    }

    @Override
    public void onHistoryItemSelected(int position) {
        // Needs both the menu and the adapter; without a selected item the menu is left as it is.
        if (adjustMenuItem == null) return;
        if (transactionAdapter == null) return;
        final BaseTransactionModel item = transactionAdapter.getSelectedItem();
        if (item == null) {
            return;
        }
        if (adjustMenuItem != null) {
            // Adjust is offered only for a sale not yet refunded: a refund row or an already
            // refunded sale hides it.
            adjustMenuItem.setVisible(!item.isReimbursement && !item.isReimbursed);
        }
        if (printMenuItem != null) {
            printMenuItem.setVisible(true);
        }
    }

    @Override
    public void onCancel() {
        return;
    }

    public void onPaymentStarted() {
    }

    @Override
    public void onRecordsChanged() {
        // Same pattern as onDataChanged, for the offline list.
        if (offlineAdapter != null) {
            if (offlineAdapter.getSelectedPosition() >= 0) {
                int selectedPosition = offlineAdapter.getSelectedPosition();
                onRecordSelected(selectedPosition);
            }
        }
    }

    @Override
    public void onRecordSelected(int position) {
        // This local hides the field of the same name; printReceipt reads the offline selection
        // again itself.
        TransactionRecord record;
        if (adjustMenuItem == null) return;
        if (offlineAdapter == null) return;
        record = offlineAdapter.getSelectedRecord();
        if (record == null) return;
        if (adjustMenuItem != null) {
            // Offline records never show the adjust item; only print is offered for them.
            adjustMenuItem.setVisible(false);
        }
        if (printMenuItem != null) {
            printMenuItem.setVisible(true);
        }
    }

    @Override
    public void onResult(MobilePayResult mobilePayResult) {
        ConnectivityState connectionState = viewModel.getConnectionState();
        // Status results are shown only while the unverified page is active; on other pages they
        // are dropped.
        if (connectionState != ConnectivityState.UNVERIFIED) {
            return;
        }
        switch (mobilePayResult) {
            case COMPLETED:
                showCompletedAlert();
                break;
            case NOT_FOUND:
                showNotFoundAlert();
                break;
            case CANCELLED:
                showCancelledAlert();
                break;
            case IN_PROCESS:
                showInProcessAlert();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already set binding by this point in the fragment lifecycle.
        binding.onlineContainer.setVisibility(viewModel.isOnline() ? View.VISIBLE : View.GONE);

        Context context = getContext();
        // Adapters are built only when a context exists; otherwise they stay null and the null
        // checks elsewhere turn actions into no-ops.
        if (context != null) {
            int orientation = getResources().getConfiguration().orientation;
            transactionAdapter = new TransactionHistoryAdapter(context, initialTransactions, orientation == Configuration.ORIENTATION_PORTRAIT);
            offlineAdapter = new TransactionRecordAdapter(context, offlineRecords);
            // The unverified adapter gets HistoryItemClickHandler for row actions and this
            // fragment as callback for selection and data changes.
            mobilePayAdapter = new UnverifiedTransactionAdapter(context, mobilePayRecords, new HistoryItemClickHandler(this));
            transactionAdapter.setListener(this);
            offlineAdapter.setListener(this);
            mobilePayAdapter.setCallback(this);
            viewModel.setListeners(
                    transactionAdapter,
                    offlineAdapter,
                    mobilePayAdapter
            );
            binding.setViewModel(viewModel);
            final LinearLayoutManager manager = new LinearLayoutManager(context.getApplicationContext());
            // reverseLayout puts adapter position 0 at the bottom; the same setup, with item
            // animators removed, is repeated for all three lists.
            manager.setReverseLayout(true);
            manager.setStackFromEnd(true);
            binding.itemList.setLayoutManager(manager);
            binding.itemList.setAdapter(transactionAdapter);
            binding.itemList.setItemAnimator(null);
            final LinearLayoutManager manager2 = new LinearLayoutManager(context.getApplicationContext());
            manager2.setReverseLayout(true);
            manager2.setStackFromEnd(true);
            binding.gridList.setLayoutManager(manager2);
            binding.gridList.setAdapter(mobilePayAdapter);
            binding.gridList.setItemAnimator(null);
            final LinearLayoutManager manager3 = new LinearLayoutManager(context.getApplicationContext());
            manager3.setReverseLayout(true);
            manager3.setStackFromEnd(true);
            binding.resultList.setLayoutManager(manager3);
            binding.resultList.setAdapter(offlineAdapter);
            binding.resultList.setItemAnimator(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreate, which already uses paymentService, viewModel
        // and eventBus.
        fragmentComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            // Without a context syncManager stays null, and syncHistory then does nothing.
            syncManager = new SolmioBackgroundManager(getContext().getApplicationContext(), eventBus);
        }
        calendar = Calendar.getInstance();
        // Opening the screen between midnight and 05:59 shows the previous day's history.
        rollBackBeforeCutoff(calendar);
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        if (getArguments() != null) {
            initialTransactions = (List) Parcels.unwrap(getArguments().getParcelable("arg_transactions"));
        }
        // Bundle.getInt yields 0 when the key is absent, as with arguments built by newInstance.
        pageToOpen = getArguments().getInt("pageToOpen");
        mobilePayRecords = new ArrayList<>();
        // Both listener registrations are removed again in onDestroy.
        paymentService.getClerkListeners().add(this);
        paymentService.getCancelListeners().add(this);
        // Both observers are bound to this fragment's lifecycle.
        viewModel.loading.observe(this, value -> updateToolbarBackButton((Boolean) value));
        DatabaseHelper.getInstance(requireContext()).hasUnverifiedTransactions.observe(this, value -> refreshUnverifiedCount((Boolean) value));
    }

    @Subscribe
    public void onCreateFragmentEvent(FragmentArgsEvent event) {
        // Receives events only between onResume and onPause, while registered on eventBus.
        // VIVAWALLET and SEITA add a VivaWalletFragment, DEV and TIDYPAY add a TidyPayFragment,
        // each without a container and with the event's arguments; other modes add nothing.
        if (configStore.getConfiguration().posMode.equals("VIVAWALLET")) {
            Fragment vivaWalletFragment = new VivaWalletFragment();
            vivaWalletFragment.setArguments(event.getArgs());
            getParentFragmentManager().beginTransaction()
                    .add(vivaWalletFragment, "VivaWalletFragment")
                    .commit();
        }
        else if (configStore.getConfiguration().posMode.equals("SEITA")) {
            Fragment vivaWalletFragment = new VivaWalletFragment();
            vivaWalletFragment.setArguments(event.getArgs());
            getParentFragmentManager().beginTransaction()
                    .add(vivaWalletFragment, "VivaWalletFragment")
                    .commit();
        }
        else if (configStore.getConfiguration().posMode.equals("DEV")) {
            Fragment tidyPayFragment = new TidyPayFragment();
            tidyPayFragment.setArguments(event.getArgs());
            getParentFragmentManager().beginTransaction()
                    .add(tidyPayFragment, "TidyPayFragment")
                    .commit();
        }
        else if (configStore.getConfiguration().posMode.equals("TIDYPAY")) {
            Fragment tidyPayFragment = new TidyPayFragment();
            tidyPayFragment.setArguments(event.getArgs());
            getParentFragmentManager().beginTransaction()
                    .add(tidyPayFragment, "TidyPayFragment")
                    .commit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.history_menu, menu);
        // The offline state sets the initial date, sync and toolbar setup; adjust and print start
        // hidden until a row is selected.
        boolean isOffline = viewModel.isOffline();
        int size = menu.size();
        for (int i2 = 0; i2 < size; i2++) {
            MenuItem item = menu.getItem(i2);
            switch (item.getItemId()) {
                case R.id.miAdjust:
                    adjustMenuItem = item;
                    adjustMenuItem.setVisible(false);
                    break;
                case R.id.miDate:
                    dateMenuItem = item;
                    dateMenuItem.setTitle(dateFormat.format(calendar.getTime()));
                    dateMenuItem.setVisible(!isOffline);
                    break;
                case R.id.miHelp:
                    // Help is shown only on the unverified page.
                    boolean visible = viewModel.getConnectionState() == ConnectivityState.UNVERIFIED;
                    helpMenuItem = item;
                    helpMenuItem.setVisible(visible);
                    break;
                case R.id.miPrint:
                    printMenuItem = item;
                    printMenuItem.setVisible(false);
                    break;
                case R.id.miSync:
                    syncMenuItem = item;
                    syncMenuItem.setVisible(isOffline);
                    break;
            }
        }
        if (isOffline) {
            binding.searchField.setVisibility(View.INVISIBLE);
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.solmio_red_actual));
        } else {
            binding.searchField.setVisibility(View.VISIBLE);
            binding.toolbar.setBackgroundColor(Color.parseColor("#2882e0"));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_history, container, false);
        viewModel.setRefreshing(true);
        activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar);

            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        binding.sortSpinner.setSelection(pageToOpen);
        binding.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view can be null, so it is checked before its text is tinted white.
                if (view != null) {
                    ((TextView)view).setTextColor(Color.WHITE);
                }
                // Positions 0, 1 and 2 map to ONLINE, OFFLINE and UNVERIFIED; each sets the
                // toolbar colour and reloads that page's data before switching lists and menu
                // items.
                switch (position) {
                    case 0:
                        binding.toolbar.setBackgroundColor(Color.parseColor("#2882e0"));
                        viewModel.setRefreshing(true);
                        setHistoryMode(ConnectivityState.ONLINE);
                        setHelpVisible(false);
                        break;
                    case 1:
                        binding.toolbar.setBackgroundColor(Color.parseColor("#CC2027"));
                        viewModel.syncUnsentTransactions(false);
                        setHistoryMode(ConnectivityState.OFFLINE);
                        setHelpVisible(false);
                        break;
                    case 2:
                        binding.toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
                        viewModel.syncTransactions(false);
                        viewModel.setRefreshing(false);
                        setHistoryMode(ConnectivityState.UNVERIFIED);
                        setHelpVisible(true);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        setHasOptionsMenu(true);
        binding.toolbar.setOnMenuItemClickListener(this);

        binding.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action filters; other editor actions return false and are
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = binding.searchField.getText().toString();
                    setSearchQuery(query);
                    return true;
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Year, month and day come from the picker; the hour is then pinned to 12 while minutes
        // and seconds keep their earlier values.
        calendar.set(year, month, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        dateMenuItem.setTitle(dateFormat.format(calendar.getTime()));
        viewModel.loadHistory(calendar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the additions in onCreate so the payment service stops calling this fragment.
        paymentService.getClerkListeners().remove(this);
        paymentService.getCancelListeners().remove(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each handled menu id returns true; unknown ids return false.
        switch (item.getItemId()) {
            case R.id.miDate:
                showDatePicker();
                return true;
            case R.id.miPrint:
                printReceipt();
                return true;
            case R.id.miHelp:
                showUnverifiedHelp();
                return true;
            case R.id.miSync:
                syncHistory();
                return true;
            case R.id.miAdjust:
                showRefundConfirmation();
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the @Subscribe methods run only while the
        // fragment is resumed.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Reloads the current page on each resume: unsent records offline, unverified
        // transactions, or the online history for the calendar's day.
        ConnectivityState connectivityState = viewModel.getConnectionState();
        switch (connectivityState) {
            case OFFLINE:
                viewModel.syncUnsentTransactions(false);
                break;
            case UNVERIFIED:
                viewModel.syncTransactions(false);
                break;
            case ONLINE:
                viewModel.loadHistory(calendar);
        }
    }

    @Subscribe
    public void onTransactionUpdated(RefreshEvent event) {
        // Both @Subscribe methods take RefreshEvent, so each event runs this cleanup and also the
        // reload in onTransactionsUpdated; the sync item returns only on the offline page.
        if (syncMenuItem != null && viewModel.getConnectionState() == ConnectivityState.OFFLINE) {
            syncMenuItem.setVisible(true);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe
    public void onTransactionsUpdated(RefreshEvent event) {
        if (viewModel != null) {
            // Same per-page reload as onResume.
            switch (viewModel.getConnectionState()) {
                case OFFLINE:
                    viewModel.syncUnsentTransactions(false);
                    break;
                case UNVERIFIED:
                    viewModel.syncTransactions(false);
                    break;
                case ONLINE:
                    viewModel.loadHistory(calendar);
            }
        }
    }
}
