/*
 * One-argument callback that ZalroBexContent gives to the clerk screen. invoke casts its argument
 * to Clerk and rejects null, then dismisses the fragment. Apart from that check, the clerk is not
 * used here.
 */
package app.fragments;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClerkSelectListener extends Lambda implements Function1 {
    final ZalroBexFragment fragment;

    ClerkSelectListener(ZalroBexFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onClerkSelected(Clerk it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.fragment.dismiss();
    }

    @Override
    public Object invoke(Object obj) {
        onClerkSelected((Clerk) obj);
        return Unit.INSTANCE;
    }
}
