package adapters;

/**
 * The variable type of the receipt payment-method line binding (ReceiptFooterBinding2). The
 * binding only takes it as its variable and reads nothing from it.
 */
public class PaymentMethodModel {
}
