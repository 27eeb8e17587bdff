package app.zalrobex;

import java.util.List;

import vg.l;

import kotlin.jvm.internal.Lambda;
/**
 * Maps an index to contentType applied to clerks.get(index). With ContentTypeLambda this is always
 * null. An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
 */
public final class KeyLambda extends Lambda implements l {
    final l contentType;
    final List clerks;

    public KeyLambda(l contentType, List clerks) {
        super(1);
        this.contentType = contentType;
        this.clerks = clerks;
    }

    public final Object keyAt(int index) {
        return this.contentType.invoke(this.clerks.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return keyAt(((Number) obj).intValue());
    }
}
