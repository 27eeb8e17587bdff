/*
 * Drives a keypad dialog for adding one product to a receipt. `initialize` loads a product, and
 * `initPricing` then decides whether the keypad edits the price (adjustable pricing) or the
 * quantity. Key presses go through `onKeyClick` into `appendDigit` or `deleteDigit`, which rewrite
 * `inputBuffer`; its callback parses the text into `priceValue` or `quantityValue`, depending on
 * `editingPrice`. Any change to price or quantity reruns `recalculateTotals` through
 * `combineLatest`, and value callbacks turn the numbers into display texts. `addProduct` puts a
 * copy of the product into `cart`, and `commitRows` hands every cart row to a listener and empties
 * the cart. `initialize` must run before any key input, because pricing and totals read `product`.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.dialog.SetCustomDialog;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.RowModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.receipt.PropertyObservables;
import app.receipt.ReceiptHelper;

public class ProductEntryViewModel extends BaseViewModel {

    private final Context context;
    // Current showing product
    private ProductModel product = null;
    /**
     * When true, `initPricing` keeps the quantity given to `initialize` instead of resetting it to
     * 1, and the keypad starts from that quantity.
     */
    private boolean quantityPreset = false;
    /**
     * Row passed on to `cart.addProduct` together with `quantityPreset`.
     */
    private RowModel row = null;
    /**
     * Only the first `setInputText` call leaves `pendingSeparator` untouched; every later call
     * resets it to blank.
     */
    private boolean firstInput = true;

    //properties
    public final ObservableField priceValue = new ObservableField(BigDecimal.ZERO);
    /**
     * Quantity entered on the keypad or through `quantityInput`; together with `priceValue` it
     * feeds the totals pipeline.
     */
    public final ObservableField quantityValue = new ObservableField(BigDecimal.ONE);
    /**
     * Discount in percent; values coming from `discountInput` or `initialize` are clamped with
     * `ONE_HUNDRED` as the limit.
     */
    public final ObservableField discountPercentage = new ObservableField(BigDecimal.ZERO);

    /**
     * Derived field: quantity times price, written only by `recalculateTotals`.
     */
    public final ObservableField subtotalValue = new ObservableField(BigDecimal.ZERO);
    /**
     * Derived field: the discount in money, rounded up to cents, written by `recalculateTotals`.
     */
    public final ObservableField discountAmount = new ObservableField(BigDecimal.ZERO);
    /**
     * Derived field: subtotal minus discount amount; its callback formats `totalText`.
     */
    public final ObservableField totalValue = new ObservableField(BigDecimal.ZERO);

    /**
     * Text form of the quantity; each change is parsed into `quantityValue` with
     * `HUNDRED_THOUSAND` as the limit.
     */
    public final ObservableField quantityInput = new ObservableField("0.000");
    /**
     * Text form of the discount percentage; each change is parsed into `discountPercentage` with
     * `ONE_HUNDRED` as the limit.
     */
    public final ObservableField discountInput = new ObservableField("0");

    //States
    private boolean editingPrice;

    //vars
    private String currencySymbol;
    /**
     * Keypad display text, rebuilt by the `inputBuffer` callback; an empty buffer shows "0".
     */
    private SpannableString displayText;
    private String unitLabel;
    private String priceText;
    private String quantityText;
    private String totalText;

    /**
     * Null values passed to the setter are stored as false, so the getter never returns null after
     * a set.
     */
    private Boolean confirmEnabled = false;
    private Boolean priceEditable;
    private Boolean priceValid = false;
    private Boolean quantityEditable;
    /**
     * Current keypad text. Every write is followed by `notifyChange` because `toggleNegative`
     * mutates the same builder instance, and setting the same reference again would not fire the
     * callback.
     */
    private final ObservableField inputBuffer = new ObservableField(new StringBuilder());
    private StringBuilder scratch;
    /**
     * Cleared by `initPricing`, so the first key press after a product is loaded replaces the
     * prefilled text instead of appending to it.
     */
    private boolean inputDirty;
    /**
     * Set by `requestClear`; the next `appendDigit` starts from an empty buffer and resets the
     * flag.
     */
    private boolean clearOnNextInput;
    /**
     * A blank means no pending separator. Otherwise `appendDigit` adds it before the next
     * character, with a leading '0' when it is '.'.
     */
    private char pendingSeparator = ' ';

    //objects
    public ReceiptRowsViewModel cart;

    /**
     * Creates the cart and wires the property callbacks; the rx subscription stays active for the
     * lifetime of this object.
     */
    public ProductEntryViewModel(MainThreadLogger logger, Context context) {
        this.context = context;
        this.cart = new ReceiptRowsViewModel(logger, context);

        scratch = new StringBuilder();

        inputBuffer.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Turns the keypad text into a number for the field being edited. Example: "12.5"
                // with `editingPrice` false sets `quantityValue` to 12.5 and shows "12.5".
                StringBuilder builder = (StringBuilder) inputBuffer.get();
                if (builder != null) {
                    // A lone minus sign, as left by deleting the digit after it, counts as zero so
                    // that the `BigDecimal` parse does not fail.
                    if (builder.toString().trim().equals("-")) {
                        builder = new StringBuilder("0");
                    }
                    if (!builder.toString().trim().isEmpty()) {
                        BigDecimal amount = new BigDecimal(builder.toString());
                        SpannableString modifiedSpannable = new SpannableString(builder);
                        // `editingPrice` picks the target field, so it must be set before keys are
                        // pressed; `initialize` does this before `initPricing`.
                        if (editingPrice) {
                            priceValue.set(amount);
                            priceValue.notifyChange();
                        } else {
                            quantityValue.set(amount);
                            quantityValue.notifyChange();
                        }
                        setDisplayText(modifiedSpannable);
                    } else {
                        SpannableString modifiedSpannable = new SpannableString(BigDecimal.ZERO.toPlainString());
                        setDisplayText(modifiedSpannable);
                    }
                }
            }
        });

        //region Price
        priceValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Formats the price to two decimals, half up, followed by the currency symbol.
                // Example: 3.5 becomes "3.50 " plus the symbol.
                BigDecimal amount = (BigDecimal) priceValue.get();
                if (amount != null) {
                    String amountText = amount
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString();
                    setPriceText(amountText + " " + currencySymbol);
                } else {
                    setPriceText("");
                }

            }
        });
        //endregion
        //region Quantity
        quantityValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BigDecimal amount = (BigDecimal) quantityValue.get();
                if (amount != null) {
                    // `toPlainString` avoids exponent notation, so a value such as 1E+1 is shown
                    // as "10".
                    setQuantityText(String.format(Locale.US, "%s", amount.toPlainString()));
                } else {
                    setQuantityText("");
                }
            }
        });
        //endregion
        //region Totals
        totalValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BigDecimal amount = (BigDecimal) totalValue.get();
                if (amount != null) {
                    String amountText = amount
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString();
                    setTotalText(amountText + " " + currencySymbol);
                } else {
                    setTotalText("");
                }
            }
        });

        quantityInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ReceiptHelper.parseLimitedDecimal(quantityInput, quantityValue, ReceiptHelper.HUNDRED_THOUSAND);
            }
        });
        discountInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ReceiptHelper.parseLimitedDecimal(discountInput, discountPercentage, ReceiptHelper.ONE_HUNDRED);
            }
        });

        // Once both observables have emitted, every later change to either one recomputes the
        // totals. The Boolean result is not consumed; the subscription exists only for its side
        // effects.
        rx.Observable.combineLatest(
                PropertyObservables.observeProperty(quantityValue),
                PropertyObservables.observeProperty(priceValue),
                (quantity, price) -> {
                    return recalculateTotals((BigDecimal) quantity, (BigDecimal) price);
                }
        ).subscribe();

        //endregion
    }

    /**
     * Ignores its arguments and reads the fields directly. Example: quantity 2 and price 4.95 give
     * a subtotal of 9.90. At 15%, 9.90 × 0.15 = 1.4850, which ceiling rounding makes 1.49, so the
     * total is 8.41.
     */
    private Boolean recalculateTotals(BigDecimal quantity, BigDecimal price) {
        // Before `initialize` there is no product, so nothing is computed and the derived fields
        // keep their values.
        if (product == null) {
            return false;
        }
        //quantity * price = subtotal
        BigDecimal qty = (BigDecimal) quantityValue.get();
        // A null quantity leaves the previous subtotal in place.
        if (qty != null) {
            BigDecimal price2 = (BigDecimal) priceValue.get();
            subtotalValue.set(qty.multiply(price2));
        }

        //discountPercentage/100 * subtotal = discountAmount
        BigDecimal subtotal = (BigDecimal) subtotalValue.get();
        BigDecimal discountPct = (BigDecimal) discountPercentage.get();
        // Dividing by 100 always gives a terminating decimal, so the unbounded `divide` cannot
        // throw here. Ceiling rounding never rounds the discount down, and `stripTrailingZeros`
        // turns 1.50 into 1.5.
        BigDecimal discountAmount = subtotal
                .multiply(discountPct
                        .divide(ReceiptHelper.ONE_HUNDRED)
                ).setScale(2, RoundingMode.CEILING)
                .stripTrailingZeros(); // Remove trailing zero's

        this.discountAmount.set(discountAmount);

        //total = subtotal - discountAmount
        BigDecimal subTotal = (BigDecimal) subtotalValue.get();
        BigDecimal discAmount = (BigDecimal) this.discountAmount.get();
        totalValue.set(subTotal.subtract(discAmount));

        return true;
    }

    /**
     * Sets the percentage to zero, then notifies `quantityValue` to re-trigger the totals
     * pipeline. The zero discount is then written into the shown product's discount fields.
     */
    private void resetDiscount() {
        discountPercentage.set(BigDecimal.ZERO);
        quantityValue.notifyChange();

        if (discountPercentage.get() != null) {
            applyDiscountToProduct(product,
                    ((BigDecimal) discountPercentage.get())
                            .setScale(2, RoundingMode.CEILING)
                            .stripTrailingZeros(),
                    (BigDecimal) discountAmount.get());
        }
    }

    /**
     * Requires product to be set. Non-adjustable products put the quantity on the keypad, starting
     * at "1", or at the preset quantity. Adjustable ones put the price there, starting at the
     * product price.
     */
    private void initPricing() {
        // product is not adjustable, just qty scaling
        if (!product.adjustablePricing) {
            setPriceEditable(false);
            setQuantityEditable(true);
            // With a preset quantity, the keypad starts at the quantity that `initialize` stored;
            // otherwise it starts at "1".
            setInputText(quantityPreset ? ((BigDecimal) quantityValue.get()).toPlainString() : "1");
            // product is adjustable, price shifts
        } else {
            setQuantityEditable(false);
            setPriceEditable(true);
            setInputText(product.price.toString());
        }

        // The price is always reset to the product price, so after `addProduct` any price typed
        // earlier is discarded.
        priceValue.set(product.price);
        priceValue.notifyChange();
        if (!quantityPreset) {
            // reset to 1
            quantityValue.set(BigDecimal.ONE);
        }
        quantityValue.notifyChange();
        // Makes the next digit replace the text that was just prefilled.
        inputDirty = false;
    }

    /*
    Applies the discount percentage and amount to the product's discount
     */
    private void applyDiscountToProduct(ProductModel item, BigDecimal discountPercentage, BigDecimal discountAmount) {
        // Fills `item.discount` from the product's own texts and the given values; the percentage
        // is used as given and the amount is divided per unit.
        String discountPercentageStr;

        // whole numbers are shown without a fraction
        double pct = discountPercentage.doubleValue();
        // Whole percentages are printed without a fraction. Example: 15 becomes "15", while 12.5
        // stays "12.5".
        if (pct == (long) pct) {
            discountPercentageStr = String.format(Locale.US, "%d", discountPercentage.longValue());
        } else {
            // has a fraction component
            discountPercentageStr = String.format(Locale.US, "%s", discountPercentage.toPlainString());
        }

        // The prefix format resource receives the percentage text and the item's name; `shortName`
        // and `description` are formatted the same way.
        item.discount.name = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), discountPercentageStr, item.name);
        item.discount.shortName = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), discountPercentageStr, item.shortName);
        item.discount.description = String.format(Locale.US, context.getString(R.string.add_product_discount_prefix), discountPercentageStr, item.description);
        item.discount.productDescription = item.description;
        item.discount.percentage = discountPercentage;
        // A zero or null quantity skips the division, and `discount.price` keeps its previous
        // value. Example: an amount of 1.49 over quantity 2 gives 0.745, which rounds down to 0.74
        // per item.
        if (quantityValue.get() != null && ((BigDecimal) quantityValue.get()).signum() != 0) {
            // discount is set *per single item*
            BigDecimal discountPerOne = discountAmount.divide((BigDecimal) quantityValue.get(), 2, RoundingMode.DOWN);
            item.discount.price = discountPerOne;
        }
        item.discount.kioskProductId = item.id;
    }

    /**
     * Appends one keypad character, keeping the text a valid number. A second '.' is ignored, a
     * leading "0" is replaced by the next digit, and "0" followed by '0' stays "0". There are at
     * most five integer digits, two decimals for a price and three for a quantity.
     */
    private void appendDigit(char ch) {
        boolean isNeg = false;
        String raw = "";

        StringBuilder builder = (StringBuilder) inputBuffer.get();

        if (builder != null) {
            raw = builder.toString();
        }

        // After `requestClear`, or before any key has marked the input dirty, the old text is
        // dropped. Example: a prefilled "1" followed by '5' gives "5", not "15".
        if (clearOnNextInput || !inputDirty) {
            clearOnNextInput = false;
            raw = "";
        }

        // The sign is removed here and restored at the end, so the length limits count only digits
        // and the decimal point.
        if (raw.length() > 0 && raw.charAt(0) == '-') {
            isNeg = true;
            raw = raw.replace("-", "");
        }

        StringBuilder input = new StringBuilder(raw);
        if (inputDirty && pendingSeparator != ' ') {
            if (pendingSeparator == '.') {
                input.append('0');
            }
            input.append(pendingSeparator);
            pendingSeparator = ' ';
        }


        // An empty buffer takes the key directly; a leading '.' becomes "0.".
        if (input.length() == 0) {
            if (ch == '.') {
                input.append('0');
            }

            input.append(ch);
        } else if (!(input.length() == 1 && input.charAt(0) == '0' && ch == '0')) {
            // not leading 0.00

            if (input.length() == 1 && input.charAt(0) == '0' && ch != '.') {
                // single digit replacement last pressed 0 first pressed 5 -> "5"
                input.setCharAt(0, ch);
            } else {
                int index = input.indexOf(".");

                if (index != -1) {
                    if (ch != '.') {
                        if (this.editingPrice) {
                            // For a price: fewer than two digits after the point and fewer than
                            // eight characters in total. Example: "99999.9" accepts one more
                            // digit, giving "99999.99".
                            if (input.length() < index + 3 && input.length() < 8) {
                                // editing, less than two digits after decimal sign and less than maximum amount of numbers before decimal sign
                                input.append(ch);
                            }
                        } else {
                            // For a quantity, three decimals and nine characters are allowed.
                            // Example: "1.23" accepts a '4', giving "1.234", and then no more
                            // digits.
                            if (input.length() < index + 4 && input.length() < 9) {
                                // editing, less than three digits after decimal sign and less than maximum amount of numbers before decimal sign
                                input.append(ch);
                            }
                        }
                    }
                } else {
                    // editing, first decimal sign, less than maximum amount of numbers
                    if (input.length() < 5 || ch == '.') {
                        input.append(ch);
                    }
                }
            }
        }

        if (isNeg) {
            input.insert(0, "-");
        }
        // The buffer is replaced only when the text actually changed, so rejected keys do not
        // trigger a re-parse.
        if (inputBuffer.get() != null) {
            StringBuilder current = (StringBuilder) inputBuffer.get();
            if (current != null) {
                if (!input.toString().equals(current.toString())) {
                    inputBuffer.set(input);
                    inputBuffer.notifyChange();
                }
            } else {
                inputBuffer.set(input);
                inputBuffer.notifyChange();
            }
        } else {
            inputBuffer.set(input);
            inputBuffer.notifyChange();
        }
        // Marked dirty after the first key, so later keys append instead of replacing.
        markDirty();
    }

    //region Public methods
    public Boolean getPriceValid() {
        return priceValid;
    }

    public Boolean getQuantityEditable() {
        return quantityEditable;
    }

    /**
     * Joins the formatted quantity and the base unit symbol with a space; with no symbol the text
     * ends in a space.
     */
    public String getSummaryText() {
        return quantityText + " " + getBaseUnitSymbol();
    }

    /**
     * Adjustable pricing with decimal quantities gets the combined title, and adjustable pricing
     * alone gets the price title. Every other product, including one with decimal quantities but a
     * fixed price, gets the quantity title.
     */
    public String getTitle() {
        if (this.product == null)
            return "Error";
        else if (product.decimalQuantities && product.adjustablePricing)
            return context.getResources().getString(R.string.title_give_custom_price_and_quantity) + "   " + product.shortName;
        else if (product.adjustablePricing)
            return context.getResources().getString(R.string.title_give_custom_price) + "   " + product.shortName;
        else
            return context.getResources().getString(R.string.title_give_custom_quantity) + "   " + product.shortName;
    }

    public String getTotalText() {
        return totalText;
    }

    public String getPriceText() {
        return priceText;
    }



    /**
     * Must be called before key input. It stores the context values, seeds price, discount and
     * quantity, and picks the edit mode before `initPricing` fills the keypad.
     */
    public void initialize(ProductModel product, BigDecimal quantity, String currencySymbol, boolean quantityPreset, RowModel row, String unitLabel) {
        if(scratch != null){
            scratch = new StringBuilder();
        }

        this.currencySymbol = currencySymbol;
        this.product = product;
        this.quantityPreset = quantityPreset;
        this.row = row;

        priceValue.set(product.price);
        BigDecimal percentage = product.discount.percentage;
        // When the product has no percentage, the previous `discountPercentage` is kept.
        if (percentage != null){
            ReceiptHelper.setClampedValue(percentage, discountPercentage, discountInput, ReceiptHelper.ONE_HUNDRED);
        }
        // The quantity is clamped with a null limit, while the discount is clamped with
        // `ONE_HUNDRED`.
        ReceiptHelper.setClampedValue(quantity, quantityValue, quantityInput, null);

        //set pricing state
        editingPrice = this.product.adjustablePricing;

        this.unitLabel = unitLabel;
        initPricing();
    }

    public Boolean getAdjustablePricing() {
        if (this.product != null)
            return this.product.adjustablePricing;
        return false;
    }

    public Boolean getDecimalQuantities() {
        if (this.product != null)
            return this.product.decimalQuantities;
        return false;
    }

    /**
     * Flips the leading minus sign of the current text in place; an absent buffer is left alone.
     */
    public void toggleNegative() {
        StringBuilder builder = (StringBuilder) inputBuffer.get();

        if(builder == null) {
            return;
        }

        if (builder.charAt(0) == '-') builder.deleteCharAt(0);
        else builder.insert(0, '-');

        // Marking the input dirty and cancelling a pending clear keeps the sign when the next
        // digit arrives. Otherwise `appendDigit` would drop the text, sign included.
        markDirty();
        clearOnNextInput = false;
        inputBuffer.set(builder);
        inputBuffer.notifyChange();
    }

    /**
     * With a null listener nothing happens and the cart keeps its rows. Otherwise the current
     * discount is written into the shown product, and each cart row holding a `ProductModel` is
     * passed on with its quantity and `unitLabel`. The cart is then cleared and the discount
     * reset.
     */
    public void commitRows(SetCustomDialog.OnCustomSetListener listener) {
        if (listener == null) return;

        BigDecimal discountPct = (BigDecimal) discountPercentage.get();
        if (discountPct != null) {
            applyDiscountToProduct(product, discountPct.setScale(2, RoundingMode.CEILING).stripTrailingZeros(),
                    (BigDecimal) discountAmount.get());
        }

        List<RowModel> rows = cart.getRows();
        if (rows != null && rows.size() > 0) {
            for (RowModel item : rows) {
                if (item.product instanceof ProductModel) {
                    listener.onCustomSet((ProductModel) item.product, item.quantity, unitLabel);
                }
            }

            cart.clearRows();
        }
        resetDiscount();
    }

    /**
     * A view tagged "del" deletes a character; any other tag appends its first character. Views
     * without a tag are ignored.
     */
    public void onKeyClick(View view) {
        if (view == null || view.getTag() == null) return;
        String tag = (String) view.getTag();
        if (tag.equals("del")) {
            deleteDigit();
        } else {
            appendDigit(tag.charAt(0));
            ReceiptHelper.writeBuzzer("40");
        }
    }

    public String getBaseUnitSymbol() {
        if (product != null
                && product.baseUnitSymbol != null
                && !product.baseUnitSymbol.isEmpty()) {
            return this.product.baseUnitSymbol;
        } else {
            return "";
        }
    }

    /**
     * Works on a copy of the buffer so the comparison below can see whether anything changed; both
     * branches behave the same. Example: "5.2" becomes "5.", "5" becomes "0", and "-5" becomes
     * "-", which the display callback treats as zero.
     */
    public void deleteDigit() {
        StringBuilder content = inputBuffer.get() != null ? new StringBuilder((StringBuilder) inputBuffer.get()) : null;
        if (editingPrice) {
            if (content != null) {
                if (content.length() > 0) {
                    content.setLength(content.length() - 1);
                }
                if (content.length() == 0) {
                    content.append('0');
                }
            } else {
                content = new StringBuilder();
                content.append('0');
            }
            ReceiptHelper.writeBuzzer("40");
        } else {
            if (content != null) {
                if (content.length() > 0) {
                    content.setLength(content.length() - 1);
                }
                if (content.length() == 0) {
                    content.append('0');
                }
            } else {
                content = new StringBuilder();
                content.append('0');
            }
            ReceiptHelper.writeBuzzer("40");
        }
        if (inputBuffer.get() != null) {
            StringBuilder current = (StringBuilder) inputBuffer.get();
            if (current != null) {
                if (!content.toString().equals(current.toString())) {
                    inputBuffer.set(content);
                    inputBuffer.notifyChange();
                }
            } else {
                inputBuffer.set(content);
                inputBuffer.notifyChange();
            }
        } else {
            inputBuffer.set(content);
            inputBuffer.notifyChange();
        }
    }

    /**
     * Replaces the keypad text without marking it dirty, so the next digit still overwrites it;
     * null gives an empty buffer.
     */
    public void setInputText(String text) {
        if (text != null) {
            inputBuffer.set(new StringBuilder(text));
            if (firstInput) {
                firstInput = false;
            } else {
                pendingSeparator = ' '; // disable adding zero
            }
        } else {
            inputBuffer.set(new StringBuilder());
        }
        inputBuffer.notifyChange();
    }

    /**
     * Negative values are ignored, and there is no upper clamp here. Notifying `quantityValue`
     * reruns the totals with the new percentage.
     */
    public void setDiscountPercentage(double discountPercentage) {
        if (discountPercentage < 0) return;

        this.discountPercentage.set(BigDecimal.valueOf(discountPercentage));
        this.quantityValue.notifyChange();
    }

    public void setEditingPrice(boolean enable) {
        this.editingPrice = enable;
    }

    public void requestClear() {
        clearOnNextInput = true;
    }

    public void markDirty() {
        inputDirty = true;
    }

    public void setDisplayText(SpannableString displayText) {
        this.displayText = displayText;
        notifyPropertyChanged(14);
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
        notifyPropertyChanged(29);
    }

    public void setConfirmEnabled(Boolean value) {
        if (value == null) {
            confirmEnabled = false;
        } else {
            confirmEnabled = value;
        }
        notifyPropertyChanged(40);
    }

    public void setPriceEditable(Boolean value) {
        this.priceEditable = value;
        notifyPropertyChanged(41);
    }

    public void setPriceValid(Boolean value) {
        if (value == null) {
            priceValid = false;
        } else {
            priceValid = value;
        }
        notifyPropertyChanged(43);
    }

    public void setQuantityEditable(Boolean value) {
        this.quantityEditable = value;
        notifyPropertyChanged(44);
    }

    public void setQuantityText(String quantityText) {
        this.quantityText = quantityText;
        notifyPropertyChanged(45);
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
        notifyPropertyChanged(71);
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        notifyPropertyChanged(73);
    }

    /**
     * Copies the shown product through a Gson round trip, so changes to the copy's price and
     * discount leave `this.product` untouched. The copy gets a UTC timestamp in ISO format with
     * milliseconds.
     */
    public void addProduct() {
        // copy product so the original is not modified
        BigDecimal qty = (BigDecimal) quantityValue.get();
        Gson gson = new Gson();
        ProductModel item = gson.fromJson(gson.toJson(this.product), ProductModel.class);
        item.stamp = DateUtils.formatIsoMillisUtc(Calendar.getInstance().getTime());
        item.price = (BigDecimal) priceValue.get();

        BigDecimal discountPct = (BigDecimal) discountPercentage.get();
        if (discountPct != null) {
            applyDiscountToProduct(item, discountPct.setScale(2, RoundingMode.CEILING)
                            .stripTrailingZeros(),
                    (BigDecimal) discountAmount.get());
        }

        // A zero quantity adds nothing and leaves the keypad as it is, but the discount is reset
        // to zero either way.
        if (qty != null && qty.floatValue() != 0) {
            cart.addProduct(item, (BigDecimal) quantityValue.get(), quantityPreset, row);
            initPricing();
        }

        setDiscountPercentage(0);
    }

    //endregion


    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public SpannableString getDisplayText() {
        return displayText;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public Boolean getConfirmEnabled() {
        return confirmEnabled;
    }

    public Boolean getPriceEditable() {
        return priceEditable;
    }
}
