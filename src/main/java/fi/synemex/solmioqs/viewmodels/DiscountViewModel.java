/*
 * Holds the state of a discount entry form, where the user picks either a flat amount or a
 * percentage. The text the user edits in flatDisplay or percentDisplay is parsed into flatAmount
 * or percentAmount through ReceiptHelper. The percent buttons go the other way: they change the
 * amount and write it back to the display text. An RxJava combineLatest recomputes canApply from
 * the chosen mode and both amounts. applyDiscount then rounds the amount for the chosen mode and
 * passes it, with a name, to the dialog's listener.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import app.dialog.AddDiscountDialog;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.transaction.SolmioManager;

import rx.Observable;

import app.receipt.PropertyObservables;
import app.receipt.ReceiptHelper;

public class DiscountViewModel extends BaseViewModel {

    /**
     * Kept only so applyDiscount can resolve the default name string resource.
     */
    private final Context context;

    /**
     * Set once in the constructor to the session's currency symbol.
     */
    public final ObservableField<String> label = new ObservableField<>("");
    public final ObservableField<String> discountName = new ObservableField<>("");
    /**
     * Only isFlat decides the mode in isApplicable and applyDiscount; isPercent exists for the
     * view, and selectFlat and selectPercent keep the two opposite.
     */
    public final ObservableField<Boolean> isFlat = new ObservableField<>(true);
    public final ObservableField<Boolean> isPercent = new ObservableField<>(false);
    public final ObservableField<BigDecimal> flatAmount = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> percentAmount = new ObservableField<>(BigDecimal.ZERO);
    /**
     * Text the user edits; flatAmount and percentAmount are the parsed values that the logic
     * reads.
     */
    public final ObservableField<String> flatDisplay = new ObservableField<>("0.00");
    public final ObservableField<String> percentDisplay = new ObservableField<>("0");
    public final ObservableField<Boolean> canApply = new ObservableField<>(false);

    public DiscountViewModel(final Context context, final SolmioManager session) {
        this.context = context;
        this.label.set(session.getCurrencySymbol());
        flatDisplay.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final androidx.databinding.Observable observable, final int i) {
                // Any change to the flat text is parsed into flatAmount, with HUNDRED_THOUSAND
                // passed as the limit argument.
                ReceiptHelper.parseLimitedDecimal(flatDisplay, flatAmount, ReceiptHelper.HUNDRED_THOUSAND);
            }
        });

        percentDisplay.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final androidx.databinding.Observable observable, final int i) {
                // Same path for the percent text, with ONE_HUNDRED as the limit.
                ReceiptHelper.parseLimitedDecimal(percentDisplay, percentAmount, ReceiptHelper.ONE_HUNDRED);
            }
        });

        // canApply is recomputed from the latest mode and both amounts each time combineLatest
        // emits, so a button bound to it follows every edit.
        Observable.combineLatest(
                PropertyObservables.observeProperty(isFlat),
                PropertyObservables.observeProperty(flatAmount),
                PropertyObservables.observeProperty(percentAmount),
                DiscountViewModel::isApplicable
        ).subscribe(value -> canApply.set((Boolean) value));
    }

    /**
     * True only when the amount of the selected mode is above zero. For example, flat mode with
     * flatAmount 0 and percentAmount 15 gives false.
     */
    private static Boolean isApplicable(final Boolean flat,
                                        final BigDecimal flatAmount,
                                        final BigDecimal percentAmount) {
        return (flat && flatAmount.compareTo(BigDecimal.ZERO) > 0) || (!flat && percentAmount.compareTo(BigDecimal.ZERO) > 0);
    }

    public void selectFlat(final View view) {
        isFlat.set(true);
        isPercent.set(false);
        ReceiptHelper.writeBuzzer("40");
    }

    /**
     * With a null listener nothing happens; an empty name falls back to the add_discount_name_hint
     * string.
     */
    public void applyDiscount(final AddDiscountDialog.OnDiscountSelectedListener listener) {
        if (listener == null) return;
        final String name = discountName.get().isEmpty()
                ? context.getString(R.string.add_discount_name_hint)
                : discountName.get();

        if (this.isFlat.get()) {
            // The flat amount is rounded half up to two decimals, so 12.345 is sent as 12.35.
            listener.onAmountDiscount(name, this.flatAmount.get().setScale(2, RoundingMode.HALF_UP));
        } else {
            // The percent is rounded up to two decimals and then trailing zeros are dropped, so
            // 12.341 becomes 12.35 and 25.50 becomes 25.5.
            listener.onPercentDiscount(name, this.percentAmount.get().setScale(2, RoundingMode.CEILING).stripTrailingZeros());
        }
    }

    public void addFivePercent(final View view) {
        // The sum goes unchecked to setClampedValue with ONE_HUNDRED and both percent fields, so
        // 98 + 5 = 103 is handed over as is; no range check happens here.
        final BigDecimal percentAmount = this.percentAmount.get()
                .add(new BigDecimal(5));
        ReceiptHelper.setClampedValue(percentAmount, this.percentAmount, this.percentDisplay, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }

    public void addOnePercent(final View view) {
        final BigDecimal percentAmount = this.percentAmount.get().add(BigDecimal.ONE);
        ReceiptHelper.setClampedValue(percentAmount, this.percentAmount, this.percentDisplay, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }

    public void selectPercent(final View view) {
        isFlat.set(false);
        isPercent.set(true);
    }

    public void clearFlatAmount(final View view) {
        flatAmount.set(BigDecimal.ZERO);
        // If formatToField changes flatDisplay, the constructor's callback parses the new text
        // back into flatAmount.
        ReceiptHelper.formatToField(flatAmount, flatDisplay);
        ReceiptHelper.writeBuzzer("40");
    }

    public void clearPercentAmount(final View view) {
        percentAmount.set(BigDecimal.ZERO);
        ReceiptHelper.formatToField(percentAmount, percentDisplay);
        ReceiptHelper.writeBuzzer("40");
    }

    public void addTenPercent(final View view) {
        final BigDecimal percentAmount = this.percentAmount.get().add(BigDecimal.TEN);
        ReceiptHelper.setClampedValue(percentAmount, this.percentAmount, this.percentDisplay, ReceiptHelper.ONE_HUNDRED);
        ReceiptHelper.writeBuzzer("40");
    }
}
