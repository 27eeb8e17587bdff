/*
 * Holds the shared composable wrappers for the order screen's button and label texts. Each static
 * field wraps one stateless lambda singleton with composableLambdaInstance under the same key that
 * lambda passes to traceEventStart, and the getters on INSTANCE hand those fields back. The fields
 * are set once, in declaration order, when the class initializes. They are public and non-final,
 * so an assignment elsewhere would change what every getter returns.
 */
package order;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OrderScreenComposables {
    public static final OrderScreenComposables INSTANCE = new OrderScreenComposables();
    /**
     * Function3 entries take a RowScope receiver and fill text buttons; Function2 entries take
     * only the composer and the change flags.
     */
    public static Function3 textButtonOkLambda = ComposableLambdaKt.composableLambdaInstance(-1381438637, false, OkButtonLambda1.INSTANCE);
    public static Function3 textButtonCancelLambda = ComposableLambdaKt.composableLambdaInstance(-1043151087, false, CancelButtonLambda2.INSTANCE);
    public static Function2 splitItemsLabelLambda = ComposableLambdaKt.composableLambdaInstance(1557491692, false, SplitItemsLabelLambda3.INSTANCE);
    public static Function2 splitPartsLabelLambda = ComposableLambdaKt.composableLambdaInstance(384707313, false, SplitPartsLabelLambda4.INSTANCE);
    public static Function3 secondOkButtonLambda = ComposableLambdaKt.composableLambdaInstance(2091464709, false, OkButtonLambda5.INSTANCE);
    public static Function3 secondCancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1222547773, false, CancelButtonLambda6.INSTANCE);
    public static Function2 closeConfirmLabelLambda = ComposableLambdaKt.composableLambdaInstance(-444686562, false, CloseConfirmLabelLambda7.INSTANCE);
    public static Function2 closeConfirmTextLambda = ComposableLambdaKt.composableLambdaInstance(-2101692803, false, CloseConfirmTextLambda8.INSTANCE);

    /**
     * Reads the static field on each call, so it returns any later reassignment rather than the
     * value set at initialization.
     */
    public final Function3 getTextButtonOkLambda() {
        return textButtonOkLambda;
    }

    public final Function3 getTextButtonCancelLambda() {
        return textButtonCancelLambda;
    }

    public final Function2 getSplitItemsLabelLambda() {
        return splitItemsLabelLambda;
    }

    public final Function2 getSplitPartsLabelLambda() {
        return splitPartsLabelLambda;
    }

    public final Function3 getSecondOkButtonLambda() {
        return secondOkButtonLambda;
    }

    public final Function3 getSecondCancelButtonLambda() {
        return secondCancelButtonLambda;
    }

    public final Function2 getCloseConfirmLabelLambda() {
        return closeConfirmLabelLambda;
    }

    public final Function2 getCloseConfirmTextLambda() {
        return closeConfirmTextLambda;
    }
}
