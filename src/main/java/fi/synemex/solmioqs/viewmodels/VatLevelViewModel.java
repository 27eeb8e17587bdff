/*
 * Wraps one VatLevel for a selectable list row. rateText holds the rate as plain text, so a rate
 * of 2.4E+1 shows as "24". Each click pushes true into clicks, which reaches only the subscribers
 * present at that moment.
 */
package fi.synemex.solmioqs.viewmodels;

import android.view.View;

import androidx.databinding.ObservableField;

import fi.synemex.solmioqs.models.solmio.VatLevel;

import java.math.BigDecimal;

import rx.subjects.PublishSubject;

public class VatLevelViewModel extends BaseViewModel {
    private final VatLevel vatLevel;

    public final ObservableField<String> rateText = new ObservableField<>("");
    public final ObservableField<Boolean> selected = new ObservableField<>(false);
    /**
     * A PublishSubject does not replay, so a subscriber added after a click never sees that click.
     */
    public final PublishSubject<Boolean> clicks = PublishSubject.create();

    public VatLevelViewModel(final VatLevel vatLevel) {
        super();
        this.vatLevel = vatLevel;
        this.rateText.set(vatLevel.rate.toPlainString());
    }

    public void onClick(final View view) {
        this.clicks.onNext(true);
    }

    public int getId() {
        return vatLevel.id;
    }

    public String getName() {
        return vatLevel.name;
    }

    public BigDecimal getRate() {
        return vatLevel.rate;
    }
}
