/*
 * Shared one-argument function that returns null for any input; KeyLambda applies it to each
 * clerk.
 */
package app.zalrobex;

import vg.l;

import kotlin.jvm.internal.Lambda;
public final class ContentTypeLambda extends Lambda implements l {
    public static final ContentTypeLambda INSTANCE = new ContentTypeLambda();

    public ContentTypeLambda() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
