/*
 * Holds Compose content for the item row as shared static lambdas: one built from the create
 * drawable, one from the clear drawable, and a preview that renders ReceiptItemRow with sample
 * values. Each lambda class is a stateless singleton, wrapped once by composableLambdaInstance
 * under a fixed key. That key is passed again to traceEventStart when tracing is active. Each
 * typed invoke skips its group when changed & 0xb equals 2 and the composer allows skipping;
 * otherwise it emits content between trace start and end calls.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import z0.c0_2;
import z0.f0_2;

public final class ItemRowComposables {
    /**
     * Singleton holder; two getters expose the edit and delete lambdas.
     */
    public static final ItemRowComposables INSTANCE = new ItemRowComposables();
    /**
     * Wrapped once at class load under the key that EditIconContent traces with.
     */
    public static Function2 editIconLambda = ComposableLambdaKt.composableLambdaInstance(1723219721, false, EditIconContent.INSTANCE);
    /**
     * Same key that DeleteIconContent passes to traceEventStart.
     */
    public static Function2 deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-1046875200, false, DeleteIconContent.INSTANCE);
    /**
     * Preview lambda under the key ItemRowPreview traces with; no getter is defined for it.
     */
    public static Function2 decimalLambda = ComposableLambdaKt.composableLambdaInstance(647424704, false, ItemRowPreview.INSTANCE);

    /**
     * Returns the shared static field, so every caller gets the same lambda object.
     */
    public final Function2 getEditIconLambda() {
        return editIconLambda;
    }

    public final Function2 getDeleteIconLambda() {
        return deleteIconLambda;
    }

    /**
     * Stateless Function2 taking a composer and change flags, shared through INSTANCE.
     */
    static final class EditIconContent extends Lambda implements Function2 {
        public static final EditIconContent INSTANCE = new EditIconContent();

        EditIconContent() {
            super(2);
        }

        /**
         * Example of the skip rule: changed 6 gives 6 & 11 = 2 and skips if the composer is
         * skipping; changed 1 gives 1 and always emits.
         */
        public final void invoke(Composer composer, int changed) {
            // Skip recomposition when nothing changed and the composer allows it
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Tracing is checked both before start and before end.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1723219721, changed, -1,
                            "fi.synemex.solmioqs.ui.feature.receipt.composables.ComposableSingletons$ReceiptItemRowKt.lambda-1.<anonymous> (ReceiptItemRow.kt:59)");
                }
                // Unlike the delete content, no theme lookup is made here: null and 0L are passed
                // where the delete content passes a modifier and a tint, along with the string
                // "Edit".
                c0_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_create_black_36dp, composer, 0), "Edit", null, 0L, composer, 56, 12);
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
     * Stateless Function2 singleton; its body matches the delete content in
     * DiscountRowComposables.
     */
    static final class DeleteIconContent extends Lambda implements Function2 {
        public static final DeleteIconContent INSTANCE = new DeleteIconContent();

        DeleteIconContent() {
            super(2);
        }

        /**
         * Emits unless changed & 0xb equals 2 while the composer is skipping.
         */
        public final void invoke(Composer composer, int changed) {
            // Skip recomposition when nothing changed and the composer allows it
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Start and end trace calls are each guarded by isTraceInProgress.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1046875200, changed, -1,
                            "fi.synemex.solmioqs.ui.feature.receipt.composables.ComposableSingletons$ReceiptItemRowKt.lambda-2.<anonymous> (ReceiptItemRow.kt:98)");
                }
                // Loads the clear drawable; the theme lookup f0_2.a.a(composer, f0_2.b) runs
                // twice, once for the value named tint and once for the argument to k0.e_2.b.
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_clear_black_36dp, composer, 0);
                f0_2 theme = f0_2.a;
                int stable = f0_2.b;
                long tint = theme.a(composer, stable).l();
                // The painter, the string "Delete", the modifier and the tint value all go to
                // c0_2.a.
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
     * Stateless preview singleton that renders ReceiptItemRow with fixed data.
     */
    static final class ItemRowPreview extends Lambda implements Function2 {
        public static final ItemRowPreview INSTANCE = new ItemRowPreview();

        ItemRowPreview() {
            super(2);
        }

        /**
         * Same masking as the icon lambdas: changed 2 with skipping allowed leaves the preview
         * untouched.
         */
        public final void invoke(Composer composer, int changed) {
            // Skip recomposition when nothing changed and the composer allows it
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(647424704, changed, -1,
                            "fi.synemex.solmioqs.ui.feature.receipt.composables.ComposableSingletons$ReceiptItemRowKt.lambda-3.<anonymous> (ReceiptItemRow.kt:129)");
                }
                // The same BigDecimal.ONE constant is used for both quantity and price; the null
                // checks pass because the constant is always set.
                BigDecimal quantity = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(quantity, "ONE");
                BigDecimal price = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(price, "ONE");
                // Sample row: quantity 1, name "Maito", price 1, both flags false, and four
                // callbacks that do nothing.
                ReceiptItemRowKt.ReceiptItemRow(quantity, "Maito", price, false, false, FirstAction.INSTANCE, SecondAction.INSTANCE, ThirdAction.INSTANCE, FourthAction.INSTANCE, composer, 115019320,
                        16);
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
             * Shared instance; invoke runs the empty perform and returns Unit.INSTANCE to satisfy
             * Function0's Object result.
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
             * Same empty-callback shape, passed as the second callback.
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

        static final class FourthAction extends Lambda implements Function0 {
            /**
             * Same empty-callback shape, passed as the fourth and last callback.
             */
            public static final FourthAction INSTANCE = new FourthAction();

            FourthAction() {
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
