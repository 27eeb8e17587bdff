/*
 * Parceler-annotated transaction record that adds payment, receipt and kiosk details to
 * BaseTransactionModel. fromTransaction builds one from a Transaction, copying its id, device,
 * date, receipt number and totals and deriving the transaction and payment types. Fields it does
 * not set, such as tender, configuration, historyItem and receipt, keep their defaults.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.Transaction;

import java.math.BigDecimal;

import org.parceler.Parcel;

import app.receipt.DateUtils;

@Parcel
public class TransactionModel extends BaseTransactionModel {
    public int tender;
    public int posDevice;
    public ConfigurationModel configuration;
    public String terminalId;
    public HistoryItem historyItem;
    public boolean isCardPayment;
    public BigDecimal totalAmount;
    public String tenderLocalized;
    public ReceiptModel receipt;

    // Own
    public long id;
    public long kioskId;
    public Transaction transaction;
    public int receiptNumber;
    public BigDecimal totalItemQuantity;

    public TransactionModel() {
        super();
    }

    /**
     * Keeps the original Transaction alongside the copied values and stamps the given kioskId,
     * which the Transaction does not supply.
     */
    public static TransactionModel fromTransaction(Transaction transaction, long kioskId) {
        TransactionModel transactionModel = new TransactionModel();
        transactionModel.transaction = transaction;
        transactionModel.id = transaction.id;
        transactionModel.kioskId = kioskId;
        transactionModel.posDevice = transaction.pos_device;
        // The date string is parsed by DateUtils.parseDate into the inherited date field.
        transactionModel.date = DateUtils.parseDate(transaction.date);
        transactionModel.receiptNumber = transaction.receipt_number;
        transactionModel.totalAmount = transaction.total_amount;
        transactionModel.totalItemQuantity = transaction.total_item_quantity;
        transactionModel.setType(transaction.transaction_type);
        transactionModel.setPaymentType(transaction);
        return transactionModel;
    }

    /**
     * paymentType stays as it was when there is no transaction or no payments. Two or more
     * payments give Multiple, and exactly one payment gives CardOnly or NotCardOnly depending on
     * isCardOnlyPayment.
     */
    private void setPaymentType(Transaction transaction) {
        if (transaction == null) return;
        if (transaction.payments == null || transaction.payments.isEmpty()) return;
        if (transaction.payments.size() != 1) {
            paymentType = PaymentType.Multiple;
            return;
        }
        paymentType = transaction.isCardOnlyPayment ? PaymentType.CardOnly : PaymentType.NotCardOnly;
    }
}
