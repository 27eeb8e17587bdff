/*
 * Builds a transaction history entry from a HistoryItem and a kiosk id. The constructor parses the
 * item's date, sets the transaction type, and then derives a tender label and a payment category
 * from the item's payment list. The parcelable constructor with no arguments leaves every field at
 * its default, to be filled in by HistoryItemModel$$Parcelable.read.
 */
package fi.synemex.solmioqs.models;

import android.content.Context;

import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import org.parceler.Parcel;

import app.receipt.DateUtils;

@Parcel
public class HistoryItemModel extends BaseTransactionModel {
    public HistoryItem historyItem;
    public String tenders;
    public long kioskId;

    public HistoryItemModel() {
    }

    /**
     * Sorts the payments into one PaymentType; a null or empty list leaves paymentType unchanged.
     */
    private void setPaymentType(List<HistoryPaymentItem> paymentSet) {
        if (paymentSet == null || paymentSet.isEmpty())
            return;
        // Two or more payments always yield Multiple, whatever their methods are.
        if (paymentSet.size() != 1) {
            paymentType = PaymentType.Multiple;
            return;
        }
        TenderType.PaymentMethod method =
                TenderType.PaymentMethod.fromString(paymentSet.get(0).tender_payment_method);
        // When fromString yields null for the single payment's method, the entry counts as
        // NotCardOnly.
        if (method == null) {
            paymentType = PaymentType.NotCardOnly;
            return;
        }
        switch (method) {
            case Cash:
            case Other:
                paymentType = PaymentType.NotCardOnly;
                break;
            case Card:
                paymentType = PaymentType.CardOnly;
                break;
            case MobilePay:
                paymentType = PaymentType.MobilePay;
                break;
        }
    }

    /**
     * A single payment gives its tender name. A list of any other size, including an empty one,
     * gets the localized multiple-options string. A null list leaves tenders untouched.
     */
    private void setTenders(Context context, List<HistoryPaymentItem> paymentSet) {
        if (paymentSet == null)
            return;
        if (paymentSet.size() == 1) {
            tenders = paymentSet.get(0).tender_name;
        } else {
            tenders = context.getString(R.string.history_multiple_payment_options);
        }
    }

    /**
     * The date comes from DateUtils.parseDate, and the tender label and payment type both come
     * from the same payment_set.
     */
    public HistoryItemModel(Context context, HistoryItem item, long kiosId) {
        this.historyItem = item;
        this.kioskId = kiosId;
        this.date = DateUtils.parseDate(item.date);
        setType(item.transaction_type);
        setTenders(context, item.payment_set);
        setPaymentType(item.payment_set);
    }
}
