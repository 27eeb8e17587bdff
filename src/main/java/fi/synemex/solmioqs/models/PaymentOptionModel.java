/*
 * Describes one payment choice offered to the user: its tender id, display name, payment method,
 * sort ordinal, and the colors for its enabled and disabled states. The main constructor derives
 * the card flag and the enabled colors from the payment method. The two factory methods build the
 * special multi-payment and order options on top of that constructor.
 */
package fi.synemex.solmioqs.models;

import android.content.Context;

import androidx.core.content.ContextCompat;

import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.solmiokassa.restaurant.R;

import org.parceler.Parcel;

@Parcel
public class PaymentOptionModel
{
    /**
     * Serves as both the id and the ordinal of the multi-payment option.
     */
    public static final int MULTIPAYMENT = -1;

    public int id;
    public TenderType.PaymentMethod type;
    public boolean cardPayment;
    public int ordinal;

    /**
     * Used by the parcel reader, which assigns every field afterwards.
     */
    public PaymentOptionModel() {
    }

    public int currentBackgroundColor;
    public int currentTextColor;

    public int enabledTextColor;
    public int disabledTextColor;

    public int enabledBackgroundColor;
    public int disabledBackgroundColor;

    public String displayName;

    public PaymentOptionModel(Context context, int id, String displayName, TenderType.PaymentMethod paymentMethod, int ordinal)
    {
        this.cardPayment = paymentMethod == TenderType.PaymentMethod.Card;

        this.type = paymentMethod;
        this.id = id;
        this.displayName = displayName;
        this.ordinal = ordinal;

        // Text defaults to black; only Card and MobilePay switch it to white_two.
        enabledTextColor = ContextCompat.getColor(context, R.color.black);
        disabledTextColor = ContextCompat.getColor(context, R.color.white_two);

        // A null payment method marks the multi-payment option, which gets its own background
        // color.
        if (paymentMethod == null) {
            enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorPaymentOptionMultiple);
        } else {
            switch (paymentMethod) {
                case Card:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorPaymentOption1);
                    enabledTextColor = ContextCompat.getColor(context, R.color.white_two);
                    break;
                case MobilePay:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.mobilepayPaymentOption);
                    enabledTextColor = ContextCompat.getColor(context, R.color.white_two);
                    break;
                case Cash:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorPaymentOption2);
                    break;
                case Other:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorPaymentOption3);
                    break;
                case Order:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorStroke);
                    break;
                // Any other enum constant gets the same background as Other.
                default:
                    enabledBackgroundColor = ContextCompat.getColor(context, R.color.colorPaymentOption3);
                    break;
            }
        } // if

        disabledBackgroundColor = ContextCompat.getColor(context, R.color.warm_grey);
    } // PaymentOptionModel()

    public static PaymentOptionModel createMultipleOption(Context context)
    {
        return new PaymentOptionModel(context, MULTIPAYMENT,
                context.getString(R.string.payment_option_multiple),
                null,
                MULTIPAYMENT);
    }

    /**
     * Uses id -2, which differs from MULTIPAYMENT, and pairs the Order method with ordinal 3.
     */
    public static PaymentOptionModel createOrderPaymentOption(Context context)
    {
        return new PaymentOptionModel(context, -2,
                context.getString(R.string.order_list_screen_title),
                TenderType.PaymentMethod.Order,
                3);
    }
}
