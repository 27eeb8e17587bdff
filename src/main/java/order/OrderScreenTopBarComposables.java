/*
 * Holds the composable wrappers for the order top bar's icons and menu texts, plus a bar drawn
 * with the title "Table 2". Each static field wraps one stateless lambda singleton under the key
 * that lambda traces with, and the instance getters return those fields.
 */
package order;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class OrderScreenTopBarComposables {
    public static final OrderScreenTopBarComposables INSTANCE = new OrderScreenTopBarComposables();
    /**
     * Initialized once, in declaration order, when the class loads; public and non-final, so a
     * reassignment changes what the matching getter returns.
     */
    public static Function2 homeIconLambda = ComposableLambdaKt.composableLambdaInstance(-2030409398, false, HomeIconLambda1.INSTANCE);
    public static Function2 printInvoiceLambda = ComposableLambdaKt.composableLambdaInstance(-960522955, false, PrintInvoiceLambda2.INSTANCE);
    public static Function2 moreMenuLambda = ComposableLambdaKt.composableLambdaInstance(1504581453, false, MoreMenuLambda3.INSTANCE);
    public static Function2 removeSelectedLambda = ComposableLambdaKt.composableLambdaInstance(-1745582094, false, RemoveSelectedLambda4.INSTANCE);
    public static Function2 deleteMenuItemLambda = ComposableLambdaKt.composableLambdaInstance(-367516375, false, DeleteMenuItemLambda5.INSTANCE);
    public static Function2 tableTwoLambda = ComposableLambdaKt.composableLambdaInstance(1663816685, false, TableTwoLambda6.INSTANCE);

    /**
     * Returns the current static field value, not a copy made at initialization.
     */
    public final Function2 getHomeIconLambda() {
        return homeIconLambda;
    }

    public final Function2 getPrintInvoiceLambda() {
        return printInvoiceLambda;
    }

    public final Function2 getMoreMenuLambda() {
        return moreMenuLambda;
    }

    public final Function2 getRemoveSelectedLambda() {
        return removeSelectedLambda;
    }

    public final Function2 getDeleteMenuItemLambda() {
        return deleteMenuItemLambda;
    }
}
