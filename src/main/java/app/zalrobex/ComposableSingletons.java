/*
 * Holds two composable lambdas wrapped once, at class load, by i1.c_2.c, keyed with the same
 * numbers their bodies pass to b1.l.X; CurrentClerkRow reads the close-button content through
 * getCloseButtonContent.
 */
package app.zalrobex;

import vg.p_2;
import vg.q_2;

public final class ComposableSingletons {

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static q_2 closeButtonContent = i1.c_2.c(-1845349417, false, CurrentClerkRowLambda1.INSTANCE);
    public static p_2 previewContent = i1.c_2.c(460672873, false, ClerkRowPreviewLambda.INSTANCE);

    public final q_2 getCloseButtonContent() {
        return closeButtonContent;
    }
}
