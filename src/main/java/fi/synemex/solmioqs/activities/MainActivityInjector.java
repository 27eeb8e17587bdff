/*
 * Nine static setters write collaborators straight into MainActivity's package-private fields, one
 * field each. None of them checks its argument, so a null is stored as is, and a later call
 * replaces the earlier value. The class is abstract and has only static members. It sits in
 * MainActivity's package because the fields it writes are not private.
 */
package fi.synemex.solmioqs.activities;

import fi.synemex.solmioqs.viewmodels.PosViewModel;

import app.orders.OrderRepository;

import app.printer.sdk.PrinterManager;

import app.receipt.MainThreadLogger;

import payment.CptConnectionManager;
import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.cyrazo.CyrazoMobilePayManager;

public abstract class MainActivityInjector {

	/**
	 * The first argument is the activity to fill. No setter reads the activity's state, so they
	 * can run in any order, as long as they run before the fields are used.
	 */
	public static void injectEventBus(MainActivity instance, MainThreadLogger eventBus) {
		instance.eventBus = eventBus;
	}

	public static void injectTerminalManager(MainActivity instance, CptConnectionManager terminalManager) {
		instance.terminalManager = terminalManager;
	}

	public static void injectEventLogger(MainActivity instance, OrderRepository eventLogger) {
		instance.eventLogger = eventLogger;
	}

	public static void injectOrderManager(MainActivity instance, ReceiptPrinter orderManager) {
		instance.orderManager = orderManager;
	}

	public static void injectAppSettings(MainActivity instance, SolmioManager appSettings) {
		instance.appSettings = appSettings;
	}

	public static void injectStarPrinter(MainActivity instance, PrinterManager starPrinter) {
		instance.starPrinter = starPrinter;
	}

	public static void injectScannerManager(MainActivity instance, TransactionManager scannerManager) {
		instance.scannerManager = scannerManager;
	}

	public static void injectPosViewModel(MainActivity instance, PosViewModel posViewModel) {
		instance.posViewModel = posViewModel;
	}

	public static void injectMobilePayManager(MainActivity instance, CyrazoMobilePayManager mobilePayManager) {
		instance.mobilePayManager = mobilePayManager;
	}
}
