/*
 * Zero-argument callback that dismisses the given ZalroBexFragment when invoked. ZalroBexContent
 * passes a new instance as the dismiss handler of the clerk screen.
 */
package app.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClerkDismissListener extends Lambda implements Function0 {
    final ZalroBexFragment fragment;

    ClerkDismissListener(ZalroBexFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        dismissFragment();
        return Unit.INSTANCE;
    }

    public final void dismissFragment() {
        this.fragment.dismiss();
    }
}
