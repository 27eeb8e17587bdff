package fi.synemex.solmioqs.models;

import wg.g_2;

/**
 * Holds one process-wide drawer-lock flag. Every caller reads and writes it through Companion, so
 * all see the same value.
 */
public final class DrawerState {
    public static final int $stable = 0;

    public static final Companion Companion = new Companion(null);
    private static boolean drawerLocked;

    public static final class Companion {
        private Companion() {
        }
        public Companion(g_2 $constructor_marker) {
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
