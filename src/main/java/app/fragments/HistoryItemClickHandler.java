/*
 * Handles taps on rows of the unverified-transaction list for TransactionHistoryFragment. Each tap
 * first copies the adapter's current records into the fragment and stores the tapped row's
 * transaction in selectedTransaction, which the fragment's alerts later read for the receipt
 * number. A history tap fetches mobile-pay history and then shows either the history dialog or a
 * toast. A check tap either opens the multi-payment refund dialog or asks the payment service for
 * the transaction's status.
 */
package app.fragments;

import android.widget.Toast;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import kotlin.Unit;

import app.events.AlertEvent;
import app.events.ShowToastEvent;
import logging.Logger;
import app.receipt.ReceiptHelper;

import adapters.UnverifiedTransactionAdapter;

class HistoryItemClickHandler implements UnverifiedTransactionAdapter.UnverifiedActionListener {

    /**
     * Host fragment whose package-private fields and alert methods this handler uses directly.
     */
    final TransactionHistoryFragment fragment;

    HistoryItemClickHandler(TransactionHistoryFragment host) {
        this.fragment = host;
    }

    @Override
    public void onHistoryClicked(int position) {
        // Taps are dropped while loading; onCheckClicked sets loading when it starts a status
        // check.
        if (fragment.viewModel.getIsLoading()) {
            return;
        }

        fragment.mobilePayRecords = fragment.mobilePayAdapter.getRecords();
        fragment.selectedTransaction = ((TransactionRecord) fragment.mobilePayRecords.get(position)).transaction;

        if (fragment.selectedTransaction.isMobilePayTransaction()) {
            // Non-mobile-pay rows fall through here and nothing further happens.
            fragment.paymentService.fetchCyrazoHistory(fragment.selectedTransaction, (result) -> handleHistoryResult((List) result));
            return;
        }
    }

    /**
     * Returns Unit so it fits the Kotlin function type passed to fetchCyrazoHistory; a null list
     * and an empty list both end in the toast.
     */
    private Unit handleHistoryResult(List result) {
        if (result != null && result.size() > 0) {
            fragment.showMobilePayHistory(result);
        }
        else {
            fragment.eventBus.post(new ShowToastEvent(R.string.mobilepay_no_history_found, "", Toast.LENGTH_SHORT));
        }
        return null;
    }

    @Override
    public void onCheckClicked(int position) {
        if (fragment.viewModel.getIsLoading()) {
            return;
        }
        fragment.mobilePayRecords = fragment.mobilePayAdapter.getRecords();
        fragment.selectedTransaction = ((TransactionRecord) fragment.mobilePayRecords.get(position)).transaction;
        // The alert is shown only when all four tests fail, for example a card transaction in
        // another posMode with no terminal connected.
        if (!fragment.configStore.getConfiguration().posMode.equals("TIDYPAY")
                && !fragment.configStore.getConfiguration().posMode.equals("VIVAWALLET")
                && !fragment.configStore.isTerminalConnected()
                && !fragment.selectedTransaction.isMobilePayTransaction()) {
            fragment.showTerminalNotConnected();
            return;
        }
        if (fragment.selectedTransaction.isMultiPayment) {
            if (fragment.paymentService.trySetTransaction(fragment.selectedTransaction)) {
                if (fragment.paymentService.canStartMultiPaymentRefund()) {
                    MultiRefundDialogFragment multiRefund = new MultiRefundDialogFragment(fragment.paymentService.getPayments(), fragment.multiPaymentViewModel, true);
                    fragment.multiPaymentViewModel.fragmentManager = fragment.getParentFragmentManager();
                    multiRefund.show(fragment.getParentFragmentManager(), "MultiRefundDialogFragment");
                } else {
                    fragment.eventBus.post(new AlertEvent(fragment.getString(R.string.refund_error_title), fragment.getString(R.string.refund_start_failed_message), false));
                }
            } else {
                Logger.error("TransactionHistoryFragment: Showing transaction ongoing error to user");
                // A false from trySetTransaction ends here, without a refund dialog.
                fragment.showInProgressError();
            }
        } else {
            // Status results come back to the fragment later; setting loading blocks further taps
            // on this list meanwhile.
            fragment.paymentService.checkTransactionStatus(ReceiptHelper.currentTimestamp(), fragment.selectedTransaction);
            fragment.viewModel.setIsLoading(true);
        }
    }
}
