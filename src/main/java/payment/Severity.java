/*
 * Grades a transaction outcome as Good, Soft or Hard for TransactionResultCode.
 */
package payment;

public enum Severity {
    Good,
    Soft,

    Hard
}
