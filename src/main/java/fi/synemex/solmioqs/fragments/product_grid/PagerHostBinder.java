/*
 * Lets code outside the fragment set its package-private host field, which onViewCreated needs.
 */
package fi.synemex.solmioqs.fragments.product_grid;

import app.receipt.MainThreadLogger;

public abstract class PagerHostBinder {
    public static void bindHost(ProductGridPagerFragment fragment, MainThreadLogger host) {
        fragment.host = host;
    }
}
