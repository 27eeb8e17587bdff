/*
 * Abstract binding for a header that has a title text view and an image view. A subclass supplies
 * the views and implements the setters for the changed flag and view model, while getViewModel
 * returns whatever the subclass last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView qrCode;

  protected boolean changed;

  protected CustomerDisplayViewModel viewModel;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView qrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.qrCode = qrCode;
  }

  /**
   * Implementations are expected to store the value in the protected field for bindings to read.
   */
  public abstract void setChanged(boolean changed);

  public abstract void setViewModel(CustomerDisplayViewModel viewModel);

  public CustomerDisplayViewModel getViewModel() {
    return viewModel;
  }

}
