package app.zalrobex;

import vg.l;

import kotlin.jvm.internal.Lambda;
/**
 * Maps every item to null, so ZalroBexItemAt yields null for each index.
 */
public final class NullKeyFunction extends Lambda implements l {
    public static final NullKeyFunction INSTANCE = new NullKeyFunction();

    public NullKeyFunction() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
