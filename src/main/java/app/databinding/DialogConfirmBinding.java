/*
 * Holds the confirmation dialog's views, one constraint layout, four text views and two buttons,
 * handed in once by a subclass and kept as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView subtitleText;
  public final Button cancelButton;
  public final Button confirmButton;
  public final ConstraintLayout rootLayout;
  public final TextView messageText;
  public final TextView hintText;

  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, Button cancelButton, Button confirmButton,
      ConstraintLayout rootLayout, TextView messageText, TextView hintText) {
    // _localFieldCount tells the base class how many observable fields to track; the views are
    // matched by position, and several share a type, so a swapped argument still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.hintText = hintText;
  }
}
