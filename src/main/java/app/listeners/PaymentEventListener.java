package app.listeners;

/**
 * Events of a MobilePay payment session that the payment dialog shows: the QR code to scan, the
 * end of the session, and a cancelled transaction.
 */
public interface PaymentEventListener {
    /**
     * @param qrCodeUrl address of the QR code image (the payment's redirectUrl)
     */
    void onQrCodeReceived(String qrCodeUrl);

    void onSessionEnded();

    void onTransactionCancelled();
}
