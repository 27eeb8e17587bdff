/*
 * Static setters that assign a DrawerMenuFragment's session and event bus fields directly, one
 * field per method.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

public abstract class DrawerMenuFragmentInjector {
    public static void injectSession(DrawerMenuFragment instance, SolmioManager session) { instance.session = session; }
    public static void injectEventBus(DrawerMenuFragment instance, MainThreadLogger eventBus) { instance.eventBus = eventBus; }
}
