/*
 * Static setters place the bus and the RefundViewModel into RefundActivity's package-private
 * fields, storing each argument unchecked.
 */
package fi.synemex.solmioqs.activities;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.viewmodels.RefundViewModel;

public abstract class RefundActivityInjector {

	public static void injectEventBus(RefundActivity instance, MainThreadLogger eventBus) {
		instance.eventBus = eventBus;
	}

	public static void injectViewModel(RefundActivity instance, RefundViewModel viewModel) {
		instance.viewModel = viewModel;
	}
}
