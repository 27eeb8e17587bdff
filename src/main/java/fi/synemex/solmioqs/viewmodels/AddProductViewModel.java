/*
 * Backs a product-entry form. It keeps price, quantity and discount percentage as BigDecimal
 * fields, recomputes the gross, discount and net amounts when quantity or percentage changes, and
 * exposes formatted strings for display. Text typed into quantityInput or percentageInput is
 * parsed into the numeric fields. The step buttons work the other way: they change the numeric
 * fields and write the result back into the text inputs through ReceiptHelper. loadProduct must
 * run first, because totals stay unset while no product is held, and submit writes the discount
 * onto that product before handing it to the listener.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.dialog.AddProductDialog;
import app.receipt.PropertyObservables;
import app.receipt.ReceiptHelper;
import fi.synemex.solmioqs.models.ProductModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import rx.Observable;

public class AddProductViewModel extends BaseViewModel {

    /**
     * Used only to read string resources in getTitle and applyDiscount.
     */
    private final Context context;
    /**
     * Null until loadProduct runs; calculateTotals and getTitle check for null, but applyDiscount
     * does not.
     */
    private ProductModel product = null;
    private String discountText;
    private String quantityText;
    private String totalText;
    private String priceText;

    public final ObservableField<BigDecimal> price = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> quantity = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> percentage = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> grossPrice = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> discountAmount = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> netPrice = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<String> quantityInput = new ObservableField<>("0.000");
    public final ObservableField<String> percentageInput = new ObservableField<>("0");
    public MutableLiveData<String> note = new MutableLiveData<>();

    public AddProductViewModel(Context context) {
        this.context = context;

        // Each numeric field has a callback that rebuilds its display string. Price and discount
        // are cut to two decimals with DOWN, so 4.567 shows as 4.56.
        price.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                setPriceText(price.get().setScale(2, RoundingMode.DOWN).toString());
            }
        });

        quantity.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // Quantity is rounded to three decimals and its trailing zeros are stripped, so
                // 2.5 shows as "× 2.5" rather than "× 2.500".
                setQuantityText(String.format(Locale.US, "\u00D7 %s", quantity.get().setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
            }
        });

        discountAmount.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                setDiscountText("- " + discountAmount.get().setScale(2, RoundingMode.DOWN).toString());
            }
        });

        netPrice.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // The total rounds up rather than down, so a net of 7.651 shows as 7.66.
                setTotalText(netPrice.get().setScale(2, RoundingMode.CEILING).toString());
            }
        });

        // Typed text reaches the numeric fields through parseLimitedDecimal, with HUNDRED_THOUSAND
        // as the quantity limit and ONE_HUNDRED as the percentage limit.
        quantityInput.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                ReceiptHelper.parseLimitedDecimal(quantityInput, quantity, ReceiptHelper.HUNDRED_THOUSAND);
            }
        });

        percentageInput.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                ReceiptHelper.parseLimitedDecimal(percentageInput, percentage, ReceiptHelper.ONE_HUNDRED);
            }
        });

        // Totals depend on both quantity and percentage, so the two streams are combined and
        // calculateTotals runs again whenever either one emits.
        Observable
            .combineLatest(
            PropertyObservables.observeProperty(quantity),
            PropertyObservables.observeProperty(percentage),
            this::calculateTotals)
            .subscribe();
    }

    public void clearNote (View view) {
        note.setValue("");
        // Every button handler calls writeBuzzer with this same argument after updating its state.
        ReceiptHelper.writeBuzzer("40");
    }

    public void resetPercentage(View view) {
        // The numeric field is set first and then formatted back, which keeps the text input in
        // step with the value the totals use.
        percentage.set(BigDecimal.ZERO);
        ReceiptHelper.formatToField(percentage, percentageInput);
        ReceiptHelper.writeBuzzer("40");
    }

    public void resetQuantity(View view) {
        quantity.set(BigDecimal.ZERO);
        ReceiptHelper.formatToField(quantity, quantityInput);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementPercentage(View view) {
        // Percentage steps are clamped with ONE_HUNDRED as the limit, while the quantity steps
        // below pass null as the limit.
        ReceiptHelper.setClampedValue(percentage.get().add(BigDecimal.ONE), percentage, percentageInput, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementPercentageByTen(View view) {
        ReceiptHelper.setClampedValue(percentage.get().add(BigDecimal.TEN), percentage, percentageInput, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementQuantity(View view) {
        ReceiptHelper.setClampedValue(quantity.get().add(BigDecimal.ONE), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void decrementQuantity(View view) {
        ReceiptHelper.setClampedValue(quantity.get().subtract(BigDecimal.ONE), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementQuantityByFive(View view) {
        ReceiptHelper.setClampedValue(quantity.get().add(new BigDecimal(5)), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void decrementQuantityByFive(View view) {
        ReceiptHelper.setClampedValue(quantity.get().subtract(new BigDecimal(5)), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementQuantityByTen(View view) {
        ReceiptHelper.setClampedValue(quantity.get().add(BigDecimal.TEN), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void incrementPercentageByFive(View view) {
        ReceiptHelper.setClampedValue(percentage.get().add(new BigDecimal(5)), percentage, percentageInput, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }

    public void decrementQuantityByTen(View view) {
        ReceiptHelper.setClampedValue(quantity.get().subtract(BigDecimal.TEN), quantity, quantityInput, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getQuantityText() {
        return quantityText;
    }

    /**
     * The product description is appended only once a product has been loaded.
     */
    public String getTitle() {
        if (product != null) {
            return context.getString(R.string.add_product_dialog_title) + " - " + product.description;
        }

        return context.getString(R.string.add_product_dialog_title);
    }

    public String getTotalText() {
        return totalText;
    }

    public String getPriceText() {
        return priceText;
    }

    /**
     * Each setter stores its text and raises its own binding property id, so bound views re-read
     * the matching getter.
     */
    public void setDiscountText(String value) {
        discountText = value;
        notifyPropertyChanged(12);
    }

    public void setQuantityText(String value) {
        quantityText = value;
        notifyPropertyChanged(45);
    }

    public void setTotalText(String value) {
        totalText = value;
        notifyPropertyChanged(71);
    }

    public void setPriceText(String value) {
        priceText = value;
        notifyPropertyChanged(73);
    }

    /**
     * Reads the current quantity and percentage fields, not its arguments. The gross amount
     * multiplied by percentage over ONE_HUNDRED is rounded up to cents with CEILING, so a raw
     * discount of 1.341 becomes 1.35, and stripping zeros turns 2.00 into 2. The net price is the
     * gross minus that rounded discount.
     */
    private Boolean calculateTotals(BigDecimal quantity, BigDecimal percent) {
        // Without a product there is no unit price, so the totals keep their previous values and
        // false is emitted.
        if (product == null)
            return false;

        grossPrice.set(this.quantity.get().multiply(product.price));

        BigDecimal discount = grossPrice.get().multiply(this.percentage.get()
            .divide(ReceiptHelper.ONE_HUNDRED))
            .setScale(2, RoundingMode.CEILING).stripTrailingZeros();

        discountAmount.set(discount);
        netPrice.set(grossPrice.get().subtract(discountAmount.get()));

        return true;
    }

    /**
     * Fills the product's discount entry. Each label comes from the discount prefix resource,
     * formatted with the percentage text and the matching product name. The discount price is
     * product.price times the percentage over ONE_HUNDRED, rounded up to cents.
     */
    private void applyDiscount(ProductModel product, BigDecimal percentage, BigDecimal discountAmount) {

        String float_zero;

        double doubleValue = percentage.doubleValue();
        // Whole percentages print without decimals, so 15.00 gives "15", while 12.5 keeps its
        // plain form "12.5".
        if (doubleValue == (long) doubleValue) {
            float_zero=String.format(Locale.US, "%d", percentage.longValue());
        } else {
            float_zero=String.format(Locale.US, "%s", percentage.toPlainString());
        }

        product.discount.name = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), float_zero, product.name);
        product.discount.shortName = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), float_zero, product.shortName);
        product.discount.description = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), float_zero, product.description);
        product.discount.productDescription = product.description;
        product.discount.percentage = percentage;
        product.discount.price = product.price.multiply(percentage).divide(ReceiptHelper.ONE_HUNDRED, 2, RoundingMode.CEILING);
        product.discount.kioskProductId = product.id;

        BigDecimal price = new BigDecimal(String.valueOf(product.discount.price));
        // compareTo ignores scale, so 0.00 also counts as zero and the discount price is left
        // null.
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            product.discount.price = null;
        }
    }

    public void loadProduct(ProductModel product, BigDecimal qty, String note) {
        // The product is stored before the fields change, so the recalculation those changes cause
        // can use it.
        this.product = product;

        price.set(product.price);
        this.note.setValue(note);

        // The percentage is set only when the product's discount carries one; otherwise the
        // current percentage stays.
        if (product.discount.percentage != null)
            ReceiptHelper.setClampedValue(product.discount.percentage, percentage, percentageInput, ReceiptHelper.ONE_HUNDRED);

        // Quantity is clamped with no limit, and the text input is updated through the same
        // helper.
        ReceiptHelper.setClampedValue(qty, quantity, quantityInput, null);
    }

    /**
     * Does nothing without a listener. Otherwise it needs a loaded product, because applyDiscount
     * writes to product.discount.
     */
    public void submit(AddProductDialog.OnProductAddedListener listener) {
        if (listener == null)
            return;
        // A percentage with a fractional part is passed rounded up to two decimals, so 12.5 stays
        // 12.5. A whole one is passed as an integer, so 15.00 becomes 15.
        if (percentage.get().setScale(3, RoundingMode.CEILING).floatValue() != percentage.get().longValue()) {
            applyDiscount(product, percentage.get().setScale(2, RoundingMode.CEILING).stripTrailingZeros(), discountAmount.get());
        } else {
            applyDiscount(product, percentage.get().setScale(0, RoundingMode.CEILING), discountAmount.get());
        }

        // Quantity is compared at three decimals against its whole part, so 2.5 goes out as 2.5
        // and 3.000 goes out as 3.
        if (quantity.get().setScale(3, RoundingMode.HALF_UP).compareTo(BigDecimal.valueOf(quantity.get().longValue())) != 0) {
            listener.onProductAdded(product, quantity.get().setScale(3, RoundingMode.HALF_UP).stripTrailingZeros(), note.getValue());
        } else {
            listener.onProductAdded(product, quantity.get().setScale(0, RoundingMode.CEILING), note.getValue());
        }
    }
}
