package app.zalrobex;

import jg.z_2;

import kotlin.jvm.internal.Lambda;
/**
 * Shared instance whose invocation does nothing; ZalroBexScreen passes it for the root modifier.
 */
final class NoOpAction extends Lambda implements vg.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object A() {
        noOp();
        return z_2.a;
    }

    public final void noOp() {
    }
}
