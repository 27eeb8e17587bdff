/*
 * Shared zero-argument callback that does nothing when run; ClerkRowPreviewLambda passes it as the
 * close handler.
 */
package app.zalrobex;

import jg.z_2;

import kotlin.jvm.internal.Lambda;
final class CloseClickLambda extends Lambda implements vg.a_2 {
    public static final CloseClickLambda INSTANCE = new CloseClickLambda();

    CloseClickLambda() {
        super(0);
    }

    @Override
    public Object A() {
        doNothing();
        return z_2.a;
    }

    public final void doNothing() {
    }
}
