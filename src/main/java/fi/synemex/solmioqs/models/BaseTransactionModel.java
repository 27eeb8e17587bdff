/*
 * Transaction type, date, reimbursement flags and payment type; setType turns a two-letter code
 * into a Type and raises the matching flag.
 */
package fi.synemex.solmioqs.models;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BaseTransactionModel {
	public enum Type {
		Purchase("PR"),Reimbursement("RE"),Reimbursed("RD");

		private final String mValue;
		private Type(String value) {
			mValue = value;
		}

		public String getValue() {
			return mValue;
		}

		/**
		 * Matches against the two-letter codes, not the constant names; an unknown or null code
		 * yields null.
		 */
		public static Type fromString(String type) {
			for (Type t : Type.values()) {
				if( t.getValue().equals(type) ) return t;
			}
			return null;
		}
	}

	public enum PaymentType {CardOnly, NotCardOnly, MobilePay, Multiple}

	public Type transactionType;
	public Date date;

	public boolean isReimbursed;
	public boolean isReimbursement;

	/**
	 * setType only ever sets the flags to true, so an earlier true survives a later call with a
	 * different code.
	 */
	protected void setType(String type) {
		transactionType = Type.fromString(type);
		if(transactionType == Type.Reimbursed) {
			isReimbursed = true;
		}
		if(transactionType == Type.Reimbursement) {
			isReimbursement = true;
		}
	}
	public PaymentType paymentType;
}
