/*
 * Calling A() runs onClick, which hands the stored Clerk to onClerkSelected and then returns
 * z_2.a. Both fields are final, so every call passes the same clerk to the same callback.
 */
package app.zalrobex;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

import jg.z_2;

import vg.l;

import kotlin.jvm.internal.Lambda;
/**
 * Zero-argument action bound to one clerk; ZalroBexItemContent keeps one per list item.
 */
final class ClerkSelectAction extends Lambda implements vg.a_2 {
    final l onClerkSelected;
    final Clerk clerk;

    ClerkSelectAction(l onClerkSelected, Clerk clerk) {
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
        onClerkSelected.invoke(clerk);
    }
}
