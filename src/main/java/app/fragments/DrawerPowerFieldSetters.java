/*
 * Static setters that store a MainThreadLogger and a SolmioManager in DrawerPowerFragment's
 * package-private fields.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

public abstract class DrawerPowerFieldSetters {
	public static void setNavigator(DrawerPowerFragment fragment, MainThreadLogger navigator) {
		fragment.navigator = navigator;
	}

	public static void setSession(DrawerPowerFragment fragment, SolmioManager session) {
		fragment.session = session;
	}
}
