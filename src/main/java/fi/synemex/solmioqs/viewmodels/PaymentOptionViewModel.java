/*
 * Backs a payment option button whose state follows the current drawable. setCurrentDrawable
 * compares the new drawable by reference with the disabled and loading ones to pick a ButtonState.
 * Depending on updateColors, it also copies the enabled or disabled colours into the
 * PaymentOptionModel's current colours. onClick then emits on clicks: the option when enabled,
 * null when the disabled drawable is current.
 */
package fi.synemex.solmioqs.viewmodels;

import android.graphics.drawable.Drawable;
import android.view.View;

import fi.synemex.solmioqs.models.PaymentOptionModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PaymentOptionViewModel extends BaseViewModel {

    /**
     * A PublishSubject hands each click only to subscribers present at that moment; earlier clicks
     * are not replayed.
     */
    private final PublishSubject clicks = PublishSubject.create();

    public final PaymentOptionModel paymentOption;
    public final Drawable enabledDrawable;
    public final Drawable disabledDrawable;
    public final Drawable loadingDrawable;
    public ButtonState state;
    public boolean updateColors;

    public enum ButtonState { DISABLED, LOADING, ENABLED };

    private Drawable currentDrawable;

    public PaymentOptionViewModel(
            PaymentOptionModel paymentOption,
            Drawable enabledDrawable,
            Drawable disabledDrawable,
            boolean updateColors
    ) {
        this.paymentOption = paymentOption;
        this.enabledDrawable = enabledDrawable;
        this.disabledDrawable = disabledDrawable;
        // With loadingDrawable null, setting a null drawable means LOADING when disabledDrawable
        // is non-null, and DISABLED when it is null, because the disabled check runs first.
        this.loadingDrawable = null;
        this.updateColors = updateColors;
        // A button given a disabled drawable starts out disabled; otherwise it starts enabled.
        if (disabledDrawable != null) {
            setCurrentDrawable(disabledDrawable);
        } else {
            setCurrentDrawable(enabledDrawable);
        }
    }

    public PaymentOptionViewModel(
            PaymentOptionModel paymentOption,
            Drawable enabledDrawable,
            boolean updateColors) {
        this(paymentOption, enabledDrawable, null, updateColors);
    }

    public void onClick(View view) {
        // Trace: a non-null drawable other than disabledDrawable emits the option;
        // disabledDrawable emits null; a null current drawable with a non-null disabledDrawable
        // emits nothing.
        if (currentDrawable != disabledDrawable && currentDrawable != loadingDrawable) {
            clicks.onNext(paymentOption);
        }
        if (currentDrawable == disabledDrawable) {
            clicks.onNext(null);
        }
    }

    public Observable getClicks() {
        return clicks;
    }

    public Drawable getCurrentDrawable() {
        return currentDrawable;
    }

    public void setCurrentDrawable(final Drawable currentDrawable) {
        this.currentDrawable = currentDrawable;
        if (currentDrawable == disabledDrawable) {
            this.state = ButtonState.DISABLED;
        } else if (currentDrawable == loadingDrawable) {
            this.state = ButtonState.LOADING;
        } else {
            this.state = ButtonState.ENABLED;
        }
        switch (this.state) {
            case ENABLED:
                paymentOption.currentBackgroundColor = paymentOption.enabledBackgroundColor;
                paymentOption.currentTextColor = paymentOption.enabledTextColor;
                break;
            case DISABLED:
                // When updateColors is false, disabled and loading states keep whatever current
                // colours the option already had.
                if (updateColors) {
                    paymentOption.currentBackgroundColor = paymentOption.disabledBackgroundColor;
                    paymentOption.currentTextColor = paymentOption.disabledTextColor;
                }
                break;
            case LOADING:
                if (updateColors) {
                    paymentOption.currentBackgroundColor = paymentOption.disabledBackgroundColor;
                    paymentOption.currentTextColor = paymentOption.disabledTextColor;
                }
                break;
        }
    }
}
