/*
 * Sorts payment options ascending by their ordinal field, so initialize in the multi-payment view
 * model lists them in that order.
 */
package fi.synemex.solmioqs.viewmodels;

import fi.synemex.solmioqs.models.PaymentOptionModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((PaymentOptionModel) first).ordinal, ((PaymentOptionModel) second).ordinal);
    }
}
