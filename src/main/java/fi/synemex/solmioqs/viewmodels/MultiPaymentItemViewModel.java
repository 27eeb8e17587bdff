/*
 * Models one cell of a multi-payment calculation: a bill, a payment operand, an operator sign or a
 * total. Each kind is built by a static factory that fills only the fields that kind uses. Clicks
 * from the bound view go to an optional ClickListener, and the three setters notify observers
 * after changing a field. Public fields let MultiPaymentItemViewModel$$Parcelable write and
 * rebuild the item, but the private listener is not parceled, so a restored item ignores clicks.
 */
package fi.synemex.solmioqs.viewmodels;

import android.view.View;

import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.solmio.Payment;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class MultiPaymentItemViewModel extends BaseViewModel {

    public PaymentOptionModel paymentOption;
    /**
     * Copied from paymentOption.id by the factories that take an option; operator and total items
     * leave it 0.
     */
    public int paymentOptionId;
    public String displayName;
    public String paymentOptionDisplayName;
    public BigDecimal value;
    public Payment payment;
    public ItemType type;

    private ClickListener mClickListener;

    /**
     * Stays 0 for operator and total items because their factories never set it.
     */
    public int backgroundColor;

    /**
     * Symbols passed to newOperator, which stores them as the displayName.
     */
    public static final String OPERATOR_ADD = "+";
    public static final String OPERATOR_EQUALS = "=";

    public interface ClickListener {
        void onItemClick(MultiPaymentItemViewModel view);
        void onOperandItemClick(MultiPaymentItemViewModel view);
    }

    public enum ItemType {
        bill,
        paymentOption,
        operand,
        operator,
        total
    }

    /**
     * Leaves every field unset; the parcel reader uses it and then fills the fields one by one.
     */
    public MultiPaymentItemViewModel() {}

    /**
     * paymentOption must be non-null because its id, colour and name are read. displayName comes
     * from the caller, while paymentOptionDisplayName comes from the option.
     */
    public static MultiPaymentItemViewModel newBill(
            ClickListener listener,
            PaymentOptionModel paymentOption,
            String displayName,
            BigDecimal value) {

        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.paymentOption = paymentOption;
        m.paymentOptionId = paymentOption.id;
        m.backgroundColor = paymentOption.enabledBackgroundColor;
        m.mClickListener = listener;
        m.displayName = displayName;
        m.paymentOptionDisplayName = paymentOption.displayName;
        m.value = value;
        m.type = ItemType.bill;
        return m;
    }

    /**
     * value starts at BigDecimal zero, and the name and colour come from the option.
     */
    public static MultiPaymentItemViewModel newPaymentOption(
            ClickListener listener,
            PaymentOptionModel paymentOption) {

        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.paymentOption = paymentOption;
        m.paymentOptionId = paymentOption.id;
        m.mClickListener = listener;
        m.displayName = paymentOption.displayName;
        m.backgroundColor = paymentOption.enabledBackgroundColor;
        m.value = new BigDecimal(0);
        m.type = ItemType.operand;
        return m;
    }

    public static MultiPaymentItemViewModel newOperand(
            ClickListener listener,
            PaymentOptionModel paymentOption,
            BigDecimal value) {

        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.mClickListener = listener;
        m.paymentOption = paymentOption;
        m.paymentOptionId = paymentOption.id;
        m.displayName = paymentOption.displayName;
        m.value = value;
        m.backgroundColor = paymentOption.enabledBackgroundColor;
        m.type = ItemType.operand;
        return m;
    }

    /**
     * value is taken from payment.payment_amount and the payment itself is kept, so both payment
     * and paymentOption must be non-null.
     */
    public static MultiPaymentItemViewModel newOperand(
            ClickListener listener,
            PaymentOptionModel paymentOption,
            Payment payment) {

        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.mClickListener = listener;
        m.paymentOption = paymentOption;
        m.paymentOptionId = paymentOption.id;
        m.displayName = paymentOption.displayName;
        m.value = payment.payment_amount;
        m.payment = payment;
        m.backgroundColor = paymentOption.enabledBackgroundColor;
        m.type = ItemType.operand;
        return m;
    }

    /**
     * Only displayName and type are set: value stays null, colour 0 and the listener null, so
     * clicks on an operator do nothing.
     */
    public static MultiPaymentItemViewModel newOperator(String operator) {
        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.displayName = operator;
        m.type = ItemType.operator;
        return m;
    }

    /**
     * Only type and value are set; the name, option and listener stay unset.
     */
    public static MultiPaymentItemViewModel newTotal(BigDecimal value) {
        MultiPaymentItemViewModel m = new MultiPaymentItemViewModel();
        m.type = ItemType.total;
        m.value = value;
        return m;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getDisplayName() {
        return displayName;
    }

    public BigDecimal getValue() {
        return value;
    }

    /**
     * The fields are public, so assigning them directly skips notifyPropertyChanged; use these
     * setters when a bound view must update.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyPropertyChanged(3);
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        notifyPropertyChanged(13);
    }

    public void setValue(BigDecimal value) {
        this.value = value;
        notifyPropertyChanged(75);
    }

    /**
     * onClick and onOperandClick call different listener methods, and both do nothing when the
     * listener is null.
     */
    public void onClick(View view) {
        if (mClickListener != null) {
            mClickListener.onItemClick(this);
        }
    }

    public void onOperandClick(View view) {
        if (mClickListener != null) {
            mClickListener.onOperandItemClick(this);
        }
    }
}
