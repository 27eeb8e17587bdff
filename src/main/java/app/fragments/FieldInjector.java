/*
 * Static setters that assign dependencies to TransactionHistoryFragment's package-private fields,
 * one field per method. The method name does not always match the field it sets: setNavigator
 * stores into eventBus, setSession into configStore, setSettings into paymentService, and
 * setResources into viewModel.
 */
package app.fragments;

import fi.synemex.solmioqs.viewmodels.HistoryViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;

import app.receipt.MainThreadLogger;
import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public abstract class FieldInjector {
	public static void setNavigator(TransactionHistoryFragment fragment, MainThreadLogger eventBus) {
		fragment.eventBus = eventBus;
	}

	public static void setViewModel(TransactionHistoryFragment fragment, MultiPaymentViewModel multiPaymentViewModel) {
		fragment.multiPaymentViewModel = multiPaymentViewModel;
	}

	/**
	 * Stores the ReceiptPrinter in the field named paymentController.
	 */
	public static void setTerminal(TransactionHistoryFragment fragment, ReceiptPrinter paymentController) {
		fragment.paymentController = paymentController;
	}

	public static void setSession(TransactionHistoryFragment fragment, SolmioManager configStore) {
		fragment.configStore = configStore;
	}

	public static void setSettings(TransactionHistoryFragment fragment, TransactionManager paymentService) {
		fragment.paymentService = paymentService;
	}

	public static void setResources(TransactionHistoryFragment fragment, HistoryViewModel viewModel) {
		fragment.viewModel = viewModel;
	}

}
