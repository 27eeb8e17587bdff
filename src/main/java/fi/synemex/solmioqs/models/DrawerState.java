/*
 * Holds one process-wide flag for whether the drawer is locked. The flag lives in a static field
 * that starts false and is read or changed only through the Companion accessors, so every caller
 * in the process sees the same value.
 */
package fi.synemex.solmioqs.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class DrawerState {
    public static final int $stable = 0;

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every user of the Companion accessors and not synchronized.
     */
    private static boolean drawerLocked;

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
        public final boolean getDrawerLocked() {
            return DrawerState.drawerLocked;
        }

        public final void setDrawerLocked(boolean v) {
            DrawerState.drawerLocked = v;
        }
    }
}
