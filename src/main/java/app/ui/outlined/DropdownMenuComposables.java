/*
 * Registers the four dropdown lambda singletons as composable lambda instances in static fields.
 * Each is stored under the same integer key its Content passes to traceEventStart. The fields are
 * filled at class initialization, and only the first two have getters.
 */
package app.ui.outlined;

import vg.Function2;
import vg.Function6;

/**
 * Singleton composable lambdas used by the large dropdown menu.
 */
public final class DropdownMenuComposables {

    public static final DropdownMenuComposables INSTANCE = new DropdownMenuComposables();
    public static Function6 largeDropdownLambda1 = i1.ComposableLambdaKt.composableLambdaInstance(-1172562587, false, DropdownLambda1.INSTANCE);
    public static Function2 largeDropdownLambda2 = i1.ComposableLambdaKt.composableLambdaInstance(-2049262657, false, DropdownLambda2.INSTANCE);
    public static Function2 largeDropdownLambda3 = i1.ComposableLambdaKt.composableLambdaInstance(-1143274432, false, DropdownLambda3.INSTANCE);
    public static Function2 largeDropdownLambda4 = i1.ComposableLambdaKt.composableLambdaInstance(1649246573, false, DropdownLambda4.INSTANCE);

    /**
     * Returns whatever the public static field holds now, so a reassignment of the field is what
     * callers get.
     */
    public final Function6 getLargeDropdownLambda1() {
        return largeDropdownLambda1;
    }

    public final Function2 getLargeDropdownLambda2() {
        return largeDropdownLambda2;
    }
}
