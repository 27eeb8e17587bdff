/*
 * Wraps one HistoryPaymentItem for a payment-history row. The constructor works out the display
 * values once: the amount text, the tender name, whether the tender is a card payment, and the
 * masked PAN. Refund taps go to a RefundListener, and non-card payments raise an observable
 * warning flag first.
 */
package fi.synemex.solmioqs.viewmodels;

import android.view.View;

import androidx.databinding.ObservableField;

import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.TenderType;

import logging.Logger;

import java.util.Locale;

public class HistoryPaymentItemViewModel extends BaseViewModel {

    private RefundListener refundListener;
    public String amountText;
    public String tenderName;
    public final HistoryPaymentItem paymentItem;
    public ObservableField<Boolean> refundWarning = new ObservableField<>(false);
    public boolean isCardPayment = false;
    public String maskedPan;

    public HistoryPaymentItemViewModel(final RefundListener refundListener, final HistoryPaymentItem paymentItem) {
        this.refundListener = refundListener;
        this.paymentItem = paymentItem;
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and %.2f
        // rounds to two places, so 12.5 becomes "12.50".
        this.amountText = String.format(Locale.US, "%.2f", paymentItem.payment_amount);
        tenderName = paymentItem.tender_name;


        // The payment counts as a card payment only when fromString maps tender_payment_method to
        // Card.
        isCardPayment = TenderType.PaymentMethod.fromString(paymentItem.tender_payment_method) == TenderType.PaymentMethod.Card;

        // maskedPan stays null when the clerk-masked PAN is null or empty, so the view can tell
        // "no PAN" apart from a value.
        if (paymentItem.pan_masked_for_clerk != null && !paymentItem.pan_masked_for_clerk.isEmpty()) {
            maskedPan = paymentItem.pan_masked_for_clerk;
        }
    }

    /**
     * For a non-card payment, refundWarning is set to true before the listener is called, and
     * nothing here resets it. With a null listener the tap only sets the warning.
     */
    public void onRefundClick(View view) {
        if (!isCardPayment) {
            refundWarning.set(true);
        }
        if (refundListener != null) {
            Logger.info("HistoryPaymentItemViewModel: Refund clicked");
            refundListener.onRefundRequested(this);
        }
    }

    public interface RefundListener {
        void onRefundRequested(final HistoryPaymentItemViewModel item);
    }
}
