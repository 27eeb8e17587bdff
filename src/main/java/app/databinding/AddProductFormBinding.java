/*
 * Holds the views of the add-product form for a subclass binding that supplies them. The
 * constructor receives fourteen already-located views and stores each in a public final field, so
 * callers can reach them directly once it returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.utils.SoftEditText;

public abstract class AddProductFormBinding extends ViewDataBinding {
  public final TextView headerText;

  public final TextView descriptionText;

  public final TextView totalText;

  public final TextView countText;

  public final Spinner categorySpinner;

  public final TextView categoryLabel;

  public final SoftEditText nameEditText;

  public final TextView priceText;

  public final TextView taxText;

  public final Spinner unitSpinner;

  public final Button acceptButton;

  public final Button cancelButton;

  public final CheckBox taxIncludedCheckBox;

  public final CheckBox discountCheckBox;

  /**
   * Arguments are stored by position, so a subclass must pass the views in exactly this order.
   * _localFieldCount is the number of observable slots the base binding reserves.
   */
  protected AddProductFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView descriptionText, TextView totalText, TextView countText,
      Spinner categorySpinner, TextView categoryLabel, SoftEditText nameEditText,
      TextView priceText, TextView taxText, Spinner unitSpinner, Button acceptButton,
      Button cancelButton, CheckBox taxIncludedCheckBox, CheckBox discountCheckBox) {
    // Must run first so the base binding is set up with the root and slot count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.totalText = totalText;
    this.countText = countText;
    this.categorySpinner = categorySpinner;
    this.categoryLabel = categoryLabel;
    this.nameEditText = nameEditText;
    this.priceText = priceText;
    this.taxText = taxText;
    this.unitSpinner = unitSpinner;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.taxIncludedCheckBox = taxIncludedCheckBox;
    this.discountCheckBox = discountCheckBox;
  }
}
