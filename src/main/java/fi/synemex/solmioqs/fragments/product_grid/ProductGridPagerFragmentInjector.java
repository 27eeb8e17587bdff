/*
 * Assigns the transaction manager to the pager fragment's package-private eventRegistry field from
 * within the same package.
 */
package fi.synemex.solmioqs.fragments.product_grid;

import app.transaction.TransactionManager;

public abstract class ProductGridPagerFragmentInjector {

    public static void setEventRegistry(ProductGridPagerFragment2 target, TransactionManager eventRegistry) {
        target.eventRegistry = eventRegistry;
    }
}
