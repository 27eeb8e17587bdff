/*
 * Holds the views of a dialog-style layout: title, subtitle, divider, action button, amount and
 * detail, plus a protected view model slot. The constructor passes the binding component, the root
 * view and the count of observable slots to ViewDataBinding, then keeps each view in a final field
 * so callers can reach it directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.HistoryPaymentItemViewModel;

public abstract class DialogBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerView;

  public final Button actionButton;

  public final TextView amountText;

  public final TextView detailText;

  protected HistoryPaymentItemViewModel viewModel;

  protected DialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, View dividerView, Button actionButton,
      TextView amountText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.detailText = detailText;
  }
}
