/*
 * Writes the given MainThreadLogger into SettingsFragment's package-private eventBus field from
 * the same package.
 */
package fi.synemex.solmioqs.fragments;

import app.receipt.MainThreadLogger;

public abstract class SettingsFragmentMembersInjector {
  public static void injectEventBus(SettingsFragment instance, MainThreadLogger eventBus) {
    instance.eventBus = eventBus;
  }
}
