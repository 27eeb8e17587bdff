/*
 * Zero-argument callback that hands its captured Clerk to the captured onClerkSelected function
 * when run; ClerkItemLambda makes one per row and gives it to ClerkItemKt.ClerkItem as the click
 * handler.
 */
package app.zalrobex;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

import jg.z_2;

import vg.l;

import kotlin.jvm.internal.Lambda;
final class ClerkClickLambda extends Lambda implements vg.a_2 {
    final l onClerkSelected;
    final Clerk clerk;

    ClerkClickLambda(l onClerkSelected, Clerk clerk) {
        super(0);
        this.onClerkSelected = onClerkSelected;
        this.clerk = clerk;
    }

    @Override
    public Object A() {
        onClick();
        return z_2.a;
    }

    public final void onClick() {
        this.onClerkSelected.invoke(this.clerk);
    }
}
