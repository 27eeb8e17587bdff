/*
 * Static setters store three dependencies in NewLoginActivity's package-private fields, one field
 * each, with no null check; the shared package is what makes those non-private fields reachable.
 */
package fi.synemex.solmioqs.activities;

import app.receipt.MainThreadLogger;

import app.transaction.AuthManager;
import app.transaction.SolmioManager;

public abstract class NewLoginActivityInjector {

  public static void injectEventBus(NewLoginActivity instance, MainThreadLogger eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSolmioManager(NewLoginActivity instance, SolmioManager solmioManager) {
    instance.solmioManager = solmioManager;
  }

  public static void injectLoginPresenter(NewLoginActivity instance, AuthManager loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
