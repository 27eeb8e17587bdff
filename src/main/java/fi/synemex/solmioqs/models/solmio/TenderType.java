/*
 * Holds a tender type and maps its payment_method string to the PaymentMethod enum by exact match
 * against fixed lowercase values.
 */
package fi.synemex.solmioqs.models.solmio;

public class TenderType {
    public int id;
    public long kiosk;
    public String name;
    public int ordinal;
    public String payment_method;

    public PaymentMethod getPaymentMethod() {
        return PaymentMethod.fromString(payment_method);
    }

    public enum PaymentMethod {
        Card(sCard),
        Cash(sCash),
        MobilePay(sMobilePay),
        Other(sOther),
        Order(sOrder);

        private final String mValue;

        private PaymentMethod(String s) {
            mValue = s;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Compares case-sensitively against each constant's value, so "Card", null or any unknown
         * text returns null rather than a default. Callers of getPaymentMethod must therefore
         * handle null.
         */
        public static PaymentMethod fromString(String text) {
            for (PaymentMethod paymentMethod : PaymentMethod.values()) {
                if (paymentMethod.getValue().equals(text)) {
                    return paymentMethod;
                }
            }
            return null;
        }
    }

    private static final String sCard = "card";
    private static final String sCash = "cash";
    private static final String sMobilePay = "mobilepay";
    private static final String sOther = "other";
    private static final String sOrder = "order";
}
