/*
 * A plain public-field record of a stored transaction, its reimbursement state and its sale status
 * flags.
 */
package fi.synemex.solmioqs.models.sqlite;

import fi.synemex.solmioqs.models.solmio.Transaction;

import org.parceler.Parcel;

/**
 * TransactionRecord$$Parcelable builds instances with the no-argument constructor and copies
 * fields in a fixed order, so any new field needs matching write and read steps there.
 */
@Parcel()
public class TransactionRecord {
    public String created;
    public int reimbursementReceipt;
    public int serverId;
    public Transaction transaction;
    public Boolean isReimbursement;
    public String transactionType;
    public int pos;
    public int person;
    public String tenders;
    public int saleCompleted;
    public Boolean isReimbursed;
    public int reimbursementServerId;
    public int company;
    public int receipt;
    public int saleSent;
    public int Id;
    public int reimbursementLocalId;
    public int underReimbursement;
    public int kiosk;
    public String reimbursementDate;
    public int saleConfirmed;
}
