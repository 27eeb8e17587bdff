/*
 * Keeps one shared, mutable record of a Viva Wallet payment result. The instance is created
 * eagerly when the class loads and returned by getInstance, so every caller reads and writes the
 * same fields. Access is through plain getters and setters with no validation or notification.
 */
package fi.synemex.solmioqs.models;

public class VivaWalletModel {

    private static final VivaWalletModel holder = new VivaWalletModel();
    public static VivaWalletModel getInstance() {return holder;}

    private String action;

    private String clientTransactionId;

    private String data;

    private String message;

    /**
     * Boxed Long, so null means no order code has been set; unboxing it to a long while it is null
     * throws NullPointerException.
     */
    private Long orderCode;

    private String status;

    private String tid;

    /**
     * Defaults to false until setUnprocessed is called.
     */
    private boolean unprocessed;

    public String getAction() {
        return action;
    }

    public String getClientTransactionId() {
        return clientTransactionId;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Long getOrderCode() {
        return orderCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public boolean getUnprocessed() {
        return unprocessed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClientTransactionId(String clientTransactionId) {
        this.clientTransactionId = clientTransactionId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderCode(Long orderCode) {
        this.orderCode = orderCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUnprocessed(boolean unprocessed) {
        this.unprocessed = unprocessed;
    }
}
