/*
 * Assigns a ViewModelFactory to a ReceiptItemDialog's viewModelFactory field.
 */
package app.dialog;

import fi.synemex.solmioqs.viewmodels.ViewModelFactory;

public abstract class DialogViewModelBinder {

  public static void viewModelFactory(ReceiptItemDialog target, ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
