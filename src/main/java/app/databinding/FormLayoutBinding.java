/*
 * Abstract base for a form layout's data binding. It holds final references to the layout's
 * buttons, inputs, radio buttons, rows, guidelines, icon, toolbar and text views, plus a bindable
 * DiscountViewModel. A concrete subclass locates the views, passes them in this constructor's
 * parameter order and implements setViewModel to store the model and refresh the views that depend
 * on it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.DiscountViewModel;

public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button okButton;

  /**
   * Typed as a plain View, so methods specific to a widget need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final EditText percentInput;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing and only positions other views; the
   * thirteen guideline fields are kept as references like the rest.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Button actionOne;

  @NonNull
  public final Button actionTwo;

  @NonNull
  public final Button actionThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DiscountViewModel viewModel;

  /**
   * Each argument is assigned to the field with the same name. Several neighbouring parameters
   * share a type, so only the caller's argument order decides which view lands in which field.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioOne, TextView labelText, Button okButton, View divider,
      Button cancelButton, TextView titleText, TextView subtitleText, LinearLayout rowOne,
      LinearLayout rowTwo, LinearLayout rowThree, EditText amountInput, ImageView iconView,
      EditText descriptionInput, EditText percentInput, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6,
      Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline guideline10,
      Guideline guideline11, Guideline guideline12, Guideline guideline13, Button actionOne,
      Button actionTwo, Button actionThree, RadioButton radioTwo, TextView countText,
      TextView totalText, ImageButton backButton, ImageButton menuButton, Toolbar toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable slots to allocate for
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioOne = radioOne;
    this.labelText = labelText;
    this.okButton = okButton;
    this.divider = divider;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.amountInput = amountInput;
    this.iconView = iconView;
    this.descriptionInput = descriptionInput;
    this.percentInput = percentInput;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.radioTwo = radioTwo;
    this.countText = countText;
    this.totalText = totalText;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  /**
   * Declared abstract so each concrete layout decides which views the model drives and which dirty
   * bits it sets.
   */
  public abstract void setViewModel(@Nullable DiscountViewModel viewModel);
}
