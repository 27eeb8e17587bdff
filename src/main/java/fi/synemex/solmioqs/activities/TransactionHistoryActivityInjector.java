/*
 * Static setter that stores the bus in TransactionHistoryActivity's package-private field,
 * unchecked.
 */
package fi.synemex.solmioqs.activities;

import app.receipt.MainThreadLogger;

public abstract class TransactionHistoryActivityInjector {

  public static void injectEventBus(TransactionHistoryActivity instance, MainThreadLogger eventBus) {
    instance.eventBus = eventBus;
  }
}
