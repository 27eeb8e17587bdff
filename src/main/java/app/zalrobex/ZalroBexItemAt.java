/*
 * Turns a boxed index into a key. invoke unboxes the Number with intValue(), then itemAt passes
 * clerks.get(i) to keyFunction and returns its result unchanged.
 */
package app.zalrobex;

import java.util.List;

import vg.l;

import kotlin.jvm.internal.Lambda;
public final class ZalroBexItemAt extends Lambda implements l {
    final l keyFunction;
    final List clerks;

    public ZalroBexItemAt(l keyFunction, List clerks) {
        super(1);
        this.keyFunction = keyFunction;
        this.clerks = clerks;
    }

    @Override
    public Object invoke(Object idx) {
        return itemAt(((Number) idx).intValue());
    }

    public final Object itemAt(int i) {
        return keyFunction.invoke(clerks.get(i));
    }
}
