/*
 * Abstract holder for an edit-text dialog's views; the constructor stores each one once in a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.utils.SoftEditText;

public abstract class EditTextDialogBinding extends ViewDataBinding {

  public final SoftEditText editText;
  public final TextView titleView;
  public final TextView confirmView;
  public final TextView cancelView;

  /**
   * Subclasses pass views by position, and the three TextView parameters share a type, so only
   * their order tells them apart.
   */
  protected EditTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, SoftEditText editText,
      TextView titleView, TextView confirmView,
      TextView cancelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.titleView = titleView;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
  }

}
