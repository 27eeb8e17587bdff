/*
 * Draws one payment option per grid index. invoke reads the PaymentOptionModel at that index,
 * picks an icon for its payment method through the WhenMappings table, and renders a
 * PaymentOptionButton. The button's click handler is a PaymentOptionSelector for the same index,
 * over the list and callback that LazyGridDsl supplied.
 */
package app.payment.dialog;

import b1.j_2;

import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import jg.z_2;

import app.ui.outlined.PaymentOptionButtonKt;

import s1.b2_2;

import vg.l;
import vg.r_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
/* compiled from: PaymentOptionDialog.kt */
final class PaymentOptionItems extends Lambda implements r_2 {
    final List $paymentOptions;
    final l $paymentOptionSelected;

    PaymentOptionItems(List list, l paymentOptionSelected) {
        super(4);
        this.$paymentOptions = list;
        this.$paymentOptionSelected = paymentOptionSelected;
    }

    @Override
    public Object T(Object items, Object index, Object composer, Object changed) {
        invoke((p0.p_2) items, ((Number) index).intValue(), (j_2) composer, ((Number) changed).intValue());
        return z_2.a;
    }

    public final void invoke(p0.p_2 items, final int index, j_2 composer, int changed) {
        int dirty;
        int iconRes;
        o_2.g(items, "$this$items");
        // When changed has none of the bits in mask 112 set, composer.i(index) decides them. For
        // example, changed 0 gives dirty 32 if it returns true and 16 otherwise.
        if ((changed & 112) == 0) {
            dirty = (composer.i(index) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // Drawing is skipped only when the masked flags equal 144 and composer.r() is true. For
        // example, dirty 16 gives 16 & 721 = 16, so the button is drawn.
        if ((dirty & 721) == 144 && composer.r()) {
            composer.y();
            return;
        }
        if (b1.l.M()) {
            b1.l.X(-938783885, changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.payment_option_dialog.PaymentOptionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentOptionDialog.kt:56)");
        }
        String displayName = ((PaymentOptionModel) this.$paymentOptions.get(index)).displayName;
        TenderType.PaymentMethod type = ((PaymentOptionModel) this.$paymentOptions.get(index)).type;
        // A null method maps to -1, and any constant missing from the table reads 0. Both fall to
        // the default branch, which uses the same icon as Other.
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1:
                iconRes = R.drawable.ic_tt_card;
                break;
            case 2:
                iconRes = R.drawable.ic_tt_cash;
                break;
            case 3:
                iconRes = R.drawable.ic_mobilepaylogo;
                break;
            case 4:
                iconRes = R.drawable.ic_tt_muu;
                break;
            default:
                iconRes = R.drawable.ic_tt_muu;
                break;
        }
        long color = b2_2.b.b();
        final List list = this.$paymentOptions;
        final l optionSelected = this.$paymentOptionSelected;
        PaymentOptionButtonKt.PaymentOptionButton(displayName, iconRes, color, new PaymentOptionSelector(optionSelected, list, index), composer, 384);
        if (b1.l.M()) {
            b1.l.W();
        }
    }

    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The table is indexed by ordinal and starts filled with 0. Each try stores one
            // constant's case number, and catching NoSuchFieldError lets an absent constant keep
            // 0, so it reaches the default branch.
            int[] mapping = new int[TenderType.PaymentMethod.values().length];
            try {
                mapping[TenderType.PaymentMethod.Card.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[TenderType.PaymentMethod.Cash.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[TenderType.PaymentMethod.MobilePay.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[TenderType.PaymentMethod.Other.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
