/*
 * Holds Compose content for the discount row as shared static lambdas: one built from the clear
 * drawable, and one preview that renders ReceiptDiscountRow with sample values. Each lambda class
 * is a stateless singleton, wrapped once by composableLambdaInstance under a fixed key. The same
 * key is passed to traceEventStart when tracing is on. Each invoke either skips its group when the
 * change bits and composer allow it, or emits its content between trace start and end calls.
 */
package app.receipt.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import z0.c0_2;
import z0.f0_2;

public final class DiscountRowComposables {
    /**
     * Singleton holder; its getter exposes the delete lambda.
     */
    public static final DiscountRowComposables INSTANCE = new DiscountRowComposables();
    /**
     * Wrapped once at class load; the key here equals the one DeleteIconContent passes to
     * traceEventStart.
     */
    public static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-1774250518, false, DeleteIconContent.INSTANCE);
    /**
     * The preview lambda, under the same key that DiscountRowPreview traces with; no getter is
     * defined for it.
     */
    public static Function2 discountLambda = ComposableLambdaKt.composableLambdaInstance(-788324756, false, DiscountRowPreview.INSTANCE);

    public final Function2 getDeleteIconLambda() {
        return deleteIconLambda;
    }

    /**
     * Stateless Function2 of arity 2 (composer and change flags), shared through INSTANCE.
     */
    static final class DeleteIconContent extends Lambda implements Function2 {
        public static final DeleteIconContent INSTANCE = new DeleteIconContent();

        DeleteIconContent() {
            super(2);
        }

        /**
         * Masks changed with 0xb: changed 2 gives 2 & 11 = 2 and may skip; changed 6 also gives 2;
         * changed 3 gives 3 and always emits.
         */
        public final void invoke(Composer composer, int changed) {
            // Skip recomposition when nothing changed and the composer allows it
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Tracing is checked before the start call and again before the end call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1774250518, changed, -1,
                            "fi.synemex.solmioqs.ui.feature.receipt.composables.ComposableSingletons$ReceiptDiscountRowKt.lambda-1.<anonymous> (ReceiptDiscountRow.kt:74)");
                }
                // Loads the clear drawable through the composer; the theme lookup
                // f0_2.a.a(composer, f0_2.b) is made twice, once for the value named tint and once
                // for the modifier argument.
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_clear_black_36dp, composer, 0);
                f0_2 theme = f0_2.a;
                int stable = f0_2.b;
                long tint = theme.a(composer, stable).l();
                // The painter, the string "Delete", a modifier from k0.e_2.b and the tint value
                // are all passed to c0_2.a.
                c0_2.a(painter, "Delete", k0.e_2.b(Modifier.Companion, theme.a(composer, stable).v(), null, 2, null), tint, composer, 56, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Stateless preview singleton that renders ReceiptDiscountRow with fixed data.
     */
    static final class DiscountRowPreview extends Lambda implements Function2 {
        public static final DiscountRowPreview INSTANCE = new DiscountRowPreview();

        DiscountRowPreview() {
            super(2);
        }

        /**
         * Same skip rule as DeleteIconContent: the content is emitted unless changed & 0xb equals
         * 2 and the composer is skipping.
         */
        public final void invoke(Composer composer, int changed) {
            // Skip recomposition when nothing changed and the composer allows it
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-788324756, changed, -1,
                            "fi.synemex.solmioqs.ui.feature.receipt.composables.ComposableSingletons$ReceiptDiscountRowKt.lambda-2.<anonymous> (ReceiptDiscountRow.kt:102)");
                }
                // Fixed sample data: label "Discount", amount new BigDecimal(1), the flags true
                // and false, and three callbacks that do nothing.
                ReceiptDiscountRowKt.ReceiptDiscountRow("Discount", new BigDecimal(1), true, false, FirstAction.INSTANCE, SecondAction.INSTANCE, ThirdAction.INSTANCE, composer, 1797574, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        // Preview callbacks that do nothing
        static final class FirstAction extends Lambda implements Function0 {
            /**
             * Shared instance; invoke runs the empty perform and returns Unit.INSTANCE, because
             * Function0 must return an Object.
             */
            public static final FirstAction INSTANCE = new FirstAction();

            FirstAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {}
        }

        static final class SecondAction extends Lambda implements Function0 {
            /**
             * Same empty-callback shape as FirstAction, passed as the second callback.
             */
            public static final SecondAction INSTANCE = new SecondAction();

            SecondAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {}
        }

        static final class ThirdAction extends Lambda implements Function0 {
            /**
             * Same empty-callback shape, passed as the third callback.
             */
            public static final ThirdAction INSTANCE = new ThirdAction();

            ThirdAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {}
        }
    }
}
