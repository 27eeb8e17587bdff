package app.zalrobex;

import vg.l;

import wg.p_2;

/**
 * Returns null for every clerk, so all items share one null value.
 */
public final class ContentTypeLambda extends p_2 implements l {
    public static final ContentTypeLambda INSTANCE = new ContentTypeLambda();

    public ContentTypeLambda() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
