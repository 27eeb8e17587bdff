package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.solmio.Payment;

/**
 * Payment screen views plus one payment variable. Nothing here sets payment; it stays null until a
 * subclass sets it.
 */
public abstract class PaymentBinding extends ViewDataBinding {

  // variables
  protected Payment payment;
  public final Button confirmButton;
  public final TextView titleView;
  public final TextView amountView;
  public final TextView totalView;

  protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton,
      TextView titleView, TextView amountView,
      TextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.amountView = amountView;
    this.totalView = totalView;
  }

}
