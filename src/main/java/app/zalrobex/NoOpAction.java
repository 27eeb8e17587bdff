package app.zalrobex;

import jg.z_2;

import wg.p_2;

/**
 * Shared instance whose invocation does nothing; ZalroBexScreen passes it for the root modifier.
 */
final class NoOpAction extends p_2 implements vg.a_2 {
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
