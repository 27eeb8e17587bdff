/*
 * Static setters that store a MainThreadLogger and a SolmioManager in DrawerReportFragment's
 * package-private fields.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

public abstract class DrawerReportFieldSetters {
	public static void setNavigator(DrawerReportFragment fragment, MainThreadLogger navigator) {
		fragment.navigator = navigator;
	}

	public static void setSession(DrawerReportFragment fragment, SolmioManager session) {
		fragment.session = session;
	}
}
