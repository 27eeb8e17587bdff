/*
 * Writes the given MainThreadLogger into ProductMatrixFragment's package-private eventBus field,
 * which it can reach because both share a package.
 */
package fi.synemex.solmioqs.fragments;

import app.receipt.MainThreadLogger;

public abstract class ProductMatrixFragmentMembersInjector {
  public static void injectEventBus(ProductMatrixFragment instance,
      MainThreadLogger eventBus) {
    instance.eventBus = eventBus;
  }
}
